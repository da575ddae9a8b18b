// Stand-in for the game's shared block state properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
	public static final BooleanProperty LIT = BooleanProperty.create("lit");
	public static final EnumProperty<Direction> HORIZONTAL_FACING =
			EnumProperty.create("facing", Direction.class, Direction.Plane.HORIZONTAL);

	private BlockStateProperties() {
	}
}
