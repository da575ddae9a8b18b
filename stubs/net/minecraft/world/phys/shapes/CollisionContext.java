// Stand-in for the game's collision context: a plain value naming the entity, if any.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public record CollisionContext(Entity entity) {
	private static final CollisionContext EMPTY = new CollisionContext(null);

	public static CollisionContext empty() {
		return EMPTY;
	}

	public static CollisionContext of(Entity entity) {
		return new CollisionContext(entity);
	}
}
