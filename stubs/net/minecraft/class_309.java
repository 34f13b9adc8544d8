// Stand-in for Minecraft's keyboard handler: key state, the open screen's keys, F1 and key mapping presses.
package net.minecraft;

public class class_309 {
	private final class_310 field_1678;

	public class_309(class_310 client) {
		this.field_1678 = client;
	}

	public void method_1466(long window, int key, int scanCode, int action, int modifiers) {
		if (action == 0) {
			class_3675.DOWN.remove(key);
			return;
		}
		class_3675.DOWN.add(key);
		if (this.field_1678.field_1755 != null) {
			this.field_1678.field_1755.method_16803(key, scanCode, modifiers);
		} else if (key == 290) {
			this.field_1678.field_1690.field_1842 = !this.field_1678.field_1690.field_1842;
		} else {
			class_304.method_1420(class_3675.class_307.field_1668.method_1447(key));
		}
	}
}
