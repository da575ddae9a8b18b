// Stand-in for the game's sound events: plain values.
package net.minecraft.sounds;

/**
 * Plain values here; the game registers each of its sound events.
 */
public final class SoundEvents {
	public static final SoundEvent STONE_PLACE = new SoundEvent("block.stone.place");
	public static final SoundEvent FIRECHARGE_USE = new SoundEvent("item.firecharge.use");
	public static final SoundEvent FLINTANDSTEEL_USE = new SoundEvent("item.flintandsteel.use");
	public static final SoundEvent FIRE_EXTINGUISH = new SoundEvent("block.fire.extinguish");
	public static final SoundEvent FIRE_AMBIENT = new SoundEvent("block.fire.ambient");

	private SoundEvents() {
	}
}
