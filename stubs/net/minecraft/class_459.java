// Stand-in for Minecraft's key binds list: a category row whenever the category changes, then a row per key mapping.
package net.minecraft;

import java.util.List;

public class class_459 extends class_4265<class_459.class_461> {
	public class_459(class_6599 screen, class_310 client) {
		super(client, screen.field_22789, screen.field_22790 - 52, 32, 20);
		String category = null;
		// The mappings are taken in array order here, while the real list sorts a copy of them
		// first.
		for (class_304 mapping : client.field_1690.field_1839) {
			if (!mapping.category.equals(category)) {
				category = mapping.category;
				this.method_25321(new CategoryEntry(class_2561.method_43471(category)));
			}
			this.method_25321(new class_462(mapping));
		}
	}

	public abstract static class class_461 extends class_4265.class_4266<class_461> {
		@Override
		public List<? extends class_364> method_25396() {
			// A row has no widgets here, while real key binding rows hold edit and reset buttons.
			return List.of();
		}

		@Override
		public List<? extends class_6379> method_37025() {
			return List.of();
		}
	}

	private static final class CategoryEntry extends class_461 {
		private final class_2561 name;

		CategoryEntry(class_2561 name) {
			this.name = name;
		}

		@Override
		public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
			context.method_27535(class_310.method_1551().field_1772, this.name, x, y, -1);
		}
	}

	public class class_462 extends class_461 {
		private final class_304 field_2740;

		class_462(class_304 field_2740) {
			this.field_2740 = field_2740;
		}

		@Override
		public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
			class_327 font = class_310.method_1551().field_1772;
			context.method_27535(font, class_2561.method_43471(this.field_2740.translationKey), x, y, -1);
			context.method_27535(font, class_2561.method_43470(this.field_2740.boundKey.name()), x + entryWidth - 75, y, -1);
		}
	}
}
