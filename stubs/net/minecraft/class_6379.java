// Stand-in for Minecraft's Selectable: a widget that narration and focus can select.
package net.minecraft;

public interface class_6379 {
}
