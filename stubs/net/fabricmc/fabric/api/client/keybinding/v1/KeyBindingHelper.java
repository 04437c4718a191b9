// Stand-in for Fabric API's KeyBindingHelper: keeps the registered bindings so the stand-in game can press them.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	private static final List<class_304> BINDINGS = new ArrayList<>();

	private KeyBindingHelper() {
	}

	public static class_304 registerKeyBinding(class_304 keyBinding) {
		BINDINGS.add(keyBinding);
		return keyBinding;
	}

	/** The bindings registered so far, oldest first. */
	public static List<class_304> registered() {
		return List.copyOf(BINDINGS);
	}
}
