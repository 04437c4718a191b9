// Stand-in for the game's NarrationPart (class_6381).
package net.minecraft;

public enum class_6381 {
	field_33788
}
