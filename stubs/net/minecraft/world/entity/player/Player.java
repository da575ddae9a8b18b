// Stand-in for the game's Player: survival or creative, the held items, and the stats it is awarded.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Player extends LivingEntity {
	/** Host record of awarded stats, in order. */
	public final List<Stat<?>> stats = new ArrayList<>();
	private final Abilities abilities = new Abilities();
	private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

	/** A player standing away from the blocks, so it never obstructs a placement. */
	public Player(boolean creative) {
		super(new AABB(1000.0, 0.0, 1000.0, 1000.6, 1.8, 1000.6));
		abilities.instabuild = creative;
	}

	public Abilities getAbilities() {
		return abilities;
	}

	public boolean hasInfiniteMaterials() {
		return abilities.instabuild;
	}

	public boolean preventsBlockDrops() {
		return abilities.instabuild;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return hands.getOrDefault(hand, ItemStack.EMPTY);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		hands.put(hand, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public boolean hasCorrectToolForDrops(BlockState state) {
		return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state);
	}

	public void awardStat(Stat<?> stat) {
		stats.add(stat);
	}
}
