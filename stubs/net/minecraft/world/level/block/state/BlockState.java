// Stand-in for the game's block state: a block and a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
	private static final AABB FULL_CUBE = new AABB(0, 0, 0, 1, 1, 1);

	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
		this.block = block;
		this.values = Map.copyOf(values);
	}

	public Block getBlock() {
		return block;
	}

	public boolean is(Block other) {
		return block == other;
	}

	public boolean is(TagKey<Block> tag) {
		return tag.contains(block.getId().location());
	}

	public boolean isAir() {
		return block == Blocks.AIR;
	}

	public <T extends Comparable<T>> T getValue(Property<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
		@SuppressWarnings("unchecked")
		T typed = (T) value;
		return typed;
	}

	/**
	 * Each call builds a new state, while the game returns a shared, precomputed one, so states
	 * must be compared with equals here, not ==.
	 */
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
		if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value);
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}

	/** The serialized value of the named property, or null when the block has no such property. */
	public String getSerializedValue(String name) {
		for (Property<?> property : values.keySet()) {
			if (property.getName().equals(name)) return serialize(property);
		}
		return null;
	}

	private <T extends Comparable<T>> String serialize(Property<T> property) {
		return property.getName(getValue(property));
	}

	public int getLightEmission() {
		return block.properties.lightEmission.applyAsInt(this);
	}

	public SoundType getSoundType() {
		return block.properties.soundType;
	}

	public boolean requiresCorrectToolForDrops() {
		return block.properties.requiresCorrectToolForDrops;
	}

	public FluidState getFluidState() {
		return block.getFluidState(this);
	}

	public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
		return block.getShape(this, level, pos, context);
	}

	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
		return block.getCollisionShape(this, level, pos, context);
	}

	/** A face is sturdy where the block's shape fills the whole cube. */
	public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
		// The face is ignored and the whole shape must contain the full cube, whereas the game
		// tests the given face, so a slab's bottom is sturdy there but not here.
		return getShape(level, pos, CollisionContext.empty()).toAabbs().contains(FULL_CUBE);
	}

	public boolean canBeReplaced(BlockPlaceContext context) {
		return block.canBeReplaced(this, context);
	}

	public boolean canSurvive(LevelReader level, BlockPos pos) {
		return block.canSurvive(this, level, pos);
	}

	public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction,
			BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		return block.updateShape(this, level, ticks, pos, direction, neighborPos, neighborState, random);
	}

	public void updateNeighbourShapes(Level level, BlockPos pos, int flags) {
		level.updateNeighbourShapes(pos, this, flags, Level.MAX_UPDATE_DEPTH);
	}

	public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, boolean movedByPiston) {
		block.neighborChanged(this, level, pos, neighborBlock, movedByPiston);
	}

	public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
		block.tick(this, level, pos, random);
	}

	public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
		return block.useItemOn(stack, this, level, hit.blockPos(), player, hand, hit);
	}

	public void entityInside(Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effect) {
		block.entityInside(this, level, pos, entity, effect, true);
	}

	public void onExplosionHit(ServerLevel level, BlockPos pos, Explosion explosion, BiConsumer<ItemStack, BlockPos> dropConsumer) {
		block.onExplosionHit(this, level, pos, explosion, dropConsumer);
	}

	public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, boolean includeData) {
		return block.getCloneItemStack(level, pos, this, includeData);
	}

	public BlockState rotate(Rotation rotation) {
		return block.rotate(this, rotation);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockState other && block == other.block && values.equals(other.values);
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(block) * 31 + values.hashCode();
	}

	@Override
	public String toString() {
		// Even a block without properties prints its id with empty brackets, while the game prints
		// Block{id} and leaves the brackets out.
		return block.getId().location() + values.keySet().stream().map(p -> p.getName() + "=" + serialize(p))
				.sorted().collect(Collectors.joining(",", "[", "]"));
	}
}
