// Stand-in for the game's AtlasTextObjectContents (class_11723): one sprite of one atlas.
package net.minecraft;

public record class_11723(class_2960 atlas, class_2960 sprite) implements class_11724 {
	public static final class_2960 field_61976 = class_2960.method_60655("minecraft", "blocks");

	@Override
	public String method_73178() {
		return "[" + this.sprite + "@" + this.atlas + "]";
	}
}
