// Stand-in for the game's level: block states in memory (air elsewhere) changed under the game's update
// flags, plus records of what the game would only show: particles, sounds, game events and dropped items.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Level implements LevelReader, ScheduledTickAccess {
	public static final int MIN_Y = -64;
	public static final int MAX_Y = 320;
	public static final int MAX_UPDATE_DEPTH = 512;

	/** Host records and settings. */
	public final List<ItemStack> drops = new ArrayList<>();
	public final List<Particle> particles = new ArrayList<>();
	public final List<SoundEvent> sounds = new ArrayList<>();
	public final List<GameEvent> gameEvents = new ArrayList<>();
	public final List<Entity> entities = new ArrayList<>();
	public final Set<BlockPos> unloaded = new HashSet<>();

	protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final boolean clientSide;
	private final RandomSource random = RandomSource.create(0L);
	private final WorldBorder worldBorder = new WorldBorder();
	private final DamageSources damageSources = new DamageSources();

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	public FluidState getFluidState(BlockPos pos) {
		return getBlockState(pos).getFluidState();
	}

	public boolean isInsideBuildHeight(BlockPos pos) {
		return pos.getY() >= MIN_Y && pos.getY() < MAX_Y;
	}

	public WorldBorder getWorldBorder() {
		return worldBorder;
	}

	public boolean isLoaded(BlockPos pos) {
		return !unloaded.contains(pos);
	}

	public RandomSource getRandom() {
		return random;
	}

	public DamageSources damageSources() {
		return damageSources;
	}

	/** False when an entity other than a spectator stands in the state's collision shape. */
	public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) {
		VoxelShape shape = state.getCollisionShape(this, pos, context).move(pos.getX(), pos.getY(), pos.getZ());
		return entities.stream().filter(entity -> !entity.isSpectator())
				.noneMatch(entity -> shape.toAabbs().stream().anyMatch(entity.getBoundingBox()::intersects));
	}

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		return setBlock(pos, state, flags, MAX_UPDATE_DEPTH);
	}

	/**
	 * Returns false outside the build height or when nothing changes. UPDATE_NEIGHBORS tells the six
	 * neighbours; unless UPDATE_KNOWN_SHAPE, each neighbour's shape is updated and set back, a neighbour
	 * turned to air being destroyed with its drops. As in the game, UPDATE_NEIGHBORS and
	 * UPDATE_SUPPRESS_DROPS do not pass on to the neighbours.
	 */
	private boolean setBlock(BlockPos pos, BlockState state, int flags, int depth) {
		BlockState old = getBlockState(pos);
		if (!isInsideBuildHeight(pos) || old.equals(state)) return false;
		if (state.isAir()) blocks.remove(pos);
		else blocks.put(pos, state);
		if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, old.getBlock(), null);
		if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && depth > 0) {
			updateNeighbourShapes(pos, state, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), depth - 1);
		}
		return true;
	}

	/** Each neighbour's shape is updated against the state at the position and set back with the flags. */
	public void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int depth) {
		for (Direction direction : Direction.values()) {
			BlockPos neighbourPos = pos.relative(direction);
			BlockState neighbour = getBlockState(neighbourPos);
			BlockState updated = neighbour.updateShape(this, this, neighbourPos, direction.getOpposite(), pos, state, random);
			if (updated.equals(neighbour)) continue;
			if (!updated.isAir()) {
				setBlock(neighbourPos, updated, flags, depth);
			} else if (!clientSide) {
				destroyBlock(neighbourPos, true, null, depth);
			}
		}
	}

	public void updateNeighborsAt(BlockPos pos, Block block, Orientation orientation) {
		for (Direction direction : Direction.values()) {
			BlockPos neighbourPos = pos.relative(direction);
			getBlockState(neighbourPos).handleNeighborChanged(this, neighbourPos, block, false);
		}
	}

	public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker, int depth) {
		BlockState state = getBlockState(pos);
		if (state.isAir()) return false;
		if (drop) Block.dropResources(state, this, pos, null, breaker, ItemStack.EMPTY);
		boolean removed = setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL, depth);
		if (removed) gameEvent(GameEvent.BLOCK_DESTROY, pos, GameEvent.Context.of(breaker, state));
		return removed;
	}

	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
	}

	/** A tick already waiting for the same block at the same position is not scheduled twice. */
	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		if (scheduledTicks.stream().noneMatch(tick -> tick.pos().equals(pos) && tick.block() == block)) {
			scheduledTicks.add(new ScheduledTick(pos, block, delay));
		}
	}

	/** Host: a player's click with the item in that hand on the block at the position. */
	public InteractionResult useItemOn(Player player, InteractionHand hand, BlockPos pos) {
		InteractionResult result = getBlockState(pos).useItemOn(player.getItemInHand(hand), this, player, hand,
				new BlockHitResult(pos, Direction.UP));
		if (result.heldItemTransformedTo() != null) player.setItemInHand(hand, result.heldItemTransformedTo());
		return result;
	}

	public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(sound);
	}

	public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
		sounds.add(sound);
	}

	public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) {
		gameEvents.add(event);
	}

	public void addParticle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
		particles.add(new Particle(type, x, y, z));
	}

	/** The cells that a box overlaps. */
	protected static List<BlockPos> cellsIn(AABB box) {
		List<BlockPos> cells = new ArrayList<>();
		for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
			for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
				for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) cells.add(new BlockPos(x, y, z));
			}
		}
		return cells;
	}

	public record Particle(ParticleOptions type, double x, double y, double z) {
	}

	public record ScheduledTick(BlockPos pos, Block block, int delay) {
	}
}
