/*
 * Builds the settings row for the reset timeout, with the same minus, edit box and plus layout as
 * the threshold rows but stepping by 10 ms. Button presses and typed numbers (once not still short
 * of the minimum) both go through setTimeout into JumpResetTimerSettings. After that,
 * method_48269 copies the stored timeout back into the box. The step buttons are limited by the
 * yellow end value below and by 500 above, and both limits are checked again on every render.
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
public final class JumpResetTimerTimeoutEntry extends class_459.class_461 {
    private static final class_2561 NAME = class_2561.method_43471("options.jumpreset-timer-mod.reset_timeout");
    private static final int STEP_MS = 10;
    private static final int STEP_BUTTON_WIDTH = 22;
    private static final int EDIT_BOX_WIDTH = 52;
    private static final int MAX_DIGITS = 3;
    private static final int BUTTON_HEIGHT = 20;
    private static final int GAP = 4;
    private static final int TEXT_COLOR = -1;

    private final class_4185 decreaseButton;
    private final class_342 timeoutEditBox;
    private final class_4185 increaseButton;
    /**
     * Raised only while method_48269 writes the box, so onTimeoutEdited skips that change.
     */
    private boolean refreshing;

    public JumpResetTimerTimeoutEntry() {
        class_327 font = class_310.method_1551().field_1772;
        this.decreaseButton = class_4185.method_46430(class_2561.method_43470("-"),
                        button -> this.setTimeout(JumpResetTimerSettings.resetTimeoutMs() - STEP_MS))
                .method_46434(0, 0, STEP_BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431();
        this.timeoutEditBox = new class_342(font, 0, 0, EDIT_BOX_WIDTH, BUTTON_HEIGHT, NAME);
        this.timeoutEditBox.method_1880(MAX_DIGITS);
        this.timeoutEditBox.method_1890(value -> value.isEmpty() || value.chars().allMatch(Character::isDigit));
        this.timeoutEditBox.method_1852(Integer.toString(JumpResetTimerSettings.resetTimeoutMs()));
        this.timeoutEditBox.method_1863(this::onTimeoutEdited);
        this.increaseButton = class_4185.method_46430(class_2561.method_43470("+"),
                        button -> this.setTimeout(JumpResetTimerSettings.resetTimeoutMs() + STEP_MS))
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
        this.timeoutEditBox.method_46421(editX);
        this.timeoutEditBox.method_46419(y);
        this.increaseButton.method_48229(plusX, y);

        // Checked every frame because the lower bound reads the yellow end, which the yellow row
        // can change at any time.
        this.refreshButtons();
        this.decreaseButton.method_25394(graphics, mouseX, mouseY, tickDelta);
        this.timeoutEditBox.method_25394(graphics, mouseX, mouseY, tickDelta);
        this.increaseButton.method_25394(graphics, mouseX, mouseY, tickDelta);
        graphics.method_27535(font, NAME, x, y + (entryHeight - font.field_2000) / 2, TEXT_COLOR);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return ImmutableList.of(this.decreaseButton, this.timeoutEditBox, this.increaseButton);
    }

    @Override
    public List<? extends class_6379> method_37025() {
        return ImmutableList.of(this.decreaseButton, this.timeoutEditBox, this.increaseButton);
    }

    void method_48269() {
        this.refreshing = true;
        this.timeoutEditBox.method_1852(Integer.toString(JumpResetTimerSettings.resetTimeoutMs()));
        this.refreshing = false;
        this.refreshButtons();
    }

    private void onTimeoutEdited(String value) {
        // Ignore changes made while the box is being synced with the settings.
        if (this.refreshing || value.isEmpty()) {
            return;
        }

        // Clearing the box to retype keeps the stored timeout, and so does a number below yellow + 1
        // that more digits may still raise. Text that will not parse is replaced by the stored
        // value.
        try {
            int timeoutMs = Integer.parseInt(value);
            if (timeoutMs > JumpResetTimerSettings.yellowEndMs() || value.length() == MAX_DIGITS) {
                this.setTimeout(timeoutMs);
            }
        } catch (NumberFormatException exception) {
            this.method_48269();
        }
    }

    /**
     * Passes the value on unclamped, and the box then shows whatever the settings stored.
     */
    private void setTimeout(int timeoutMs) {
        JumpResetTimerSettings.setResetTimeoutMs(timeoutMs);
        this.method_48269();
    }

    private void refreshButtons() {
        // Minus stays enabled while the timeout is above yellow + 1, so with yellow at 200 it
        // turns off at 201; plus stays enabled below 500. Typed values are not bound by these
        // checks.
        this.decreaseButton.field_22763 = JumpResetTimerSettings.resetTimeoutMs() > JumpResetTimerSettings.yellowEndMs() + 1;
        this.increaseButton.field_22763 = JumpResetTimerSettings.resetTimeoutMs() < JumpResetTimerSettings.MAX_RESET_TIMEOUT_MS;
    }
}
