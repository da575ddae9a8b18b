/*
 * Finds the fireplace feeding a chimney and spawns its smoke on the animation tick.
 * findActiveSource starts at a TOP section and walks down aligned sections, up to MAX_CHIMNEY_SCAN
 * of them. It accepts the block reached only if that block is the lit UPPER_CENTER part of a
 * loaded, valid fireplace with the same facing. animateSmoke uses the resulting stack height to
 * place faint smoke inside the stack, then emits smoke above the top unless the block above covers
 * the central channel.
 */
package com.minetix.finebrickwork.block;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BrickChimneySmokePath {
	/**
	 * Caps the downward walk, so a stack taller than this yields no source.
	 */
	public static final int MAX_CHIMNEY_SCAN = 128;

	private BrickChimneySmokePath() {
	}

	public static Optional<ActiveSource> findActiveSource(Level level, BlockPos topPos) {
		BlockState topState = level.getBlockState(topPos);
		// Only the uppermost section can be a source, so lower sections stop here.
		if (!BrickChimneySections.isSection(topState) || !topState.getValue(BrickChimneyBlock.TOP)) {
			return Optional.empty();
		}
		Direction facing = topState.getValue(BrickChimneyBlock.FACING);
		// Walk down the aligned sections until the block below the chimney is reached.
		BlockPos cursor = topPos;
		int height = 0;
		// height counts the sections passed, and cursor ends on the first non-aligned block under
		// the stack.
		while (height < MAX_CHIMNEY_SCAN && isAlignedChimney(level.getBlockState(cursor), facing)) {
			height++;
			cursor = cursor.below();
		}
		// If 128 sections were counted and another still follows, the bottom was never reached, so
		// no source is reported.
		if (height == MAX_CHIMNEY_SCAN && isAlignedChimney(level.getBlockState(cursor), facing)) {
			return Optional.empty();
		}
		BlockState fireplaceState = level.getBlockState(cursor);
		if (!(fireplaceState.getBlock() instanceof BrickFireplaceBlock)
				|| fireplaceState.getValue(BrickFireplaceBlock.PART) != BrickFireplacePart.UPPER_CENTER
				|| fireplaceState.getValue(BrickFireplaceBlock.FACING) != facing
				|| !fireplaceState.getValue(BrickFireplaceBlock.LIT)) {
			return Optional.empty();
		}
		// The fireplace is then checked as a whole from its controller position, which is derived
		// from where the upper-centre part sits.
		BlockPos controller = BrickFireplaceStructure.controllerPos(cursor, facing, BrickFireplacePart.UPPER_CENTER);
		// Both checks must pass, so a partly loaded or invalid fireplace gives no smoke.
		if (!BrickFireplaceStructure.allLoaded(level, controller, facing)
				|| !BrickFireplaceStructure.isValid(level, controller, facing)) {
			return Optional.empty();
		}
		return Optional.of(new ActiveSource(controller, height, facing));
	}

	public static boolean isAlignedChimney(BlockState state, Direction facing) {
		return BrickChimneySections.isAlignedSection(state, facing);
	}

	public static void animateSmoke(BlockState state, Level level, BlockPos pos, RandomSource random) {
		if (!state.getValue(BrickChimneyBlock.TOP)) {
			return;
		}
		findActiveSource(level, pos).ifPresent(source -> {
			// rotateLocal(0.5, 0.5) yields (0.5, 0.5) for every facing, so smoke is centred on the
			// flue.
			double[] centre = rotateLocal(0.5, 0.5, source.facing());
			// On roughly one call in 24, a wisp is added inside the stack.
			if (random.nextInt(24) == 0) {
				// height is at least 1, because the top section itself was counted. For example,
				// height 3 picks the top or one of the two sections below it.
				int segmentBelow = random.nextInt(source.height());
				BlockPos internalPos = pos.below(segmentBelow);
				level.addParticle(
						ParticleTypes.SMOKE,
						internalPos.getX() + centre[0] + (random.nextDouble() - 0.5D) * 0.1D,
						internalPos.getY() + 0.2D + random.nextDouble() * 0.6D,
						internalPos.getZ() + centre[1] + (random.nextDouble() - 0.5D) * 0.1D,
						0.0D,
						0.025D,
						0.0D);
			}
			// A covered outlet suppresses only the smoke above it; the inner wisps have already
			// been drawn.
			if (isOutletBlocked(level, pos.above(), source.facing())) {
				return;
			}
			double x = pos.getX() + centre[0] + (random.nextDouble() - 0.5D) * 0.12D;
			// Starts just above the top face.
			double y = pos.getY() + 1.03D;
			double z = pos.getZ() + centre[1] + (random.nextDouble() - 0.5D) * 0.12D;
			level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0D, 0.045D, 0.0D);
			// Large smoke appears about one time in 8 and cosy campfire smoke one in 60, both from
			// the same point with faster upward speed.
			if (random.nextInt(8) == 0) {
				level.addParticle(ParticleTypes.LARGE_SMOKE, x, y, z, 0.0D, 0.055D, 0.0D);
			}
			if (random.nextInt(60) == 0) {
				level.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y, z, 0.0D, 0.065D, 0.0D);
			}
		});
	}

	public static boolean isOutletBlocked(BlockGetter level, BlockPos abovePos, Direction facing) {
		BlockState state = level.getBlockState(abovePos);
		VoxelShape collision = state.getCollisionShape(level, abovePos, CollisionContext.empty());
		// A block with no collision, such as air, leaves the outlet open.
		if (collision.isEmpty()) {
			return false;
		}
		// The central column at x and z 0.375..0.625 matches the flue's 6..10 pixel opening. Only
		// collision that overlaps it blocks the outlet, so collision confined to the edges does
		// not.
		AABB channel = new AABB(0.375D, 0, 0.375D, 0.625D, 1.0D, 0.625D);
		return Shapes.joinIsNotEmpty(collision, Shapes.create(channel), BooleanOp.AND);
	}

	/**
	 * Turns a north-local (x, z) point into block-local coordinates with the same mapping as
	 * rotateShape. For example, EAST maps (0.2, 0.1) to (0.9, 0.2).
	 */
	public static double[] rotateLocal(double x, double z, Direction facing) {
		return switch (facing) {
			case NORTH -> new double[] { x, z };
			case EAST -> new double[] { 1.0D - z, x };
			case SOUTH -> new double[] { 1.0D - x, 1.0D - z };
			case WEST -> new double[] { z, 1.0D - x };
			default -> throw new IllegalArgumentException("Facing must be horizontal");
		};
	}

	/**
	 * controller locates the fireplace, height is the number of sections in the stack, and facing
	 * is shared by the stack and the fireplace.
	 */
	public record ActiveSource(BlockPos controller, int height, Direction facing) {
	}
}
