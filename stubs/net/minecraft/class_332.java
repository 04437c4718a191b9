// Stand-in for the game's DrawContext (class_332), in place of the renderer: each text, item and tooltip drawn
// becomes one line of output (what, and where after the matrix transform); fills and scissors draw nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class class_332 {
	public final List<String> lines = new ArrayList<>();
	private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

	private void draw(String kind, String what, int x, int y) {
		Vector2f at = this.matrices.transformPosition(x, y, new Vector2f());
		this.lines.add(kind + " \"" + what + "\" at " + Math.round(at.x) + "," + Math.round(at.y));
	}

	public Matrix3x2fStack method_51448() {
		return this.matrices;
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		draw("text", text.getString(), centerX - textRenderer.method_27525(text) / 2, y);
	}

	public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
		draw("text", text.getString(), x, y);
	}

	public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
		draw("text", text, x, y);
	}

	public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		draw("text", text.getString(), x, y);
	}

	public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
		draw("tooltip", text.getString(), x, y);
	}

	public void method_51427(class_1799 stack, int x, int y) {
		draw("item", stack.toString(), x, y);
	}

	/** Draws a stack's count, which a stack of one does not show. */
	public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
	}

	public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
		draw("tooltip", stack.toString(), x, y);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
	}

	public void method_44380() {
	}
}
