// Stand-in for the game's ObjectTextContent (class_11722): text content that draws an object.
package net.minecraft;

public record class_11722(class_11724 contents) implements class_7417 {
	@Override
	public String asString() {
		return this.contents.method_73178();
	}
}
