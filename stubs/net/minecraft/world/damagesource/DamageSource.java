// Stand-in for the game's damage source: a plain value naming its type.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
