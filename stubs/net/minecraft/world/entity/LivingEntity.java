// Stand-in for the game's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class LivingEntity extends Entity {
	public LivingEntity(AABB boundingBox) {
		super(boundingBox);
	}
}
