// Stand-in for the game's Keyboard (class_309): keeps the clipboard.
package net.minecraft;

public final class class_309 {
	private String clipboard = "";

	public void method_1455(String text) {
		this.clipboard = text;
	}

	public String method_1460() {
		return this.clipboard;
	}
}
