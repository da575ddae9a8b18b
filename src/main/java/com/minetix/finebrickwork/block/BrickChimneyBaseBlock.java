/*
 * Defines the bottom chimney section, a stepped brick plinth that narrows into the same hollow
 * flue as the plain section. Placement, survival and facing rules come from BrickChimneySections,
 * so both section types follow one set of rules. updateShape keeps TOP in step with the block
 * above, and TOP together with FACING picks one of eight prebuilt shapes. Smoke is handed to
 * BrickChimneySmokePath, which acts only while TOP is true.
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

public final class BrickChimneyBaseBlock extends HorizontalDirectionalBlock {
	public static final MapCodec<BrickChimneyBaseBlock> CODEC = simpleCodec(BrickChimneyBaseBlock::new);
	/**
	 * This is the same property instance as in BrickChimneyBlock, so shared code can read TOP from
	 * either block type with one key.
	 */
	public static final BooleanProperty TOP = BrickChimneyBlock.TOP;
	/**
	 * Indexed by FACING and then by TOP, and built once when the class loads.
	 */
	private static final Map<Direction, Map<Boolean, VoxelShape>> SHAPES = createShapes();

	public BrickChimneyBaseBlock(Properties properties) {
		super(properties);
		// A lone section with nothing above is a chimney top, so TOP defaults to true.
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(TOP, true));
	}

	@Override
	protected MapCodec<BrickChimneyBaseBlock> codec() {
		return CODEC;
	}

	@Override
	public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		// Placement into water or any other fluid is refused, because returning null cancels the
		// placement.
		if (!level.getFluidState(pos).is(Fluids.EMPTY)) {
			return null;
		}
		// A connecting block below or a section above dictates the facing. The facing toward the
		// player is used only when neither exists, and null means the two neighbours disagree.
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
		// Support is re-checked with the chosen facing. For example, an east-facing section below
		// forces EAST and passes, while a free-standing section on a non-sturdy top face fails.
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
		// Only a change below can remove support, and when it does the block turns to air.
		if (direction == Direction.DOWN && !state.canSurvive(level, pos)) {
			return Blocks.AIR.defaultBlockState();
		}
		if (direction == Direction.UP) {
			// Any block above that is not an aligned section counts as open sky. For example,
			// breaking the section above flips TOP back to true.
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
		return SHAPES.get(state.getValue(FACING)).get(state.getValue(TOP));
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Collision matches the outline, including the open 4x4-pixel flue in the middle.
		return getShape(state, level, pos, context);
	}

	@Override
	protected boolean useShapeForLightOcclusion(BlockState state) {
		// Light occlusion follows this hollow, tapering shape instead of a full cube.
		return true;
	}

	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
		BrickChimneySmokePath.animateSmoke(state, level, pos, random);
	}

	private static Map<Direction, Map<Boolean, VoxelShape>> createShapes() {
		// Four rings surround an opening at x and z 6 to 10. They narrow from a 16-wide plinth (y
		// 0–2) through 14 and 12 wide to a 10-wide shaft from y 6 to 14.
		VoxelShape baseBody = Shapes.or(
				box(0.0, 0.0, 0.0, 16.0, 2.0, 6.0),
				box(0.0, 0.0, 10.0, 16.0, 2.0, 16.0),
				box(0.0, 0.0, 6.0, 6.0, 2.0, 10.0),
				box(10.0, 0.0, 6.0, 16.0, 2.0, 10.0),

				box(1.0, 2.0, 1.0, 15.0, 4.0, 6.0),
				box(1.0, 2.0, 10.0, 15.0, 4.0, 15.0),
				box(1.0, 2.0, 6.0, 6.0, 4.0, 10.0),
				box(10.0, 2.0, 6.0, 15.0, 4.0, 10.0),

				box(2.0, 4.0, 2.0, 14.0, 6.0, 6.0),
				box(2.0, 4.0, 10.0, 14.0, 6.0, 14.0),
				box(2.0, 4.0, 6.0, 6.0, 6.0, 10.0),
				box(10.0, 4.0, 6.0, 14.0, 6.0, 10.0),

				box(3.0, 6.0, 3.0, 13.0, 14.0, 6.0),
				box(3.0, 6.0, 10.0, 13.0, 14.0, 13.0),
				box(3.0, 6.0, 6.0, 6.0, 14.0, 10.0),
				box(10.0, 6.0, 6.0, 13.0, 14.0, 10.0));

		// With a section above (TOP false), the 10-wide shaft runs on to y 16, so its walls meet
		// that section's 3..13 walls flush.
		VoxelShape continuation = Shapes.or(baseBody,
				box(3.0, 14.0, 3.0, 13.0, 16.0, 6.0),
				box(3.0, 14.0, 10.0, 13.0, 16.0, 13.0),
				box(3.0, 14.0, 6.0, 6.0, 16.0, 10.0),
				box(10.0, 14.0, 6.0, 13.0, 16.0, 10.0));
		// As the top (TOP true), the last 2 pixels flare out to a 12-wide rim spanning 2..14.
		VoxelShape top = Shapes.or(baseBody,
				box(2.0, 14.0, 2.0, 14.0, 16.0, 6.0),
				box(2.0, 14.0, 10.0, 14.0, 16.0, 14.0),
				box(2.0, 14.0, 6.0, 6.0, 16.0, 10.0),
				box(10.0, 14.0, 6.0, 14.0, 16.0, 10.0));
		Map<Direction, Map<Boolean, VoxelShape>> result = new EnumMap<>(Direction.class);
		for (Direction facing : Direction.Plane.HORIZONTAL) {
			Map<Boolean, VoxelShape> variants = new HashMap<>();
			// Shapes are modelled facing north and turned for each horizontal facing; false
			// selects continuation and true selects top.
			variants.put(false, BrickChimneySections.rotateShape(continuation, facing));
			variants.put(true, BrickChimneySections.rotateShape(top, facing));
			result.put(facing, Map.copyOf(variants));
		}
		return Map.copyOf(result);
	}
}
