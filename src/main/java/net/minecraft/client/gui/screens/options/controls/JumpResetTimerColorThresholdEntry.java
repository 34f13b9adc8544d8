/*
 * Builds one settings row that edits either the green or the yellow end value of the jump reset
 * timer, depending on the Threshold passed in. The row has a label on the left and, on the right,
 * a minus button, a digits-only edit box and a plus button. Every change, from a button or from
 * typing (once the number is not still short of the minimum), goes through setEndMs into
 * JumpResetTimerSettings, and then method_48269 writes the stored value back into the box. The
 * allowed range comes from the other stored values: green stays below yellow, and yellow stays
 * between green and the reset timeout.
 */
package net.minecraft.client.gui.screens.options.controls;

import com.google.common.collect.ImmutableList;

import java.util.List;

import nordetro.jumptimer.net.client.JumpResetTimerSettings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_459;
import net.minecraft.class_6379;

@Environment(EnvType.CLIENT)
public final class JumpResetTimerColorThresholdEntry extends class_459.class_461 {
    /**
     * Each step button moves the value by 1 ms, and the bounds use the same amount as the gap kept
     * between neighbouring thresholds.
     */
    private static final int STEP_MS = 1;
    private static final int STEP_BUTTON_WIDTH = 22;
    private static final int EDIT_BOX_WIDTH = 52;
    private static final int MAX_DIGITS = 3;
    private static final int BUTTON_HEIGHT = 20;
    private static final int GAP = 4;
    private static final int TEXT_COLOR = -1;

    private final Threshold threshold;
    private final class_2561 name;
    private final class_4185 decreaseButton;
    private final class_342 endEditBox;
    private final class_4185 increaseButton;
    /**
     * True only while method_48269 writes into endEditBox, so onEndEdited can tell that write
     * apart from user typing.
     */
    private boolean refreshing;

    public JumpResetTimerColorThresholdEntry(Threshold threshold) {
        this.threshold = threshold;
        this.name = class_2561.method_43471(threshold.translationKey);

        class_327 font = class_310.method_1551().field_1772;
        this.decreaseButton = class_4185.method_46430(class_2561.method_43470("-"), button -> this.setEndMs(this.currentEndMs() - STEP_MS))
                .method_46434(0, 0, STEP_BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431();
        this.endEditBox = new class_342(font, 0, 0, EDIT_BOX_WIDTH, BUTTON_HEIGHT, this.name);
        this.endEditBox.method_1880(MAX_DIGITS);
        // Only empty text or text made entirely of digits is accepted, so a sign or letters never
        // reach onEndEdited.
        this.endEditBox.method_1890(value -> value.isEmpty() || value.chars().allMatch(Character::isDigit));
        this.endEditBox.method_1852(Integer.toString(this.currentEndMs()));
        this.endEditBox.method_1863(this::onEndEdited);
        this.increaseButton = class_4185.method_46430(class_2561.method_43470("+"), button -> this.setEndMs(this.currentEndMs() + STEP_MS))
                .method_46434(0, 0, STEP_BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431();

        this.method_48269();
    }

    @Override
    public void method_25343(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
        class_327 font = class_310.method_1551().field_1772;
        int controlRight = x + entryWidth;
        int plusX = controlRight - STEP_BUTTON_WIDTH;
        int editX = plusX - GAP - EDIT_BOX_WIDTH;
        int minusX = editX - GAP - STEP_BUTTON_WIDTH;

        this.decreaseButton.method_48229(minusX, y);
        this.endEditBox.method_46421(editX);
        this.endEditBox.method_46419(y);
        this.increaseButton.method_48229(plusX, y);

        // This runs every frame because the bounds read settings that another row may just have
        // changed.
        this.refreshButtons();
        this.decreaseButton.method_25394(graphics, mouseX, mouseY, tickDelta);
        this.endEditBox.method_25394(graphics, mouseX, mouseY, tickDelta);
        this.increaseButton.method_25394(graphics, mouseX, mouseY, tickDelta);
        graphics.method_27535(font, this.name, x, y + (entryHeight - font.field_2000) / 2, TEXT_COLOR);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return ImmutableList.of(this.decreaseButton, this.endEditBox, this.increaseButton);
    }

    @Override
    public List<? extends class_6379> method_37025() {
        return ImmutableList.of(this.decreaseButton, this.endEditBox, this.increaseButton);
    }

    /**
     * Resyncs the box from settings, with refreshing raised around the write so the change
     * callback does not feed the value back through setEndMs.
     */
    void method_48269() {
        this.refreshing = true;
        this.endEditBox.method_1852(Integer.toString(this.currentEndMs()));
        this.refreshing = false;
        this.refreshButtons();
    }

    private void onEndEdited(String value) {
        // Ignore changes made while the box is being synced with the settings.
        if (this.refreshing || value.isEmpty()) {
            return;
        }

        // An emptied box is left as is rather than stored, and so is a number below the minimum
        // that more digits may still raise. Text that fails to parse is replaced by the stored
        // value.
        try {
            int endMs = Integer.parseInt(value);
            if (endMs >= this.minimumEndMs() || value.length() == MAX_DIGITS) {
                this.setEndMs(endMs);
            }
        } catch (NumberFormatException exception) {
            this.method_48269();
        }
    }

    /**
     * Passes the value on without clamping it here, and the box then shows whatever the settings
     * kept.
     */
    private void setEndMs(int endMs) {
        if (this.threshold == Threshold.GREEN) {
            JumpResetTimerSettings.setGreenEndMs(endMs);
        } else {
            JumpResetTimerSettings.setYellowEndMs(endMs);
        }
        this.method_48269();
    }

    private int currentEndMs() {
        return this.threshold == Threshold.GREEN
                ? JumpResetTimerSettings.greenEndMs()
                : JumpResetTimerSettings.yellowEndMs();
    }

    private int minimumEndMs() {
        // For example, green 100 gives yellow a minimum of 101.
        return this.threshold == Threshold.GREEN ? 0 : JumpResetTimerSettings.greenEndMs() + STEP_MS;
    }

    /**
     * For example, yellow 200 and timeout 300 cap green at 199 and yellow at 299.
     */
    private int maximumEndMs() {
        return this.threshold == Threshold.GREEN
                ? JumpResetTimerSettings.yellowEndMs() - STEP_MS
                : JumpResetTimerSettings.resetTimeoutMs() - STEP_MS;
    }

    private void refreshButtons() {
        // These checks limit only the step buttons, not values typed into the box.
        this.decreaseButton.field_22763 = this.currentEndMs() > this.minimumEndMs();
        this.increaseButton.field_22763 = this.currentEndMs() < this.maximumEndMs();
    }

    @Environment(EnvType.CLIENT)
    public enum Threshold {
        GREEN("options.jumpreset-timer-mod.green_end"),
        YELLOW("options.jumpreset-timer-mod.yellow_end");

        private final String translationKey;

        Threshold(String translationKey) {
            this.translationKey = translationKey;
        }
    }
}
