/*
 * Client entry point that loads the settings, registers the move-HUD key with no default binding,
 * and adds the timer as the last HUD element. A tick handler opens the placement screen when the
 * key is pressed. Static helpers let the placement screen and the key-binds list mixin test the
 * key's held state and identity.
 */
package nordetro.jumptimer.net.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class JumpresettimerModClient implements ClientModInitializer {
	private static final String CATEGORY = "key.category.jumpreset-timer-mod.jump_reset_timer";
	private static class_304 moveHudKey;

	@Override
	public void onInitializeClient() {
		JumpResetTimerSettings.load();

		// Registered with GLFW_KEY_UNKNOWN, so the key does nothing until the player binds it.
		moveHudKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.jumpreset-timer-mod.move_hud",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_UNKNOWN,
			CATEGORY
		));

		HudElementRegistry.addLast(class_2960.method_60655("jumpreset-timer-mod", "timer_hud"), JumpResetTimerHud::render);

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The loop drains every queued press. The screen opens only in a world with no screen
			// already open, so other presses are consumed without effect.
			while (moveHudKey.method_1436()) {
				if (client.field_1724 != null && client.field_1687 != null && client.field_1755 == null) {
					client.method_1507(new JumpResetTimerPositionScreen());
				}
			}
		});
	}

	static boolean isMoveHudKeyDown() {
		// Null until onInitializeClient has run.
		if (moveHudKey == null) {
			return false;
		}

		class_3675.class_306 boundKey = KeyBindingHelper.getBoundKeyOf(moveHudKey);
		if (boundKey.equals(class_3675.field_16237)) {
			return false;
		}
		// Mouse bindings are polled through GLFW. Keyboard bindings are read from the key state of
		// the window.
		if (boundKey.method_1442() == class_3675.class_307.field_1672) {
			return GLFW.glfwGetMouseButton(class_310.method_1551().method_22683().method_4490(), boundKey.method_1444()) == GLFW.GLFW_PRESS;
		}
		return class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), boundKey.method_1444());
	}

	static boolean matchesMoveHudKey(int keyCode, int scanCode) {
		return moveHudKey != null && moveHudKey.method_1417(keyCode, scanCode);
	}

	public static boolean isMoveHudKeyMapping(class_304 keyMapping) {
		return moveHudKey == keyMapping;
	}
}
