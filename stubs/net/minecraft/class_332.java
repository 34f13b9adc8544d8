// Stand-in for Minecraft's DrawContext: it prints each fill, border and text at its final position,
// through the joml matrix stack that translations and scales go on.
package net.minecraft;

import java.io.PrintStream;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
	private final Matrix3x2fStack matrices = new Matrix3x2fStack(8);
	private final PrintStream out;
	private final int width;
	private final int height;

	public class_332(PrintStream out, int width, int height) {
		this.out = out;
		this.width = width;
		this.height = height;
	}

	public int method_51421() {
		return this.width;
	}

	public int method_51443() {
		return this.height;
	}

	public Matrix3x2fStack method_51448() {
		return this.matrices;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		this.out.printf("fill %s %s #%08X%n", this.point(x1, y1), this.point(x2, y2), color);
	}

	public void method_49601(int x, int y, int width, int height, int color) {
		this.out.printf("border %s %s #%08X%n", this.point(x, y), this.point(x + width, y + height), color);
	}

	/**
	 * The font and shadow arguments are ignored here, while the real DrawContext draws the glyphs
	 * with that font and adds a shadow when shadow is true.
	 */
	public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
		this.out.printf("text %s #%08X \"%s\"%n", this.point(x, y), color, text);
	}

	public void method_27535(class_327 font, class_2561 text, int x, int y, int color) {
		this.method_51433(font, text.getString(), x, y, text.color(color), true);
	}

	private String point(int x, int y) {
		Vector2f point = this.matrices.transformPosition(new Vector2f(x, y));
		return Math.round(point.x) + "," + Math.round(point.y);
	}
}
