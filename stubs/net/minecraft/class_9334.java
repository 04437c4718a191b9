// Stand-in for the game's DataComponentTypes (class_9334): the profile component only.
package net.minecraft;

public final class class_9334 {
	public static final class_9331<class_9296> field_49617 = new class_9331<>();

	private class_9334() {
	}
}
