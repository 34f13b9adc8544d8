package nordetro.jumptimer.net.client.mixin;

import nordetro.jumptimer.net.client.JumpResetTimerState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class ClientPacketListenerMixin {
	/**
	 * Injected at HEAD, so the hit is recorded as soon as the client learns that an entity was hurt.
	 */
	@Inject(method = "method_52801", at = @At("HEAD"))
	private void jumpreset$recordHit(class_1297 entity, CallbackInfo info) {
		// Only hits on the local player start an attempt.
		if (entity != null && entity == class_310.method_1551().field_1724) {
			JumpResetTimerState.recordHit();
		}
	}
}
