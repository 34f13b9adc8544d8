// Stand-in for Minecraft's ButtonWidget: a left click on an active button presses it.
package net.minecraft;

public class class_4185 extends class_339 {
	private final class_4241 onPress;

	private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
		return new class_7840(message, onPress);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (!this.field_22763 || button != 0 || !this.isMouseOver(mouseX, mouseY)) {
			return false;
		}
		// No click sound plays here, unlike the real ButtonWidget, which plays the button click
		// sound on a press.
		this.onPress.method_25306(this);
		return true;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		class_327 font = class_310.method_1551().field_1772;
		context.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, this.field_22763 ? 0xFF6F6F6F : 0xFF2C2C2C);
		int textX = this.x + (this.width - font.method_1727(this.message.getString())) / 2;
		context.method_27535(font, this.message, textX, this.y + (this.height - 8) / 2, this.field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
	}

	public interface class_4241 {
		void method_25306(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 onPress;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		private class_7840(class_2561 message, class_4241 onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(this.x, this.y, this.width, this.height, this.message, this.onPress);
		}
	}
}
