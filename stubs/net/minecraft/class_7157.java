// Stand-in for the game's CommandRegistryAccess (class_7157); nothing of it is used here.
package net.minecraft;

public final class class_7157 {
}
