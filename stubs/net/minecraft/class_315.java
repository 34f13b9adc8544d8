// Stand-in for Minecraft's game options: hud hidden, the jump key and the list of all keys.
package net.minecraft;

public class class_315 {
	public boolean field_1842;
	public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, 32, "key.categories.movement");
	public class_304[] field_1839 = {this.field_1903};
}
