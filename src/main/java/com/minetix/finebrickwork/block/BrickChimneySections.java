/*
 * Holds the connection rules shared by both chimney section blocks. These are what counts as a
 * section, which facing a neighbour imposes, whether a section is supported, and how
 * north-modelled shapes are turned per facing. A fireplace's UPPER_CENTER part connects only from
 * below, so a chimney can stand on a fireplace but a fireplace above never dictates facing.
 */
package com.minetix.finebrickwork.block;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public final class BrickChimneySections {
	private BrickChimneySections() {
	}

	public static boolean isSection(BlockState state) {
		return state.getBlock() instanceof BrickChimneyBlock
				|| state.getBlock() instanceof BrickChimneyBaseBlock;
	}

	public static @Nullable Direction getFacing(BlockState state) {
		// FACING read through BrickChimneyBlock also works for the base block, since both inherit
		// the same property from HorizontalDirectionalBlock.
		return isSection(state) ? state.getValue(BrickChimneyBlock.FACING) : null;
	}

	public static boolean isAlignedSection(BlockState state, Direction facing) {
		// Non-sections give null, which never equals a real facing, so they are never aligned.
		return getFacing(state) == facing;
	}

	public static @Nullable Direction connectedFacing(BlockState state, boolean allowFireplace) {
		Direction sectionFacing = getFacing(state);
		if (sectionFacing != null) {
			return sectionFacing;
		}
		if (allowFireplace
				&& state.getBlock() instanceof BrickFireplaceBlock
				&& state.getValue(BrickFireplaceBlock.PART) == BrickFireplacePart.UPPER_CENTER) {
			return state.getValue(BrickFireplaceBlock.FACING);
		}
		return null;
	}

	public static @Nullable Direction resolvePlacementFacing(LevelReader level, BlockPos pos, Direction fallbackFacing) {
		Direction belowFacing = connectedFacing(level.getBlockState(pos.below()), true);
		Direction aboveFacing = connectedFacing(level.getBlockState(pos.above()), false);
		// For example, a north-facing section below and an east-facing one above leave no valid
		// facing.
		if (belowFacing != null && aboveFacing != null && belowFacing != aboveFacing) {
			return null;
		}
		// The block below wins over the block above, and the fallback is used only when neither
		// connects.
		return belowFacing != null ? belowFacing : aboveFacing != null ? aboveFacing : fallbackFacing;
	}

	public static boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		Direction facing = state.getValue(BrickChimneyBlock.FACING);
		BlockPos belowPos = pos.below();
		BlockState below = level.getBlockState(belowPos);
		Direction belowFacing = connectedFacing(below, true);
		// A connecting block below must match this facing exactly. Sturdiness is checked only when
		// nothing connects, so a mismatched section below fails even though its top might be
		// solid.
		if (belowFacing != null) {
			return belowFacing == facing;
		}
		return below.isFaceSturdy(level, belowPos, Direction.UP);
	}

	public static boolean hasAlignedSectionAbove(LevelReader level, BlockPos pos, Direction facing) {
		return isAlignedSection(level.getBlockState(pos.above()), facing);
	}

	public static VoxelShape rotateShape(VoxelShape shape, Direction facing) {
		// The number of quarter turns: NORTH 0, EAST 1, SOUTH 2, WEST 3.
		int turns = switch (facing) {
			case NORTH -> 0;
			case EAST -> 1;
			case SOUTH -> 2;
			case WEST -> 3;
			default -> throw new IllegalArgumentException("Facing must be horizontal");
		};
		VoxelShape result = shape;
		for (int turn = 0; turn < turns; turn++) {
			// One quarter turn about the block centre, moving the north side to the east side.
			VoxelShape rotated = Shapes.empty();
			for (AABB box : result.toAabbs()) {
				// Each turn maps (x, z) to (1 - z, x). For example, the box x 0..1, z 0..0.25
				// becomes x 0.75..1, z 0..1.
				rotated = Shapes.or(rotated, Shapes.create(
						1.0D - box.maxZ,
						box.minY,
						box.minX,
						1.0D - box.minZ,
						box.maxY,
						box.maxX));
			}
			result = rotated;
		}
		// The unioned boxes are merged into a compact shape once, after all turns.
		return result.optimize();
	}

	/**
	 * A north-local shape turned once per horizontal facing, for blocks whose shape depends on FACING
	 * alone.
	 */
	public static Map<Direction, VoxelShape> rotateShapes(VoxelShape north) {
		Map<Direction, VoxelShape> result = new EnumMap<>(Direction.class);
		for (Direction facing : Direction.Plane.HORIZONTAL) {
			result.put(facing, rotateShape(north, facing));
		}
		return Map.copyOf(result);
	}
}
