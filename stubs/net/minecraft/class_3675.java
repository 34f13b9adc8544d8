// Stand-in for Minecraft's InputUtil: keys, their types, and the stand-in window's key state.
package net.minecraft;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_3675 {
	public static final class_306 field_16237 = class_307.field_1668.method_1447(-1);
	/** GLFW codes by the names the stand-in client's commands use. */
	public static final Map<String, Integer> KEYS = Map.of("space", 32, "escape", 256, "enter", 257, "backspace", 259, "f1", 290,
			"m", 77, "j", 74, "k", 75, "unknown", -1);
	/** Keys held down in the window, kept by class_309. */
	public static final Set<Integer> DOWN = new HashSet<>();

	public static boolean method_15987(long window, int code) {
		return DOWN.contains(code);
	}

	public enum class_307 {
		field_1668,
		field_1671,
		field_1672;

		public class_306 method_1447(int code) {
			return new class_306(this, code);
		}
	}

	/** A key: its type (method_1442) and its code (method_1444). */
	public record class_306(class_307 method_1442, int method_1444) {
		public String name() {
			return KEYS.entrySet().stream().filter(key -> key.getValue() == this.method_1444).map(Map.Entry::getKey).findFirst()
					.orElse(Integer.toString(this.method_1444));
		}
	}
}
