// Stand-in for the game's neighbour update orientation; only null is passed here.
package net.minecraft.world.level.redstone;

public final class Orientation {
	private Orientation() {
	}
}
