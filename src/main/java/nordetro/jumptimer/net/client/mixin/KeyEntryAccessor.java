/*
 * Gives the mod read access to field_2740 of class_459.class_462, through an accessor method that
 * Mixin generates when it applies this interface.
 */
package nordetro.jumptimer.net.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;
import net.minecraft.class_459;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_459.class_462.class)
public interface KeyEntryAccessor {
	/**
	 * Reads the key mapping that the entry edits.
	 */
	@Accessor("field_2740")
	class_304 jumpreset$getKey();
}
