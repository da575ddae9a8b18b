// Stand-in for the game's bucket items.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class BucketItem extends Item {
	public BucketItem(Properties properties) {
		super(properties);
	}

	/** What is left in the hand once the bucket is poured: an empty bucket, unless materials are infinite. */
	public static ItemStack getEmptySuccessItem(ItemStack stack, Player player) {
		return player.hasInfiniteMaterials() ? stack : new ItemStack(Items.BUCKET);
	}
}
