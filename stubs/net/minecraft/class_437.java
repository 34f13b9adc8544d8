// Stand-in for Minecraft's Screen: its size, the client, escape to close.
package net.minecraft;

public class class_437 implements class_364 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	public int field_22789;
	public int field_22790;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public final void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22789 = width;
		this.field_22790 = height;
		this.method_25426();
	}

	protected void method_25426() {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
	}

	public void method_25393() {
	}

	@Override
	public boolean method_16803(int keyCode, int scanCode, int modifiers) {
		// Only escape is handled here; the real Screen's keyPressed also moves focus with tab and
		// the arrow keys.
		if (keyCode == 256 && this.method_25422()) {
			this.method_25419();
			return true;
		}
		return false;
	}

	public boolean method_25422() {
		return true;
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}

	public boolean method_25421() {
		return true;
	}
}
