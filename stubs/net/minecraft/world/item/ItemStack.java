// Stand-in for the game's ItemStack: an item, a count and the damage taken.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

	private final Item item;
	private int count;
	private int damage;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item.asItem();
		this.count = count;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public boolean is(TagKey<Item> tag) {
		return getItem().is(tag);
	}

	public boolean isEmpty() {
		return item == Items.AIR || count <= 0;
	}

	public int getCount() {
		return count;
	}

	public int getDamageValue() {
		return damage;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	/** Uses up items, except for a player with infinite materials. */
	public void consume(int amount, LivingEntity entity) {
		if (!(entity instanceof Player player) || !player.hasInfiniteMaterials()) shrink(amount);
	}

	/** Damages the item, breaking it at its durability; a player with infinite materials does not wear it. */
	public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
		if (item.getMaxDamage() <= 0 || entity instanceof Player player && player.hasInfiniteMaterials()) return;
		damage += amount;
		if (damage >= item.getMaxDamage()) shrink(1);
	}

	public boolean isCorrectToolForDrops(BlockState state) {
		return getItem().tool() != null && state.is(getItem().tool());
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
