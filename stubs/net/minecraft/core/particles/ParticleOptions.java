// Stand-in for the game's particle options: a plain value naming the particle type.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
