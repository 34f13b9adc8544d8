/*
 * Keeps the timer's settings in static fields that the whole client shares. The three time
 * thresholds stay in the order green < yellow < timeout ≤ MAX_RESET_TIMEOUT_MS because each setter
 * clamps its value against its current neighbours. Every setter then calls save(), which writes
 * all nine values, so the file always holds a full set. load() is meant to run before any setter:
 * it overwrites whatever fields the file supplies.
 */
package nordetro.jumptimer.net.client;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings. Every change is saved at once to one properties file in the config folder,
 * and load() reads it back; a missing file or a value that does not parse keeps its default.
 */
@Environment(EnvType.CLIENT)
public final class JumpResetTimerSettings {
	/**
	 * This is the upper clamp in setResetTimeoutMs: asking for 999 stores 500.
	 */
	public static final int MAX_RESET_TIMEOUT_MS = 500;

	private static boolean displayEnabled = true;
	private static boolean continuousDisplay = true;
	/**
	 * The defaults 100, 200 and 300 already satisfy the green < yellow < timeout order that the
	 * setters keep.
	 */
	private static int greenEndMs = 100;
	private static int yellowEndMs = 200;
	private static int resetTimeoutMs = 300;
	private static double hudScale = 1.0;
	/**
	 * Only setHudPosition sets this to true, and no setter clears it. A saved value of false read
	 * by load() is the only way back.
	 */
	private static boolean customHudPosition;
	private static int hudX;
	private static int hudY;

	private JumpResetTimerSettings() {
	}

	public static void load() {
		Properties properties = new Properties();
		// Any IOException, such as a missing file, returns before a field changes. All nine values
		// then keep what they held.
		try (Reader reader = Files.newBufferedReader(file())) {
			properties.load(reader);
		} catch (IOException exception) {
			return;
		}
		// Each key is parsed on its own, with the current value as the fallback. A missing or bad
		// key loses only itself; for example, greenEndMs=abc leaves greenEndMs at 100 while the
		// other keys still load.
		displayEnabled = parseBoolean(properties, "displayEnabled", displayEnabled);
		continuousDisplay = parseBoolean(properties, "continuousDisplay", continuousDisplay);
		customHudPosition = parseBoolean(properties, "customHudPosition", customHudPosition);
		greenEndMs = parseInt(properties, "greenEndMs", greenEndMs);
		yellowEndMs = parseInt(properties, "yellowEndMs", yellowEndMs);
		resetTimeoutMs = parseInt(properties, "resetTimeoutMs", resetTimeoutMs);
		hudX = parseInt(properties, "hudX", hudX);
		hudY = parseInt(properties, "hudY", hudY);
		try {
			// Double.parseDouble also accepts text such as NaN or Infinity, so such values reach
			// hudScale. Per the rules test, the HUD's clampScale turns them into 1.0.
			hudScale = Double.parseDouble(properties.getProperty("hudScale", Double.toString(hudScale)));
		} catch (NumberFormatException exception) {
			// The default is kept.
		}
	}

	public static boolean isDisplayEnabled() {
		return displayEnabled;
	}

	public static void toggleDisplayEnabled() {
		displayEnabled = !displayEnabled;
		save();
	}

	public static boolean isContinuousDisplay() {
		return continuousDisplay;
	}

	public static void toggleContinuousDisplay() {
		continuousDisplay = !continuousDisplay;
		save();
	}

	public static int greenEndMs() {
		return greenEndMs;
	}

	public static void setGreenEndMs(int endMs) {
		// The range is 0 to yellow − 1, so with yellow at 200, −5 gives 0 and 999 gives 199. To
		// raise green above the current yellow, raise yellow first.
		greenEndMs = clamp(endMs, 0, yellowEndMs - 1);
		save();
	}

	public static int yellowEndMs() {
		return yellowEndMs;
	}

	public static void setYellowEndMs(int endMs) {
		// The range is green + 1 to timeout − 1. With green at 100 and timeout at 300, 0 gives 101
		// and 999 gives 299.
		yellowEndMs = clamp(endMs, greenEndMs + 1, resetTimeoutMs - 1);
		save();
	}

	public static int resetTimeoutMs() {
		return resetTimeoutMs;
	}

	public static void setResetTimeoutMs(int timeoutMs) {
		// The range is yellow + 1 to 500. With yellow at 200, 0 gives 201 and 999 gives 500.
		resetTimeoutMs = clamp(timeoutMs, yellowEndMs + 1, MAX_RESET_TIMEOUT_MS);
		save();
	}

	public static double hudScale() {
		return hudScale;
	}

	public static void setHudScale(double scale) {
		hudScale = scale;
		save();
	}

	public static boolean hasCustomHudPosition() {
		return customHudPosition;
	}

	public static int hudX() {
		return hudX;
	}

	public static int hudY() {
		return hudY;
	}

	/**
	 * Once this is called, hasCustomHudPosition reports true from then on, including after a
	 * restart, because the flag is saved.
	 */
	public static void setHudPosition(int x, int y) {
		customHudPosition = true;
		hudX = x;
		hudY = y;
		save();
	}

	/**
	 * When min is greater than max, Math.max wins and min is returned: clamp(5, 10, 3) is 10.
	 */
	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	private static boolean parseBoolean(Properties properties, String key, boolean fallback) {
		String value = properties.getProperty(key, Boolean.toString(fallback));
		// Only the exact lowercase words count. "maybe" and "TRUE" both keep the fallback,
		// although Boolean.parseBoolean alone would turn "maybe" into false.
		return value.equals("true") || value.equals("false") ? Boolean.parseBoolean(value) : fallback;
	}

	private static int parseInt(Properties properties, String key, int fallback) {
		try {
			// Text that is not a whole number, or that lies outside the int range, throws
			// NumberFormatException and yields the fallback.
			return Integer.parseInt(properties.getProperty(key, Integer.toString(fallback)));
		} catch (NumberFormatException exception) {
			return fallback;
		}
	}

	/**
	 * A fresh Properties with every key is built on each call, so the file is rewritten whole
	 * rather than patched.
	 */
	private static void save() {
		Properties properties = new Properties();
		properties.setProperty("displayEnabled", Boolean.toString(displayEnabled));
		properties.setProperty("continuousDisplay", Boolean.toString(continuousDisplay));
		properties.setProperty("greenEndMs", Integer.toString(greenEndMs));
		properties.setProperty("yellowEndMs", Integer.toString(yellowEndMs));
		properties.setProperty("resetTimeoutMs", Integer.toString(resetTimeoutMs));
		properties.setProperty("hudScale", Double.toString(hudScale));
		properties.setProperty("customHudPosition", Boolean.toString(customHudPosition));
		properties.setProperty("hudX", Integer.toString(hudX));
		properties.setProperty("hudY", Integer.toString(hudY));
		try (Writer writer = Files.newBufferedWriter(file())) {
			properties.store(writer, "jumpreset-timer-mod");
		} catch (IOException exception) {
			// The values stay in force for this session.
		}
	}

	private static Path file() {
		// The path is resolved on every call, so it follows whatever config folder the loader
		// reports at that moment.
		return FabricLoader.getInstance().getConfigDir().resolve("jumpreset-timer-mod.properties");
	}
}
