// Stand-in for Minecraft's window: one window at gui scale, 427 x 240.
package net.minecraft;

public class class_1041 {
	public long method_4490() {
		return 1L;
	}

	public int method_4486() {
		return 427;
	}

	public int method_4502() {
		return 240;
	}
}
