// Stand-in for the game's explosion: its source entity and radius.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public record Explosion(Entity directSourceEntity, float radius) {
	public Entity getDirectSourceEntity() {
		return directSourceEntity;
	}
}
