// Stand-in for the game's ProfileComponent (class_9296): a player profile known by name.
package net.minecraft;

import java.util.Optional;

public final class class_9296 {
	private final Optional<String> name;

	private class_9296(Optional<String> name) {
		this.name = name;
	}

	public static class_9296 method_74889(String name) {
		return new class_9296(Optional.of(name));
	}

	public Optional<String> method_73317() {
		return this.name;
	}
}
