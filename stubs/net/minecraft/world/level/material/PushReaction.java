// Stand-in for the game's piston push reactions: a plain value.
package net.minecraft.world.level.material;

public enum PushReaction {
	NORMAL, DESTROY, BLOCK
}
