// Stand-in for the game's advancement triggers; the game only takes note, so triggering does nothing here.
package net.minecraft.advancements.triggers;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class CriteriaTriggers {
	public static final ItemUsedOnLocationTrigger PLACED_BLOCK = new ItemUsedOnLocationTrigger();

	private CriteriaTriggers() {
	}

	public static final class ItemUsedOnLocationTrigger {
		public void trigger(ServerPlayer player, BlockPos pos, ItemStack stack) {
		}
	}
}
