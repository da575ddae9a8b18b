// Stand-in for the game's Direction.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int stepX;
	private final int stepY;
	private final int stepZ;

	Direction(int stepX, int stepY, int stepZ) {
		this.stepX = stepX;
		this.stepY = stepY;
		this.stepZ = stepZ;
	}

	public int getStepX() {
		return stepX;
	}

	public int getStepY() {
		return stepY;
	}

	public int getStepZ() {
		return stepZ;
	}

	public Direction getOpposite() {
		return switch (this) {
			case DOWN -> UP;
			case UP -> DOWN;
			case NORTH -> SOUTH;
			case SOUTH -> NORTH;
			case WEST -> EAST;
			case EAST -> WEST;
		};
	}

	/** Seen from above; vertical directions have no clockwise neighbour. */
	public Direction getClockWise() {
		List<Direction> ring = Plane.HORIZONTAL.directions;
		if (!ring.contains(this)) throw new IllegalStateException("Unable to get clockwise direction of " + this);
		return ring.get((ring.indexOf(this) + 1) % 4);
	}

	/**
	 * For UP or DOWN this throws with getClockWise's clockwise message, while the game's method
	 * throws its own counter-clockwise one.
	 */
	public Direction getCounterClockWise() {
		return getClockWise().getOpposite();
	}

	@Override
	public String getSerializedName() {
		return name().toLowerCase(java.util.Locale.ROOT);
	}

	public enum Plane implements Iterable<Direction> {
		/**
		 * Only the horizontal plane exists here; the game's Plane also has VERTICAL, holding UP
		 * and DOWN.
		 */
		HORIZONTAL(NORTH, EAST, SOUTH, WEST);

		private final List<Direction> directions;

		Plane(Direction... directions) {
			this.directions = List.of(directions);
		}

		@Override
		public Iterator<Direction> iterator() {
			return directions.iterator();
		}
	}
}
