// Stand-in for the game's shape operations; only AND is joined here.
package net.minecraft.world.phys.shapes;

public enum BooleanOp {
	AND
}
