package nordetro.jumptimer.net.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * One jump reset attempt at a time: a hit starts it, the first jump press within the reset
 * timeout ends it with the measured time, and with no press in time it drops back to 0.
 */
@Environment(EnvType.CLIENT)
public final class JumpResetTimerState {
	/**
	 * How long the intermittent box stays after an attempt ends, so the result can be read.
	 */
	private static final long DISPLAY_AFTER_END_MS = 2000;
	private static final int GREEN = 0xFF00FF00;
	private static final int YELLOW = 0xFFFFFF00;
	private static final int RED = 0xFFFF0000;

	private static boolean attemptRunning;
	private static long hitNanos;
	private static boolean attemptEnded;
	private static long endNanos;
	private static int measuredMillis;

	private JumpResetTimerState() {
	}

	public static void reset() {
		attemptRunning = false;
		attemptEnded = false;
		measuredMillis = 0;
	}

	public static void recordHit() {
		attemptRunning = true;
		attemptEnded = false;
		hitNanos = System.nanoTime();
	}

	public static void recordJumpPress() {
		dropIfTimedOut();
		if (!attemptRunning) {
			return;
		}
		attemptRunning = false;
		attemptEnded = true;
		endNanos = System.nanoTime();
		measuredMillis = millisSince(hitNanos, endNanos);
	}

	public static int displayMillis() {
		dropIfTimedOut();
		return attemptRunning ? millisSince(hitNanos, System.nanoTime()) : measuredMillis;
	}

	public static boolean hasRecentAttackForDisplay() {
		dropIfTimedOut();
		return attemptRunning || attemptEnded && millisSince(endNanos, System.nanoTime()) <= DISPLAY_AFTER_END_MS;
	}

	public static int backgroundColor(int displayMillis) {
		if (displayMillis <= JumpResetTimerSettings.greenEndMs()) {
			return GREEN;
		}
		return displayMillis <= JumpResetTimerSettings.yellowEndMs() ? YELLOW : RED;
	}

	private static void dropIfTimedOut() {
		if (attemptRunning && millisSince(hitNanos, System.nanoTime()) > JumpResetTimerSettings.resetTimeoutMs()) {
			attemptRunning = false;
			attemptEnded = true;
			endNanos = hitNanos + JumpResetTimerSettings.resetTimeoutMs() * 1_000_000L;
			measuredMillis = 0;
		}
	}

	private static int millisSince(long startNanos, long nowNanos) {
		return (int) ((nowNanos - startNanos) / 1_000_000L);
	}
}
