// Stand-in for the game's Window (class_1041): framebuffer size, GUI scale and the scaled size.
package net.minecraft;

public final class class_1041 {
	private final int framebufferWidth;
	private final int framebufferHeight;
	private int scaleFactor;
	private int scaledWidth;
	private int scaledHeight;

	public class_1041(int framebufferWidth, int framebufferHeight) {
		this.framebufferWidth = framebufferWidth;
		this.framebufferHeight = framebufferHeight;
	}

	/** The largest scale up to guiScale (0 is no limit) whose scaled size stays at least 320 x 240. */
	public int method_4476(int guiScale, boolean forceUnicodeFont) {
		int scale = 1;
		while (scale != guiScale && scale < this.framebufferWidth && scale < this.framebufferHeight
			&& this.framebufferWidth / (scale + 1) >= 320 && this.framebufferHeight / (scale + 1) >= 240) {
			scale++;
		}
		if (forceUnicodeFont && scale % 2 != 0) {
			scale++;
		}
		return scale;
	}

	public void method_15997(int scaleFactor) {
		this.scaleFactor = scaleFactor;
		this.scaledWidth = (this.framebufferWidth + scaleFactor - 1) / scaleFactor;
		this.scaledHeight = (this.framebufferHeight + scaleFactor - 1) / scaleFactor;
	}

	public int method_4495() {
		return this.scaleFactor;
	}

	public int method_4486() {
		return this.scaledWidth;
	}

	public int method_4502() {
		return this.scaledHeight;
	}
}
