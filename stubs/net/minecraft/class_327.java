// Stand-in for the game's TextRenderer (class_327): a font 9 high with a fixed advance of 6 per character.
package net.minecraft;

public final class class_327 {
	public final int field_2000 = 9;

	public int method_27525(class_5348 text) {
		return method_1727(text.getString());
	}

	public int method_1727(String text) {
		return text.length() * 6;
	}
}
