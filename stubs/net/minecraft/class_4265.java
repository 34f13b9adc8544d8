// Stand-in for Minecraft's entry list widget: rows of entries, drawn top down, with click and key focus.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class class_4265<E extends class_4265.class_4266<E>> implements class_364 {
	private static final int ROW_WIDTH = 340;
	private final List<E> entries = new ArrayList<>();
	private final int width;
	private final int y;
	private final int itemHeight;
	private E focused;

	public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
		this.width = width;
		this.y = y;
		this.itemHeight = itemHeight;
	}

	protected int method_25321(E entry) {
		this.entries.add(entry);
		return this.entries.size() - 1;
	}

	public List<E> method_25396() {
		return this.entries;
	}

	protected void method_25314(Collection<E> newEntries) {
		this.entries.clear();
		this.entries.addAll(newEntries);
	}

	public E method_25336() {
		return this.focused;
	}

	public class_364 method_25399() {
		return this.focused;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (int i = 0; i < this.entries.size(); i++) {
			// Rows start at y with no scroll offset, and the height given to the constructor is
			// ignored; the real list scrolls and clips its rows to its height.
			int top = this.y + i * this.itemHeight;
			boolean hovered = mouseY >= top && mouseY < top + this.itemHeight;
			this.entries.get(i).method_25343(context, i, top, this.width / 2 - ROW_WIDTH / 2, ROW_WIDTH, this.itemHeight - 4, mouseX, mouseY, hovered, delta);
		}
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// The row is picked from y alone here; the real list also needs the mouse within the row's
		// width and inside the list.
		int row = (int) Math.floor((mouseY - this.y) / this.itemHeight);
		if (this.focused != null) {
			this.focused.method_25365(false);
			this.focused = null;
		}
		if (row < 0 || row >= this.entries.size() || !this.entries.get(row).method_25402(mouseX, mouseY, button)) {
			return false;
		}
		this.focused = this.entries.get(row);
		return true;
	}

	@Override
	public boolean method_16803(int keyCode, int scanCode, int modifiers) {
		return this.focused != null && this.focused.method_16803(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean method_25400(char chr, int modifiers) {
		return this.focused != null && this.focused.method_25400(chr, modifiers);
	}

	/** One row: its widgets get the input, the first one that takes a click keeps the focus. */
	public abstract static class class_4266<E extends class_4266<E>> implements class_364 {
		private class_364 focusedChild;

		public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);

		public abstract List<? extends class_364> method_25396();

		public abstract List<? extends class_6379> method_37025();

		@Override
		public boolean method_25402(double mouseX, double mouseY, int button) {
			this.method_25365(false);
			for (class_364 child : this.method_25396()) {
				if (child.method_25402(mouseX, mouseY, button)) {
					this.focusedChild = child;
					child.method_25365(true);
					return true;
				}
			}
			return false;
		}

		@Override
		public boolean method_16803(int keyCode, int scanCode, int modifiers) {
			return this.focusedChild != null && this.focusedChild.method_16803(keyCode, scanCode, modifiers);
		}

		@Override
		public boolean method_25400(char chr, int modifiers) {
			return this.focusedChild != null && this.focusedChild.method_25400(chr, modifiers);
		}

		@Override
		public void method_25365(boolean focused) {
			if (!focused && this.focusedChild != null) {
				this.focusedChild.method_25365(false);
				this.focusedChild = null;
			}
		}
	}
}
