// Stand-in for the game client (MinecraftClient, class_310): screen, window, options, keyboard, player and atlases.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
	private static class_310 instance;

	public final class_309 field_1774 = new class_309();
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public class_746 field_1724;
	public class_437 field_1755;

	private final class_1041 window;
	private final class_11697 atlasManager = new class_11697();
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public class_310(int framebufferWidth, int framebufferHeight) {
		this.window = new class_1041(framebufferWidth, framebufferHeight);
		this.window.method_15997(this.window.method_4476(this.field_1690.method_42474().method_41753(), method_1573()));
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public void method_1507(class_437 screen) {
		if (this.field_1755 != null) {
			this.field_1755.method_25432();
		}
		this.field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, this.window.method_4486(), this.window.method_4502());
		}
	}

	/** Queues a task for the next tick. */
	public void execute(Runnable task) {
		this.tasks.add(task);
	}

	/** Runs the queued tasks, as the game does each tick. */
	public void method_5383() {
		while (!this.tasks.isEmpty()) {
			this.tasks.poll().run();
		}
	}

	public class_1041 method_22683() {
		return this.window;
	}

	public boolean method_1573() {
		return false;
	}

	public class_11697 method_72703() {
		return this.atlasManager;
	}
}
