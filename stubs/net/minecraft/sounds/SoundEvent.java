// Stand-in for the game's sound event: a plain value.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
