/*
 * Defines the plain chimney shaft section, a hollow brick flue that stacks on a fireplace's upper
 * centre, on another section, or on any sturdy top face. Placement, survival and facing come from
 * BrickChimneySections, and updateShape keeps TOP equal to "no aligned section above". getShape
 * picks a prebuilt shape by FACING and TOP. TOP is declared here and reused by the base block, and
 * only a section with TOP true drives smoke through BrickChimneySmokePath.
 */
package com.minetix.finebrickwork.block;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public final class BrickChimneyBlock extends HorizontalDirectionalBlock {
	public static final MapCodec<BrickChimneyBlock> CODEC = simpleCodec(BrickChimneyBlock::new);
	/**
	 * Shared with BrickChimneyBaseBlock. True marks the uppermost section of a stack, the only one
	 * that emits smoke.
	 */
	public static final BooleanProperty TOP = BooleanProperty.create("top");
	private static final Map<Direction, Map<Boolean, VoxelShape>> SHAPES = createShapes();

	public BrickChimneyBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(TOP, true));
	}

	@Override
	protected MapCodec<BrickChimneyBlock> codec() {
		return CODEC;
	}

	@Override
	public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		// Returning null here refuses placement into any fluid.
		if (!level.getFluidState(pos).is(Fluids.EMPTY)) {
			return null;
		}
		// Facing is inherited from a connecting neighbour. Null, meaning the block below and the
		// block above face different ways, cancels the placement.
		Direction facing = BrickChimneySections.resolvePlacementFacing(
				level,
				pos,
				context.getHorizontalDirection().getOpposite());
		if (facing == null) {
			return null;
		}
		BlockState state = defaultBlockState()
				.setValue(FACING, facing)
				.setValue(TOP, !BrickChimneySections.hasAlignedSectionAbove(level, pos, facing));
		// The facing chosen above must also satisfy the survival rule, or nothing is placed.
		return state.canSurvive(level, pos) ? state : null;
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		return BrickChimneySections.canSurvive(state, level, pos);
	}

	@Override
	protected BlockState updateShape(
			BlockState state,
			LevelReader level,
			ScheduledTickAccess ticks,
			BlockPos pos,
			Direction direction,
			BlockPos neighbourPos,
			BlockState neighbourState,
			RandomSource random) {
		// Losing support below breaks the section to air.
		if (direction == Direction.DOWN && !state.canSurvive(level, pos)) {
			return Blocks.AIR.defaultBlockState();
		}
		if (direction == Direction.UP) {
			// The flag is recomputed from the new block above. A section stacked on top clears TOP
			// here, and removing that section sets it again.
			boolean top = !BrickChimneySections.isAlignedSection(neighbourState, state.getValue(FACING));
			if (top != state.getValue(TOP)) {
				return state.setValue(TOP, top);
			}
		}
		return super.updateShape(state, level, ticks, pos, direction, neighbourPos, neighbourState, random);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, TOP);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Every FACING and TOP pair has an entry, so this lookup cannot miss.
		return SHAPES.get(state.getValue(FACING)).get(state.getValue(TOP));
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Collision reuses the outline, hollow flue included.
		return getShape(state, level, pos, context);
	}

	@Override
	protected boolean useShapeForLightOcclusion(BlockState state) {
		// Occlusion uses the shape, so the open centre is not treated as solid.
		return true;
	}

	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
		BrickChimneySmokePath.animateSmoke(state, level, pos, random);
	}

	private static Map<Direction, Map<Boolean, VoxelShape>> createShapes() {
		// A 10-pixel square shaft (3..13) with 3-pixel walls around a 4x4 opening. It runs the
		// full height so stacked sections join without gaps.
		VoxelShape continuation = Shapes.or(
				box(3.0, 0.0, 3.0, 13.0, 16.0, 6.0),
				box(3.0, 0.0, 10.0, 13.0, 16.0, 13.0),
				box(3.0, 0.0, 6.0, 6.0, 16.0, 10.0),
				box(10.0, 0.0, 6.0, 13.0, 16.0, 10.0));
		// The top keeps the shaft up to y 14, then widens to a 12-pixel rim (2..14) for the last 2
		// pixels.
		VoxelShape top = Shapes.or(
				box(3.0, 0.0, 3.0, 13.0, 14.0, 6.0),
				box(3.0, 0.0, 10.0, 13.0, 14.0, 13.0),
				box(3.0, 0.0, 6.0, 6.0, 14.0, 10.0),
				box(10.0, 0.0, 6.0, 13.0, 14.0, 10.0),
				box(2.0, 14.0, 2.0, 14.0, 16.0, 6.0),
				box(2.0, 14.0, 10.0, 14.0, 16.0, 14.0),
				box(2.0, 14.0, 6.0, 6.0, 16.0, 10.0),
				box(10.0, 14.0, 6.0, 14.0, 16.0, 10.0));
		Map<Direction, Map<Boolean, VoxelShape>> result = new EnumMap<>(Direction.class);
		for (Direction facing : Direction.Plane.HORIZONTAL) {
			Map<Boolean, VoxelShape> variants = new HashMap<>();
			// Both variants are modelled facing north and turned per facing.
			variants.put(false, BrickChimneySections.rotateShape(continuation, facing));
			variants.put(true, BrickChimneySections.rotateShape(top, facing));
			result.put(facing, Map.copyOf(variants));
		}
		return Map.copyOf(result);
	}
}
