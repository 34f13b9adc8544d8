// Stand-in for Minecraft's key binds screen: it holds the key binds list and hands it the input.
package net.minecraft;

public class class_6599 extends class_437 {
	private class_459 list;

	public class_6599() {
		super(class_2561.method_43470("Key Binds"));
	}

	@Override
	protected void method_25426() {
		this.list = new class_459(this, this.field_22787);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.list.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		return this.list.method_25402(mouseX, mouseY, button);
	}

	@Override
	public boolean method_16803(int keyCode, int scanCode, int modifiers) {
		// Unlike the real key binds screen, a key press never rebinds a selected mapping here.
		return this.list.method_16803(keyCode, scanCode, modifiers) || super.method_16803(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean method_25400(char chr, int modifiers) {
		return this.list.method_25400(chr, modifiers);
	}
}
