// Stand-in for the game's vanilla blocks: air, a full stone cube and water.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
	public static final Block AIR = new Block(props("air").noCollision().replaceable());
	public static final Block STONE = new Block(props("stone").requiresCorrectToolForDrops());
	/**
	 * A plain block with a fixed water fluid state, unlike the game's liquid block.
	 */
	public static final Block WATER = new Block(props("water").noCollision().replaceable()) {
		@Override
		protected FluidState getFluidState(BlockState state) {
			return Fluids.WATER.defaultFluidState();
		}
	};

	private Blocks() {
	}

	private static Properties props(String path) {
		return Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path)));
	}
}
