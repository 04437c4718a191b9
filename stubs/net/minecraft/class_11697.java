// Stand-in for the game's AtlasManager (class_11697): the loaded atlases by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public final class class_11697 {
	private final Map<class_2960, class_1059> atlases = new HashMap<>();

	public void method_73156(BiConsumer<class_2960, class_1059> consumer) {
		this.atlases.forEach(consumer);
	}

	/** The atlas with that id, created empty if it is not loaded yet (the stand-in game's resource loading). */
	public class_1059 atlas(class_2960 id) {
		return this.atlases.computeIfAbsent(id, key -> new class_1059());
	}
}
