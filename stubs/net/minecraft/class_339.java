// Stand-in for Minecraft's ClickableWidget: position, size, message and active flag.
package net.minecraft;

public abstract class class_339 implements class_364, class_6379 {
	protected int x;
	protected int y;
	protected final int width;
	protected final int height;
	protected class_2561 message;
	public boolean field_22763 = true;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_46421(int x) {
		this.x = x;
	}

	public void method_46419(int y) {
		this.y = y;
	}

	public void method_48229(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	/**
	 * This is abstract here, while the real ClickableWidget's render is final, skips an invisible
	 * widget and calls renderWidget.
	 */
	public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);

	protected boolean isMouseOver(double mouseX, double mouseY) {
		return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
	}
}
