// Stand-in for the game's NarrationMessageBuilder (class_6382); no narrator runs in the stand-in game.
package net.minecraft;

public interface class_6382 {
	void method_37034(class_6381 part, class_2561 text);
}
