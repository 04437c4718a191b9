// Stand-in for the game's PlayerInventory (class_1661): 36 main slots, 4 armor and the offhand, empty at start.
package net.minecraft;

import java.util.Arrays;

public final class class_1661 {
	private final class_1799[] stacks = new class_1799[41];

	public class_1661() {
		Arrays.fill(this.stacks, class_1799.field_8037);
	}

	public int method_5439() {
		return this.stacks.length;
	}

	public class_1799 method_5438(int slot) {
		return this.stacks[slot];
	}

	public void method_5447(int slot, class_1799 stack) {
		this.stacks[slot] = stack;
	}
}
