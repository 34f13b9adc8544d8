/*
 * Hooks the start of the keyboard handler's key callback to report jump presses to
 * JumpResetTimerState. A press counts when it is the space key or matches a key mapping from the
 * client options, and only while the timer display is enabled.
 */
package nordetro.jumptimer.net.client.mixin;

import nordetro.jumptimer.net.client.JumpResetTimerSettings;
import nordetro.jumptimer.net.client.JumpResetTimerState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_309.class)
public abstract class KeyboardHandlerMixin {
	/**
	 * The handler's client instance, used to check for a player, a world and an open screen.
	 */
	@Shadow
	@Final
	private class_310 field_1678;

	@Inject(method = "method_1466", at = @At("HEAD"))
	private void jumpreset$recordSpacePress(long windowPointer, int key, int scanCode, int action, int modifiers, CallbackInfo info) {
		// Only GLFW_PRESS counts, so repeats and releases are ignored. Presses count only in a
		// world with no screen open.
		if (action != GLFW.GLFW_PRESS || this.field_1678.field_1724 == null || this.field_1678.field_1687 == null || this.field_1678.field_1755 != null) {
			return;
		}

		// Presses made while the display is off are never recorded.
		if (!JumpResetTimerSettings.isDisplayEnabled()) {
			return;
		}

		// Space always counts, even when the option mapping has been bound to a different key.
		if (key == GLFW.GLFW_KEY_SPACE || this.field_1678.field_1690.field_1903.method_1417(key, scanCode)) {
			JumpResetTimerState.recordJumpPress();
		}
	}
}
