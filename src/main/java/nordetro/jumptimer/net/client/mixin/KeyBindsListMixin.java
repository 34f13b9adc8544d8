/*
 * Extends the key-binds list so that five timer setting rows appear straight after the move-HUD
 * key's row. Once the list constructor returns, the rows are built and appended. The whole entry
 * list is then rebuilt with those rows moved to just after the row whose mapping is the move-HUD
 * key. If no such row exists, the appended order stays.
 */
package nordetro.jumptimer.net.client.mixin;

import java.util.ArrayList;
import java.util.List;

import nordetro.jumptimer.net.client.JumpresettimerModClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_364;
import net.minecraft.class_4265;
import net.minecraft.class_459;
import net.minecraft.class_6599;
import net.minecraft.client.gui.screens.options.controls.JumpResetTimerColorThresholdEntry;
import net.minecraft.client.gui.screens.options.controls.JumpResetTimerDisplayModeEntry;
import net.minecraft.client.gui.screens.options.controls.JumpResetTimerTimeoutEntry;
import net.minecraft.client.gui.screens.options.controls.JumpResetTimerToggleEntry;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_459.class)
public abstract class KeyBindsListMixin extends class_4265<class_459.class_461> {
	/**
	 * Exists only to match the superclass constructor signature.
	 */
	public KeyBindsListMixin(class_310 minecraft, int width, int height, int y, int itemHeight) {
		super(minecraft, width, height, y, itemHeight);
	}

	@Inject(method = "<init>", at = @At("RETURN"))
	private void jumpreset$addDisplayToggle(class_6599 keyBindsScreen, class_310 minecraft, CallbackInfo info) {
		JumpResetTimerToggleEntry toggleEntry = new JumpResetTimerToggleEntry();
		JumpResetTimerDisplayModeEntry displayModeEntry = new JumpResetTimerDisplayModeEntry();
		JumpResetTimerColorThresholdEntry greenEndEntry = new JumpResetTimerColorThresholdEntry(
			JumpResetTimerColorThresholdEntry.Threshold.GREEN
		);
		JumpResetTimerColorThresholdEntry yellowEndEntry = new JumpResetTimerColorThresholdEntry(
			JumpResetTimerColorThresholdEntry.Threshold.YELLOW
		);
		JumpResetTimerTimeoutEntry timeoutEntry = new JumpResetTimerTimeoutEntry();
		// Adding the rows first means they remain at the end of the list if the move-HUD row
		// cannot be found below.
		this.method_25321(toggleEntry);
		this.method_25321(displayModeEntry);
		this.method_25321(greenEndEntry);
		this.method_25321(yellowEndEntry);
		this.method_25321(timeoutEntry);
		this.jumpreset$placeSettingsAfterMoveHudKey(List.of(
			toggleEntry,
			displayModeEntry,
			greenEndEntry,
			yellowEndEntry,
			timeoutEntry
		));
	}

	private void jumpreset$placeSettingsAfterMoveHudKey(List<class_459.class_461> settingsEntries) {
		List<class_459.class_461> orderedEntries = new ArrayList<>(this.method_25396());
		// The new rows are removed from the copy before searching, so the index refers to the list
		// without them and reinsertion creates no duplicates.
		orderedEntries.removeAll(settingsEntries);
		int insertionIndex = jumpreset$moveHudEntryIndex(orderedEntries);
		if (insertionIndex < 0) {
			return;
		}

		// For example, if the move-HUD row is at index 7, the five rows take indices 8 to 12 and
		// later entries shift down by five.
		orderedEntries.addAll(insertionIndex + 1, settingsEntries);
		this.method_25314(orderedEntries);
	}

	private static int jumpreset$moveHudEntryIndex(List<class_459.class_461> entries) {
		for (int i = 0; i < entries.size(); i++) {
			class_459.class_461 entry = entries.get(i);
			if (entry instanceof class_459.class_462 keyEntry) {
				// The accessor exposes the row's key mapping. isMoveHudKeyMapping compares it by
				// identity with the registered binding.
				class_304 keyMapping = ((KeyEntryAccessor) keyEntry).jumpreset$getKey();
				if (JumpresettimerModClient.isMoveHudKeyMapping(keyMapping)) {
					return i;
				}
			}
		}

		return -1;
	}

	@Nullable
	@Override
	public class_364 method_25399() {
		return super.method_25336();
	}
}
