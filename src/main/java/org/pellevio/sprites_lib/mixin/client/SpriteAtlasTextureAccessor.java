package org.pellevio.sprites_lib.mixin.client;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes an atlas's sprite map, keyed by sprite id, to {@code AtlasIndex}. */
@Environment(EnvType.CLIENT)
@Mixin(class_1059.class)
public interface SpriteAtlasTextureAccessor {
	@Accessor("field_5280")
	Map<class_2960, class_1058> spritesLib$getSprites();
}
