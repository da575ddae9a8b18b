// Stand-in for the game's VoxelShape: a set of boxes in block-local units.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) {
		this.boxes = List.copyOf(boxes);
	}

	/**
	 * Boxes come back as added, overlaps included; the game's VoxelShape rebuilds merged boxes
	 * from its voxel grid.
	 */
	public List<AABB> toAabbs() {
		return boxes;
	}

	public boolean isEmpty() {
		return boxes.isEmpty();
	}

	/** Drops repeated boxes; the covered volume stays the same. */
	public VoxelShape optimize() {
		return new VoxelShape(boxes.stream().distinct().toList());
	}

	public VoxelShape move(double dx, double dy, double dz) {
		return new VoxelShape(boxes.stream().map(box -> box.move(dx, dy, dz)).toList());
	}

	public AABB bounds() {
		if (isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
		return new AABB(
				boxes.stream().mapToDouble(b -> b.minX).min().getAsDouble(),
				boxes.stream().mapToDouble(b -> b.minY).min().getAsDouble(),
				boxes.stream().mapToDouble(b -> b.minZ).min().getAsDouble(),
				boxes.stream().mapToDouble(b -> b.maxX).max().getAsDouble(),
				boxes.stream().mapToDouble(b -> b.maxY).max().getAsDouble(),
				boxes.stream().mapToDouble(b -> b.maxZ).max().getAsDouble());
	}
}
