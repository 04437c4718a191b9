// Stand-in for the game's KeyBinding (class_304): counts presses; method_1436 takes one per call.
package net.minecraft;

public class class_304 {
	private final String translationKey;
	private final int code;
	/** Presses not yet taken; the game counts one for each press of the bound key. */
	public int field_1661;

	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.translationKey = translationKey;
		this.code = code;
	}

	public boolean method_1415() {
		return this.code == class_3675.field_16237.method_1444();
	}

	public String method_1431() {
		return this.translationKey;
	}

	public boolean method_1436() {
		if (this.field_1661 == 0) {
			return false;
		}
		this.field_1661--;
		return true;
	}

	public record class_11900(class_2960 id) {
		public static final class_11900 field_62556 = new class_11900(class_2960.method_60655("minecraft", "misc"));
	}
}
