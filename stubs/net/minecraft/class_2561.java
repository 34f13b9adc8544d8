// Stand-in for Minecraft's Text: a literal or a translation key resolved from the loaded lang files,
// with an optional colour.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String key;
	private final boolean translatable;
	private class_124 formatting;

	private class_2561(String key, boolean translatable) {
		this.key = key;
		this.translatable = translatable;
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, true);
	}

	public static class_2561 method_43470(String literal) {
		return new class_2561(literal, false);
	}

	public class_2561 method_27692(class_124 formatting) {
		this.formatting = formatting;
		return this;
	}

	public String getString() {
		return this.translatable ? LANGUAGE.getOrDefault(this.key, this.key) : this.key;
	}

	/** The colour drawn: the text's own, else the one given. */
	public int color(int fallback) {
		return this.formatting == null ? fallback : this.formatting.color;
	}
}
