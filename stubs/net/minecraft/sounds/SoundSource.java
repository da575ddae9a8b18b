// Stand-in for the game's sound categories: a plain value.
package net.minecraft.sounds;

public enum SoundSource {
	BLOCKS
}
