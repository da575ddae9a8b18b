// Stand-in for the game's interaction results; a success may name what the held stack turns into.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public record InteractionResult(String name, ItemStack heldItemTransformedTo) {
	public static final InteractionResult SUCCESS = new InteractionResult("success", null);
	public static final InteractionResult SUCCESS_SERVER = new InteractionResult("success_server", null);
	public static final InteractionResult FAIL = new InteractionResult("fail", null);
	public static final InteractionResult PASS = new InteractionResult("pass", null);

	public InteractionResult heldItemTransformedTo(ItemStack stack) {
		return new InteractionResult(name, stack);
	}
}
