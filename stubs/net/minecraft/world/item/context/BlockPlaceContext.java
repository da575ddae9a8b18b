// Stand-in for the game's placement context: who places which stack into which cell.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's class, it has no UseOnContext parent and no hit result.
 */
public class BlockPlaceContext {
	private final Level level;
	private final Player player;
	private final InteractionHand hand;
	private final ItemStack itemStack;
	private final BlockPos clickedPos;

	/** The clicked position is the cell the block goes into. */
	public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockPos clickedPos) {
		this.level = level;
		this.player = player;
		this.hand = hand;
		this.itemStack = itemStack;
		this.clickedPos = clickedPos;
	}

	/**
	 * Ignores the direction, which the game uses as the clicked face.
	 */
	public static BlockPlaceContext at(BlockPlaceContext context, BlockPos pos, Direction direction) {
		return new BlockPlaceContext(context.level, context.player, context.hand, context.itemStack, pos);
	}

	public Level getLevel() {
		return level;
	}

	public Player getPlayer() {
		return player;
	}

	public ItemStack getItemInHand() {
		return itemStack;
	}

	public BlockPos getClickedPos() {
		return clickedPos;
	}

	public Direction getHorizontalDirection() {
		return player == null ? Direction.NORTH : player.getDirection();
	}

	public boolean canPlace() {
		return level.getBlockState(clickedPos).canBeReplaced(this);
	}
}
