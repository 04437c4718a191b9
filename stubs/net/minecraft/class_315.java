// Stand-in for the game's GameOptions (class_315): the GUI scale option, 0 (auto) at start.
package net.minecraft;

public final class class_315 {
	private final class_7172<Integer> guiScale = new class_7172<>(0);

	public class_7172<Integer> method_42474() {
		return this.guiScale;
	}
}
