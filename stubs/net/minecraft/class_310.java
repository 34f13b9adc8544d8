// Stand-in for Minecraft's client: the player and world while joined, the options, font, window,
// keyboard handler and the open screen.
package net.minecraft;

public class class_310 {
	private static class_310 instance;

	public class_746 field_1724;
	public class_638 field_1687;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public class_437 field_1755;
	public final class_309 field_1774 = new class_309(this);
	private final class_1041 window = new class_1041();

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1041 method_22683() {
		return this.window;
	}

	public void method_1507(class_437 screen) {
		this.field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, this.window.method_4486(), this.window.method_4502());
		}
	}
}
