// Stand-in for the game's MissingSprite (class_1047).
package net.minecraft;

public final class class_1047 {
	private class_1047() {
	}

	public static class_2960 method_4539() {
		return class_2960.method_60655("minecraft", "missingno");
	}
}
