// Stand-in for the game's TextObjectContents (class_11724): an object drawn inline in text.
package net.minecraft;

public interface class_11724 {
	String method_73178();
}
