// Stand-in for Minecraft's client main: it starts the client with the mod's entrypoints, ticks it every 50 ms,
// and plays the commands read from stdin, one a line, against it. `frame` prints what one frame draws.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_6599;
import net.minecraft.class_746;

public final class Main {
	private static final Object LOCK = new Object();
	private static class_310 client;
	private static class_634 connection;
	private static int mouseX;
	private static int mouseY;

	public static void main(String[] args) throws Exception {
		// Only en_us is read, from the classpath, over two built-in keys; the real client loads
		// the language set in its options from its resource packs.
		class_2561.LANGUAGE.putAll(Map.of("key.jump", "Jump", "key.categories.movement", "Movement"));
		try (InputStream in = Main.class.getResourceAsStream("/assets/" + args[0] + "/lang/en_us.json")) {
			class_2561.LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
		}
		client = new class_310();
		for (int i = 1; i < args.length; i++) {
			((ClientModInitializer) Class.forName(args[i], true, Main.class.getClassLoader()).getDeclaredConstructor().newInstance()).onInitializeClient();
		}
		// Ticks run on their own thread here, under a lock shared with the commands; the real
		// client ticks and renders on one thread.
		Thread ticker = new Thread(Main::tickForever, "client tick");
		ticker.setDaemon(true);
		ticker.start();

		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("wait")) {
					Thread.sleep(Long.parseLong(words[1]));
				} else if (!words[0].isEmpty()) {
					synchronized (LOCK) {
						run(words, line.trim());
					}
				}
			} catch (RuntimeException exception) {
				System.out.println("error: " + words[0] + ": " + exception.getMessage());
			}
		}
		System.out.flush();
		System.exit(0);
	}

	private static void tickForever() {
		while (true) {
			synchronized (LOCK) {
				ClientTickEvents.END_CLIENT_TICK.handlers().forEach(handler -> handler.onEndTick(client));
				if (client.field_1755 != null) {
					client.field_1755.method_25393();
				}
				// A frame is drawn after each tick and its output dropped; the real client draws
				// frames apart from ticks, as often as its frame rate allows.
				render(new PrintStream(PrintStream.nullOutputStream()));
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException exception) {
				return;
			}
		}
	}

	private static void run(String[] words, String line) {
		class_437 screen = client.field_1755;
		switch (words[0]) {
			case "join" -> {
				client.field_1724 = new class_746();
				client.field_1687 = new class_638();
				connection = new class_634();
			}
			case "leave" -> {
				client.field_1724 = null;
				client.field_1687 = null;
				connection = null;
			}
			case "press", "release" -> client.field_1774.method_1466(client.method_22683().method_4490(), key(words[1]), 0, words[0].equals("press") ? 1 : 0, 0);
			case "bind" -> class_304.ALL.stream().filter(mapping -> mapping.translationKey.equals(words[1])).findFirst()
					.orElseThrow(() -> new IllegalArgumentException("no key mapping " + words[1])).boundKey = class_3675.class_307.field_1668.method_1447(key(words[2]));
			case "hit" -> {
				if (connection == null) {
					throw new IllegalStateException("not in a world");
				}
				connection.method_52801(client.field_1724);
			}
			case "controls" -> client.method_1507(new class_6599());
			case "frame" -> {
				System.out.println("-- frame");
				render(System.out);
			}
			case "type" -> line.substring(5).chars().forEach(chr -> open(screen).method_25400((char) chr, 0));
			case "click", "drag", "mouseup", "scroll" -> {
				int x = Integer.parseInt(words[1]);
				int y = Integer.parseInt(words[2]);
				// A frame is drawn first, as the player sees one before using the mouse: rows and buttons take their place.
				render(new PrintStream(PrintStream.nullOutputStream()));
				switch (words[0]) {
					case "click" -> open(screen).method_25402(x, y, 0);
					case "drag" -> open(screen).method_25403(x, y, 0, x - mouseX, y - mouseY);
					case "mouseup" -> open(screen).method_25406(x, y, 0);
					default -> open(screen).method_25401(x, y, 0, Double.parseDouble(words[3]));
				}
				mouseX = x;
				mouseY = y;
			}
			default -> throw new IllegalArgumentException("unknown command");
		}
	}

	private static void render(PrintStream out) {
		class_1041 window = client.method_22683();
		class_332 context = new class_332(out, window.method_4486(), window.method_4502());
		for (HudElement element : HudElementRegistry.ELEMENTS.values()) {
			// The tick counter is passed as null, where the real client passes its render tick
			// counter.
			element.render(context, null);
		}
		if (client.field_1755 != null) {
			client.field_1755.method_25394(context, mouseX, mouseY, 0);
		}
	}

	private static class_437 open(class_437 screen) {
		if (screen == null) {
			throw new IllegalStateException("no screen open");
		}
		return screen;
	}

	/** A GLFW key code from its name: a letter or digit stands for itself. */
	private static int key(String name) {
		Integer code = class_3675.KEYS.get(name.toLowerCase());
		if (code == null && name.length() == 1 && Character.isLetterOrDigit(name.charAt(0))) {
			code = (int) Character.toUpperCase(name.charAt(0));
		}
		if (code == null) {
			throw new IllegalArgumentException("unknown key " + name);
		}
		return code;
	}
}
