// Stand-in for Minecraft's key mapping: its bound key and the queue of presses behind method_1436.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	public static final List<class_304> ALL = new ArrayList<>();

	public final String translationKey;
	public final String category;
	public class_3675.class_306 boundKey;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.translationKey = translationKey;
		this.category = category;
		this.boundKey = type.method_1447(code);
		ALL.add(this);
	}

	/** Queues a press for every mapping bound to the key. */
	public static void method_1420(class_3675.class_306 key) {
		for (class_304 mapping : ALL) {
			if (mapping.boundKey.equals(key)) {
				mapping.timesPressed++;
			}
		}
	}

	public boolean method_1436() {
		if (this.timesPressed == 0) {
			return false;
		}
		this.timesPressed--;
		return true;
	}

	public boolean method_1417(int keyCode, int scanCode) {
		return keyCode != -1 && this.boundKey.method_1442() == class_3675.class_307.field_1668 && this.boundKey.method_1444() == keyCode;
	}
}
