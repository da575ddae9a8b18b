// Stand-in for the game's ItemUtils.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public final class ItemUtils {
	private ItemUtils() {
	}

	/** Uses one of the held stack and gives back what should then be held: the result once the stack is gone. */
	public static ItemStack createFilledResult(ItemStack held, Player player, ItemStack result) {
		if (player.hasInfiniteMaterials()) return held;
		held.shrink(1);
		return held.isEmpty() ? result : held;
	}
}
