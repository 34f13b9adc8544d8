/*
 * Builds one settings row with a label on the left and a single button on the right that switches
 * JumpResetTimerSettings between continuous and intermittent display. Each press calls
 * toggleContinuousDisplay and then method_48269, which relabels the button from the newly stored
 * state, so the text follows the setting rather than counting presses.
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
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_459;
import net.minecraft.class_6379;

@Environment(EnvType.CLIENT)
public final class JumpResetTimerDisplayModeEntry extends class_459.class_461 {
    private static final class_2561 NAME = class_2561.method_43471("options.jumpreset-timer-mod.display_mode");
    private static final int BUTTON_WIDTH = 75;
    private static final int BUTTON_HEIGHT = 20;
    private static final int TEXT_COLOR = -1;

    private final class_4185 modeButton;

    public JumpResetTimerDisplayModeEntry() {
        this.modeButton = class_4185.method_46430(statusText(), button -> {
                    JumpResetTimerSettings.toggleContinuousDisplay();
                    this.method_48269();
                })
                .method_46434(0, 0, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431();
    }

    @Override
    public void method_25343(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
        class_327 font = class_310.method_1551().field_1772;
        // The button is pinned to the row's right edge; for example, x=10 and entryWidth=300 place
        // it at 235.
        this.modeButton.method_48229(x + entryWidth - BUTTON_WIDTH, y);
        this.modeButton.method_25394(graphics, mouseX, mouseY, tickDelta);
        // The label's y is offset by half of entryHeight minus the font's 9 px line height, so a
        // 20-high row gives y+5.
        graphics.method_27535(font, NAME, x, y + (entryHeight - font.field_2000) / 2, TEXT_COLOR);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return ImmutableList.of(this.modeButton);
    }

    @Override
    public List<? extends class_6379> method_37025() {
        return ImmutableList.of(this.modeButton);
    }

    void method_48269() {
        this.modeButton.method_25355(statusText());
    }

    /**
     * Reads the mode on each call, so the same method serves the first label and every relabel.
     */
    private static class_2561 statusText() {
        return class_2561.method_43471(JumpResetTimerSettings.isContinuousDisplay()
                ? "options.jumpreset-timer-mod.continuous"
                : "options.jumpreset-timer-mod.intermittent");
    }
}
