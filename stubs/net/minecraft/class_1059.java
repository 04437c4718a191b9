// Stand-in for the game's SpriteAtlasTexture (class_1059). No mixin is applied in the stand-in game, so this class
// implements the mod's accessor itself, as the mixin makes the game's class do.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.pellevio.sprites_lib.mixin.client.SpriteAtlasTextureAccessor;

public class class_1059 implements SpriteAtlasTextureAccessor {
	private final Map<class_2960, class_1058> field_5280 = new HashMap<>();

	@Override
	public Map<class_2960, class_1058> spritesLib$getSprites() {
		return this.field_5280;
	}
}
