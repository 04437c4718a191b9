// Stand-in for Fabric API's FabricDataGenerator: records the packs created and the providers each was given.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
	private final List<Pack> packs = new ArrayList<>();

	public Pack createPack() {
		Pack pack = new Pack();
		this.packs.add(pack);
		return pack;
	}

	public List<Pack> packs() {
		return List.copyOf(this.packs);
	}

	public static final class Pack {
		final List<Object> providers = new ArrayList<>();

		public int providerCount() {
			return this.providers.size();
		}
	}
}
