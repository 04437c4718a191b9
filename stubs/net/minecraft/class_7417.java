// Stand-in for the game's TextContent (class_7417): what one text node holds.
package net.minecraft;

public interface class_7417 {
	/** This node's own text, without its siblings. */
	String asString();
}
