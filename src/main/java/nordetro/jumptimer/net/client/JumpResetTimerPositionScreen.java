/*
 * Lets the player place and resize the timer box with the mouse while the move-HUD key is held. A
 * left press starts a drag, either keeping the grab point or centring the box on the cursor when
 * the press lands outside it. Dragging moves the box and any release ends the drag. Scrolling with
 * the key held scales the box about its centre. Each change is clamped and written straight to
 * JumpResetTimerSettings, and the next render reads it back through currentBounds.
 */
package nordetro.jumptimer.net.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class JumpResetTimerPositionScreen extends class_437 {
	/**
	 * Any left press sets this, not only a press on the box, and any button release clears it.
	 */
	private boolean dragging;
	private double dragOffsetX;
	private double dragOffsetY;

	public JumpResetTimerPositionScreen() {
		super(class_2561.method_43471("screen.jumpreset-timer-mod.position"));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		JumpResetTimerHud.renderPlacementPreview(context);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
			return super.method_25402(mouseX, mouseY, button);
		}

		JumpResetTimerHud.Bounds bounds = JumpResetTimerHud.currentBounds(this.field_22789, this.field_22790);
		this.dragging = true;
		// A press inside the box keeps the cursor's offset within it, so the box does not jump. A
		// press outside uses half the size as the offset, which centres the box on the cursor at
		// once.
		if (bounds.contains(mouseX, mouseY)) {
			this.dragOffsetX = mouseX - bounds.x();
			this.dragOffsetY = mouseY - bounds.y();
		} else {
			this.dragOffsetX = bounds.width() / 2.0;
			this.dragOffsetY = bounds.height() / 2.0;
			this.moveTo(mouseX, mouseY);
		}
		return true;
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if (!this.dragging) {
			return super.method_25403(mouseX, mouseY, button, dragX, dragY);
		}

		this.moveTo(mouseX, mouseY);
		return true;
	}

	@Override
	public boolean method_25406(double mouseX, double mouseY, int button) {
		this.dragging = false;
		return super.method_25406(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		// Horizontal-only scrolling, or scrolling without the move key held, is left unhandled by
		// returning false.
		if (verticalAmount == 0.0 || !JumpresettimerModClient.isMoveHudKeyDown()) {
			return false;
		}

		JumpResetTimerHud.Bounds before = JumpResetTimerHud.currentBounds(this.field_22789, this.field_22790);
		double centerX = before.x() + before.width() / 2.0;
		double centerY = before.y() + before.height() / 2.0;
		// Each notch multiplies the scale by 1.1. From 1.0, one notch up gives 1.1 and two notches
		// down give about 0.826.
		double requestedScale = before.scale() * Math.pow(1.1, verticalAmount);
		double nextScale = JumpResetTimerHud.clampScale(requestedScale, this.field_22789, this.field_22790, before.baseWidth(), before.baseHeight());
		JumpResetTimerSettings.setHudScale(nextScale);
		// Bounds are read again after saving the scale so the re-centred position uses the new
		// size. For example, a 58-wide box at x 100 (centre 129) that grows to 64 wide moves to x
		// 97.
		JumpResetTimerHud.Bounds after = JumpResetTimerHud.currentBounds(this.field_22789, this.field_22790);
		this.setHudPosition((int) Math.round(centerX - after.width() / 2.0), (int) Math.round(centerY - after.height() / 2.0), after);
		return true;
	}

	@Override
	public boolean method_16803(int keyCode, int scanCode, int modifiers) {
		if (JumpresettimerModClient.matchesMoveHudKey(keyCode, scanCode)) {
			this.method_25419();
			return true;
		}
		return super.method_16803(keyCode, scanCode, modifiers);
	}

	/**
	 * This is checked every tick, so the screen closes soon after the move key is let go.
	 */
	@Override
	public void method_25393() {
		if (!JumpresettimerModClient.isMoveHudKeyDown()) {
			this.method_25419();
		}
	}

	@Override
	public void method_25419() {
		// Passes null to the same screen setter the mod's tick handler uses to open this screen.
		this.field_22787.method_1507(null);
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	private void moveTo(double mouseX, double mouseY) {
		JumpResetTimerHud.Bounds bounds = JumpResetTimerHud.currentBounds(this.field_22789, this.field_22790);
		this.setHudPosition((int) Math.round(mouseX - this.dragOffsetX), (int) Math.round(mouseY - this.dragOffsetY), bounds);
	}

	/**
	 * Clamping uses the scaled size from the given bounds, so callers must pass bounds that match
	 * the scale currently saved.
	 */
	private void setHudPosition(int x, int y, JumpResetTimerHud.Bounds bounds) {
		int clampedX = JumpResetTimerHud.clampX(x, this.field_22789, bounds.width());
		int clampedY = JumpResetTimerHud.clampY(y, this.field_22790, bounds.height());
		JumpResetTimerSettings.setHudPosition(clampedX, clampedY);
	}
}
