// Stand-in for Minecraft's Formatting, with the two colours the mod uses.
package net.minecraft;

public enum class_124 {
	field_1060(0xFF55FF55),
	field_1061(0xFFFF5555);

	public final int color;

	class_124(int color) {
		this.color = color;
	}
}
