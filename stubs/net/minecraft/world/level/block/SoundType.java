// Stand-in for the game's block sound sets.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public record SoundType(SoundEvent placeSound) {
	public static final SoundType STONE = new SoundType(SoundEvents.STONE_PLACE);

	public SoundEvent getPlaceSound() {
		return placeSound;
	}
}
