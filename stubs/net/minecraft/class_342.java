// Stand-in for Minecraft's TextFieldWidget: text with a max length and a filter, typed and
// backspaced at its end while focused, and a responder told of each change.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
	private String text = "";
	private int maxLength = 32;
	private Predicate<String> filter = text -> true;
	private Consumer<String> responder;
	private boolean focused;

	public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
	}

	public void method_1890(Predicate<String> filter) {
		this.filter = filter;
	}

	public void method_1863(Consumer<String> responder) {
		this.responder = responder;
	}

	public void method_1852(String text) {
		if (!this.filter.test(text)) {
			return;
		}
		this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
		if (this.responder != null) {
			this.responder.accept(this.text);
		}
	}

	public String method_1882() {
		return this.text;
	}

	@Override
	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		return this.isMouseOver(mouseX, mouseY);
	}

	@Override
	public boolean method_25400(char chr, int modifiers) {
		if (!this.focused) {
			return false;
		}
		// Each char is appended at the end here, and any char is taken; the real TextFieldWidget
		// inserts at the cursor, replaces a selection and drops chars that are not valid in chat.
		if (this.text.length() < this.maxLength) {
			this.method_1852(this.text + chr);
		}
		return true;
	}

	@Override
	public boolean method_16803(int keyCode, int scanCode, int modifiers) {
		if (!this.focused || keyCode != 259) {
			return false;
		}
		// Backspace only ever removes the last char here, where the real field deletes before the
		// cursor.
		if (!this.text.isEmpty()) {
			this.method_1852(this.text.substring(0, this.text.length() - 1));
		}
		return true;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, this.focused ? 0xFFFFFFFF : 0xFFA0A0A0);
		context.method_51433(class_310.method_1551().field_1772, this.text, this.x + 4, this.y + (this.height - 8) / 2, 0xFFE0E0E0, true);
	}
}
