package com.minetix.finebrickwork.block;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Brick sill: a ledge across the full width of the wall below a window. FACING points away from the
 * wall it stands against, toward the player who placed it.
 */
public final class BrickSillBlock extends HorizontalDirectionalBlock {
	public static final MapCodec<BrickSillBlock> CODEC = simpleCodec(BrickSillBlock::new);
	/**
	 * Units are sixteenths of a block: a 3-high ledge reaching 10 out from the wall. Defined facing
	 * north, where the back is z 16, and turned once per facing.
	 */
	private static final Map<Direction, VoxelShape> SHAPES = BrickChimneySections.rotateShapes(
			box(0.0, 0.0, 6.0, 16.0, 3.0, 16.0));

	public BrickSillBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
	}

	@Override
	public MapCodec<BrickSillBlock> codec() {
		return CODEC;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPES.get(state.getValue(FACING));
	}
}
