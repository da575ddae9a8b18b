// Stand-in for the game's vanilla items: those the mod names, the building-blocks tab around bricks, and tools.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;

public final class Items {
	public static final Item AIR = new Item(props("air"));
	/**
	 * Plain items here, whereas the game makes these block items that place their blocks.
	 */
	public static final Item STONE_BRICKS = new Item(props("stone_bricks"));
	public static final Item BRICKS = new Item(props("bricks"));
	public static final Item BRICK_STAIRS = new Item(props("brick_stairs"));
	public static final Item FLINT_AND_STEEL = new Item(props("flint_and_steel").durability(64));
	public static final Item FIRE_CHARGE = new Item(props("fire_charge"));
	public static final Item BUCKET = new BucketItem(props("bucket"));
	public static final Item WATER_BUCKET = new BucketItem(props("water_bucket"));
	public static final Item IRON_SHOVEL = new Item(props("iron_shovel").durability(250).tag(ItemTags.SHOVELS));
	public static final Item IRON_PICKAXE = new Item(props("iron_pickaxe").durability(250).tool(BlockTags.MINEABLE_WITH_PICKAXE));

	private Items() {
	}

	private static Item.Properties props(String path) {
		return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path)));
	}
}
