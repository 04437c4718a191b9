// Stand-in for the game's Sprite (class_1058): one stitched sprite; nothing of it is read here.
package net.minecraft;

public final class class_1058 {
}
