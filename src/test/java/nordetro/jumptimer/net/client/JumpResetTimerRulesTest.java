/*
 * Calls the settings and state classes directly in the test JVM. Because their fields are static,
 * state carries over between tests, so each test first restores the default thresholds and clears
 * the attempt. Each setter also writes the properties file to the loader's config folder.
 */
package nordetro.jumptimer.net.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on: clamps, colour bands and the attempt's timeout. */
class JumpResetTimerRulesTest {
	@BeforeEach
	void defaults() {
		// This order fits whatever an earlier test left. For example, after green 0, yellow 1,
		// timeout 2, setting yellow to 200 first would clamp it to timeout − 1 = 1. Raising the
		// timeout to 500 first lets yellow reach 200, and the timeout then comes down to 300 ≥
		// yellow + 1.
		JumpResetTimerSettings.setGreenEndMs(0);
		JumpResetTimerSettings.setResetTimeoutMs(500);
		JumpResetTimerSettings.setYellowEndMs(200);
		JumpResetTimerSettings.setGreenEndMs(100);
		JumpResetTimerSettings.setResetTimeoutMs(300);
		JumpResetTimerState.reset();
	}

	@Test
	void thresholdsAndTimeoutStayInOrder() {
		JumpResetTimerSettings.setGreenEndMs(-5);
		assertEquals(0, JumpResetTimerSettings.greenEndMs());
		JumpResetTimerSettings.setGreenEndMs(999);
		// With yellow at 200, green's upper clamp is 199. Yellow's lower clamp then becomes 199 +
		// 1 = 200.
		assertEquals(199, JumpResetTimerSettings.greenEndMs());
		JumpResetTimerSettings.setYellowEndMs(0);
		assertEquals(200, JumpResetTimerSettings.yellowEndMs());
		JumpResetTimerSettings.setYellowEndMs(999);
		assertEquals(299, JumpResetTimerSettings.yellowEndMs());
		JumpResetTimerSettings.setResetTimeoutMs(0);
		// With yellow at 299, the timeout's lower clamp is 300.
		assertEquals(300, JumpResetTimerSettings.resetTimeoutMs());
		JumpResetTimerSettings.setResetTimeoutMs(999);
		assertEquals(500, JumpResetTimerSettings.resetTimeoutMs());
	}

	@Test
	void colourBandsIncludeTheirEnds() {
		assertEquals(0xFF00FF00, JumpResetTimerState.backgroundColor(100));
		assertEquals(0xFFFFFF00, JumpResetTimerState.backgroundColor(101));
		assertEquals(0xFFFFFF00, JumpResetTimerState.backgroundColor(200));
		assertEquals(0xFFFF0000, JumpResetTimerState.backgroundColor(201));
	}

	@Test
	void attemptDropsAfterTheTimeoutAndLatePressesDoNotCount() throws InterruptedException {
		JumpResetTimerState.recordJumpPress();
		// After reset() nothing is running or has ended, so a press alone shows nothing.
		assertFalse(JumpResetTimerState.hasRecentAttackForDisplay(), "a press with no hit");
		JumpResetTimerSettings.setGreenEndMs(0);
		JumpResetTimerSettings.setYellowEndMs(1);
		// Each value must fit its neighbours when set. Green 0 lets yellow go to 1, and the
		// timeout's minimum is then 1 + 1 = 2.
		JumpResetTimerSettings.setResetTimeoutMs(2);
		JumpResetTimerState.recordHit();
		// 30 ms is well past the 2 ms timeout, so the press finds the attempt already dropped to
		// 0. The drop's end time is 2 ms after the hit, which is within the 2000 ms display
		// window.
		Thread.sleep(30);
		JumpResetTimerState.recordJumpPress();
		assertEquals(0, JumpResetTimerState.displayMillis());
		assertTrue(JumpResetTimerState.hasRecentAttackForDisplay(), "shown a while after the drop");
	}

	@Test
	void scaleFallsBackToOneAndStaysWithinItsBounds() {
		for (double bad : new double[] {Double.NaN, Double.POSITIVE_INFINITY, 0.0, -2.0}) {
			// The arguments are a 427 × 240 screen and a 58 × 19 box.
			assertEquals(1.0, JumpResetTimerHud.clampScale(bad, 427, 240, 58, 19));
		}
		// A scale of 100 clamps to the upper bound 427 / 4 / 58, about 1.84.
		assertEquals(427 / 4.0 / 58, JumpResetTimerHud.clampScale(100, 427, 240, 58, 19), 1e-9);
		// 0.001 clamps to the lower bound 240 / 256 / 19, about 0.049.
		assertEquals(240 / 256.0 / 19, JumpResetTimerHud.clampScale(0.001, 427, 240, 58, 19), 1e-9);
		assertEquals(240 / 4.0 / 1000, JumpResetTimerHud.clampScale(0.001, 427, 240, 1, 1000), 1e-9, "no overlap: the upper bound");
	}

	@Test
	void positionStaysOnScreen() {
		assertEquals(0, JumpResetTimerHud.clampX(-5, 427, 58));
		// 427 − 58 = 369 keeps the box's right edge on the screen.
		assertEquals(369, JumpResetTimerHud.clampX(400, 427, 58));
		assertEquals(0, JumpResetTimerHud.clampY(10, 240, 500), "larger than the screen: pinned at 0");
	}
}
