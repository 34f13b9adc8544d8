/*
 * Builds the settings row that turns the jump reset timer display on and off, with a label on the
 * left and one button on the right. A press calls toggleDisplayEnabled and then method_48269,
 * which rebuilds the button text from the stored state.
 */
package net.minecraft.client.gui.screens.options.controls;

import com.google.common.collect.ImmutableList;

import java.util.List;

import nordetro.jumptimer.net.client.JumpResetTimerSettings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_459;
import net.minecraft.class_6379;

@Environment(EnvType.CLIENT)
public final class JumpResetTimerToggleEntry extends class_459.class_461 {
    private static final class_2561 NAME = class_2561.method_43471("options.jumpreset-timer-mod.display");
    private static final int BUTTON_WIDTH = 75;
    private static final int BUTTON_HEIGHT = 20;
    private static final int TEXT_COLOR = -1;

    private final class_4185 toggleButton;

    public JumpResetTimerToggleEntry() {
        this.toggleButton = class_4185.method_46430(statusText(), button -> {
                    JumpResetTimerSettings.toggleDisplayEnabled();
                    this.method_48269();
                })
                .method_46434(0, 0, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431();
    }

    @Override
    public void method_25343(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
        class_327 font = class_310.method_1551().field_1772;
        // The button is right-aligned; for example, x=10 and entryWidth=300 place the 75-wide
        // button at 235.
        this.toggleButton.method_48229(x + entryWidth - BUTTON_WIDTH, y);
        this.toggleButton.method_25394(graphics, mouseX, mouseY, tickDelta);
        graphics.method_27535(font, NAME, x, y + (entryHeight - font.field_2000) / 2, TEXT_COLOR);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return ImmutableList.of(this.toggleButton);
    }

    @Override
    public List<? extends class_6379> method_37025() {
        return ImmutableList.of(this.toggleButton);
    }

    /**
     * Relabels from settings rather than flipping local state, so the text cannot drift from the
     * stored flag.
     */
    void method_48269() {
        this.toggleButton.method_25355(statusText());
    }

    /**
     * Picks the on or off key and styles it with field_1060 when enabled and field_1061 otherwise,
     * reading isDisplayEnabled for both choices.
     */
    private static class_2561 statusText() {
        return class_2561.method_43471(JumpResetTimerSettings.isDisplayEnabled()
                        ? "options.jumpreset-timer-mod.on"
                        : "options.jumpreset-timer-mod.off")
                .method_27692(JumpResetTimerSettings.isDisplayEnabled() ? class_124.field_1060 : class_124.field_1061);
    }
}
