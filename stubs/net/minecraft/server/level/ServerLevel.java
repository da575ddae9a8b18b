// Stand-in for the game's server level: the host drives its ticks, explosions and block breaking.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
	public ServerLevel() {
		super(false);
	}

	public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
			double dx, double dy, double dz, double speed) {
		particles.add(new Particle(type, x, y, z));
		return count;
	}

	/**
	 * Host: one game tick. Scheduled ticks that are due run when their block is still there, then every
	 * entity ages a tick and is inside each block its box overlaps.
	 */
	public void tick() {
		List<ScheduledTick> waiting = List.copyOf(scheduledTicks);
		scheduledTicks.clear();
		for (ScheduledTick tick : waiting) {
			if (tick.delay() > 1) {
				scheduledTicks.add(new ScheduledTick(tick.pos(), tick.block(), tick.delay() - 1));
				continue;
			}
			BlockState state = getBlockState(tick.pos());
			if (state.is(tick.block())) state.tick(this, tick.pos(), getRandom());
		}
		for (Entity entity : List.copyOf(entities)) {
			entity.tickCount++;
			for (BlockPos pos : cellsIn(entity.getBoundingBox())) {
				getBlockState(pos).entityInside(this, pos, entity, InsideBlockEffectApplier.NOOP);
			}
		}
	}

	/** Host: an explosion reaching the given blocks; drops land in the level. */
	public void explode(Explosion explosion, BlockPos... positions) {
		for (BlockPos pos : positions) {
			BlockState state = getBlockState(pos);
			if (!state.isAir()) state.onExplosionHit(this, pos, explosion, (stack, at) -> Block.popResource(this, at, stack));
		}
	}

	/**
	 * Host: a player breaking a block. The block is told first, then removed; it drops its loot unless the
	 * player prevents drops or lacks the right tool.
	 */
	public boolean breakBlock(Player player, BlockPos pos) {
		BlockState state = getBlockState(pos);
		if (state.isAir()) return false;
		BlockState broken = state.getBlock().playerWillDestroy(this, pos, state, player);
		boolean removed = removeBlock(pos, false);
		if (removed && !player.preventsBlockDrops() && player.hasCorrectToolForDrops(broken)) {
			Block.dropResources(broken, this, pos, null, player, player.getMainHandItem());
		}
		return removed;
	}
}
