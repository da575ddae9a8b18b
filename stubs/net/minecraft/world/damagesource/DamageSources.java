// Stand-in for the game's damage sources.
package net.minecraft.world.damagesource;

public final class DamageSources {
	private static final DamageSource CAMPFIRE = new DamageSource("campfire");

	public DamageSource campfire() {
		return CAMPFIRE;
	}
}
