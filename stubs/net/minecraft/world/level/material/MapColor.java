// Stand-in for the game's map colours: a plain value.
package net.minecraft.world.level.material;

public record MapColor(int col) {
	public static final MapColor COLOR_RED = new MapColor(0x993333);
}
