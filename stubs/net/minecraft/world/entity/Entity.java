// Stand-in for the game's Entity: a bounding box, flags the host sets, and a record of fire and damage.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.phys.AABB;

public class Entity {
	public int tickCount;
	public boolean fireImmune;
	public boolean spectator;
	public boolean invulnerable;
	/** Host record: seconds of fire set, and the damage sources taken, in order. */
	public final List<Float> ignitions = new ArrayList<>();
	public final List<DamageSource> damage = new ArrayList<>();
	private final AABB boundingBox;
	private Direction direction = Direction.NORTH;

	public Entity(AABB boundingBox) {
		this.boundingBox = boundingBox;
	}

	public AABB getBoundingBox() {
		return boundingBox;
	}

	/** The horizontal direction the entity looks in. */
	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public boolean fireImmune() {
		return fireImmune;
	}

	public boolean isSpectator() {
		return spectator;
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	public void igniteForSeconds(float seconds) {
		ignitions.add(seconds);
	}

	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		damage.add(source);
		return true;
	}
}
