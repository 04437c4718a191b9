// Stand-in for the game's PlayerTextObjectContents (class_11885): a player's head.
package net.minecraft;

public record class_11885(class_9296 player, boolean hat) implements class_11724 {
	@Override
	public String method_73178() {
		return "[head " + this.player.method_73317().orElse("?") + "]";
	}
}
