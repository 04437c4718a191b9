// Stand-in for the game's CharInput (class_11905): one typed code point.
package net.minecraft;

public record class_11905(int comp_4793) implements class_11907 {
	public String method_74226() {
		return Character.toString(this.comp_4793);
	}

	/** Printable characters only: no control character, DEL or section sign. */
	public boolean method_74227() {
		return this.comp_4793 >= ' ' && this.comp_4793 != 127 && this.comp_4793 != '\u00a7';
	}
}
