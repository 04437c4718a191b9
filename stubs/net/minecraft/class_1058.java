// Stand-in for the game's Sprite (class_1058): one stitched sprite, known by its id.
package net.minecraft;

public final class class_1058 {
	private final class_2960 id;

	public class_1058(class_2960 id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "sprite " + this.id;
	}
}
