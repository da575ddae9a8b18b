// Stand-in for the game's particle types: plain values.
package net.minecraft.core.particles;

/**
 * Plain named records here; the game's constants are registered particle types.
 */
public final class ParticleTypes {
	public static final ParticleOptions FLAME = new ParticleOptions("flame");
	public static final ParticleOptions SMALL_FLAME = new ParticleOptions("small_flame");
	public static final ParticleOptions SMOKE = new ParticleOptions("smoke");
	public static final ParticleOptions LARGE_SMOKE = new ParticleOptions("large_smoke");
	public static final ParticleOptions CAMPFIRE_COSY_SMOKE = new ParticleOptions("campfire_cosy_smoke");
	public static final ParticleOptions CLOUD = new ParticleOptions("cloud");
	public static final ParticleOptions SPLASH = new ParticleOptions("splash");

	private ParticleTypes() {
	}
}
