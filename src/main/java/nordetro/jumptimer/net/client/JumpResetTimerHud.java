/*
 * Draws a box showing the timer's millisecond value from JumpResetTimerState, and works out where
 * the box sits on screen and how large it is. render first checks for a player and a world, the
 * display setting, a client option flag and the display mode, then hands off to renderTimer. The
 * placement preview skips those checks. currentBounds sizes the box from the text width and font
 * height, applies the stored scale through clampScale, and places the box at the custom position
 * or the top-right default, clamped to the screen. renderTimer and the position screen both use
 * currentBounds, so the box that is drawn and the box that is dragged always agree.
 */
package nordetro.jumptimer.net.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class JumpResetTimerHud {
	private static final int RIGHT_MARGIN = 48;
	private static final int TOP_MARGIN = 20;
	private static final int PADDING_X = 8;
	private static final int PADDING_Y = 5;
	/**
	 * The base width never drops below this value, so short values keep a box of at least this
	 * width.
	 */
	private static final int MIN_WIDTH = 58;
	private static final int TEXT_COLOR = 0xFF000000;
	private static final int BORDER_COLOR = 0xFF000000;

	private JumpResetTimerHud() {
	}

	public static void render(class_332 context, class_9779 tickCounter) {
		class_310 client = class_310.method_1551();
		// When there is no player or world, or the display is off, the timer state is reset on
		// every such frame before returning.
		if (client.field_1724 == null || client.field_1687 == null || !JumpResetTimerSettings.isDisplayEnabled()) {
			JumpResetTimerState.reset();
			return;
		}

		if (client.field_1690.field_1842) {
			return;
		}

		// In non-continuous mode the box shows only while JumpResetTimerState reports a recent
		// attack.
		if (!JumpResetTimerSettings.isContinuousDisplay() && !JumpResetTimerState.hasRecentAttackForDisplay()) {
			return;
		}

		renderTimer(context, JumpResetTimerState.displayMillis());
	}

	public static void renderPlacementPreview(class_332 context) {
		renderTimer(context, JumpResetTimerState.displayMillis());
	}

	public static Bounds currentBounds(int guiWidth, int guiHeight) {
		return currentBounds(guiWidth, guiHeight, JumpResetTimerState.displayMillis());
	}

	/**
	 * width and height are the scaled on-screen size, while baseWidth and baseHeight are the
	 * unscaled size that drawing uses under the scale transform. For example, a base of 58 by 19
	 * at scale 1.5 gives ceil(87) = 87 by ceil(28.5) = 29.
	 */
	public static Bounds currentBounds(int guiWidth, int guiHeight, int displayMillis) {
		class_310 client = class_310.method_1551();
		String text = text(displayMillis);
		int baseWidth = baseWidth(client.field_1772, text);
		int baseHeight = baseHeight(client.field_1772);
		double scale = clampScale(JumpResetTimerSettings.hudScale(), guiWidth, guiHeight, baseWidth, baseHeight);
		int scaledWidth = Math.max(1, (int) Math.ceil(baseWidth * scale));
		int scaledHeight = Math.max(1, (int) Math.ceil(baseHeight * scale));
		// With no custom position, the box sits RIGHT_MARGIN in from the right edge. On a 400-wide
		// screen with a scaled width of 87, x = 400 - 87 - 48 = 265.
		int x = JumpResetTimerSettings.hasCustomHudPosition() ? JumpResetTimerSettings.hudX() : guiWidth - scaledWidth - RIGHT_MARGIN;
		int y = JumpResetTimerSettings.hasCustomHudPosition() ? JumpResetTimerSettings.hudY() : TOP_MARGIN;
		x = clampPosition(x, guiWidth, scaledWidth);
		y = clampPosition(y, guiHeight, scaledHeight);
		return new Bounds(x, y, scaledWidth, scaledHeight, baseWidth, baseHeight, scale);
	}

	// Keeps the scaled HUD between 1/256 and 1/4 of the screen size in each dimension.
	public static double clampScale(double requestedScale, int guiWidth, int guiHeight, int baseWidth, int baseHeight) {
		// Requests that are non-finite, zero or negative fall back to 1.0 before clamping. For
		// example, with a 400 by 240 screen and a 58 by 19 base, min = max(0.027, 0.049) = 0.049
		// and max = min(100/58, 60/19) = 1.724, so a request of 3.0 becomes 1.724.
		double scale = Double.isFinite(requestedScale) && requestedScale > 0.0 ? requestedScale : 1.0;
		double minScale = Math.max((guiWidth / 256.0) / baseWidth, (guiHeight / 256.0) / baseHeight);
		double maxScale = Math.min((guiWidth / 4.0) / baseWidth, (guiHeight / 4.0) / baseHeight);
		// If the two bounds cross on an oddly shaped screen, the maximum wins, so the box never
		// grows past a quarter of the screen.
		if (minScale > maxScale) {
			minScale = maxScale;
		}
		return Math.max(minScale, Math.min(maxScale, scale));
	}

	public static int clampX(int x, int guiWidth, int scaledWidth) {
		return clampPosition(x, guiWidth, scaledWidth);
	}

	public static int clampY(int y, int guiHeight, int scaledHeight) {
		return clampPosition(y, guiHeight, scaledHeight);
	}

	private static void renderTimer(class_332 context, int displayMillis) {
		class_310 client = class_310.method_1551();
		class_327 font = client.field_1772;
		String text = text(displayMillis);
		// The bounds come from the same displayMillis as the text, so the box width matches the
		// string that is drawn.
		Bounds bounds = currentBounds(context.method_51421(), context.method_51443(), displayMillis);
		int textWidth = font.method_1727(text);
		// Drawing happens in unscaled base coordinates after translating to the box corner and
		// scaling. The pop restores the transform for later HUD elements.
		context.method_51448().pushMatrix();
		context.method_51448().translate(bounds.x(), bounds.y());
		context.method_51448().scale((float) bounds.scale(), (float) bounds.scale());
		context.method_25294(0, 0, bounds.baseWidth(), bounds.baseHeight(), JumpResetTimerState.backgroundColor(displayMillis));
		context.method_49601(0, 0, bounds.baseWidth(), bounds.baseHeight(), BORDER_COLOR);
		// The text is centred by integer halving of the spare width and sits PADDING_Y below the
		// top edge.
		context.method_51433(font, text, (bounds.baseWidth() - textWidth) / 2, PADDING_Y, TEXT_COLOR, false);
		context.method_51448().popMatrix();
	}

	private static String text(int displayMillis) {
		return displayMillis + " ms";
	}

	private static int baseWidth(class_327 font, String text) {
		return Math.max(MIN_WIDTH, font.method_1727(text) + PADDING_X * 2);
	}

	private static int baseHeight(class_327 font) {
		return font.field_2000 + PADDING_Y * 2;
	}

	private static int clampPosition(int position, int guiSize, int scaledSize) {
		// The inner Math.max covers a box larger than the screen, which then pins the position to
		// 0. For example, with a gui size of 400 and a scaled size of 87, the range is 0 to 313,
		// so 350 becomes 313 and -5 becomes 0.
		return Math.max(0, Math.min(Math.max(0, guiSize - scaledSize), position));
	}

	@Environment(EnvType.CLIENT)
	public record Bounds(int x, int y, int width, int height, int baseWidth, int baseHeight, double scale) {
		public boolean contains(double pointX, double pointY) {
			// Edges are inclusive on both sides, so a point exactly on x + width still counts as
			// inside.
			return pointX >= x && pointX <= x + width && pointY >= y && pointY <= y + height;
		}
	}
}
