// Stand-in for the game's Item: its id, durability and the tags and tool it carries.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	static final Map<Block, Item> BY_BLOCK = new HashMap<>();

	private final ResourceKey<Item> id;
	private final Properties properties;

	public Item(Properties properties) {
		if (properties.id == null) throw new NullPointerException("Item id not set");
		this.id = properties.id;
		this.properties = properties;
	}

	public static Item byBlock(Block block) {
		return BY_BLOCK.getOrDefault(block, Items.AIR);
	}

	public ResourceKey<Item> getId() {
		return id;
	}

	int getMaxDamage() {
		return properties.maxDamage;
	}

	boolean is(TagKey<Item> tag) {
		return properties.tags.contains(tag);
	}

	TagKey<Block> tool() {
		return properties.tool;
	}

	@Override
	public Item asItem() {
		return this;
	}

	@Override
	public String toString() {
		return id.location().toString();
	}

	public static class Properties {
		private ResourceKey<Item> id;
		private int maxDamage;
		private final Set<TagKey<Item>> tags = new HashSet<>();
		private TagKey<Block> tool;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		/** The game names the item by its block's translation key; nothing here shows names. */
		public Properties useBlockDescriptionPrefix() {
			return this;
		}

		public Properties durability(int maxDamage) {
			this.maxDamage = maxDamage;
			return this;
		}

		/** Stand-in for the game's item tag data: the item is a member of the tag. */
		public Properties tag(TagKey<Item> tag) {
			tags.add(tag);
			return this;
		}

		/** Stand-in for the game's tool component: correct for drops of the blocks in the tag. */
		public Properties tool(TagKey<Block> mineable) {
			tool = mineable;
			return this;
		}
	}
}
