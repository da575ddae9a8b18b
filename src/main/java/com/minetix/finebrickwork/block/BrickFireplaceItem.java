/*
 * Places a whole nine-cell brick fireplace from one item use, in place of the usual single-block
 * placement. place first runs the base placement check and BrickFireplaceStructure.canPlace. The
 * client then reports success without touching the world. The server assembles the structure and
 * runs the usual after-placement steps in order: setPlacedBy, the placed-block criterion, sound,
 * game event, consuming one item and the use statistic.
 */
package com.minetix.finebrickwork.block;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public final class BrickFireplaceItem extends BlockItem {
    public BrickFireplaceItem(BrickFireplaceBlock block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult place(BlockPlaceContext context) {
        BrickFireplaceBlock block = (BrickFireplaceBlock) getBlock();
        Level level = context.getLevel();
        Player player = context.getPlayer();
        // Facing is the opposite of the player's horizontal look direction, so the fireplace faces
        // back toward the player.
        Direction direction = context.getHorizontalDirection().getOpposite();
        // The clicked cell becomes the controller, the LOWER_CENTER part that every other cell is
        // offset from.
        BlockPos controllerPos = context.getClickedPos();

        if (!context.canPlace() || !BrickFireplaceStructure.canPlace(context, block, direction)) {
            return InteractionResult.FAIL;
        }
        // Only the server changes blocks or consumes the item; the client returns success once the
        // checks pass.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // Assembly can still fail on the server, and it rolls back its own writes, so returning
        // FAIL here leaves the item unconsumed.
        if (!BrickFireplaceStructure.assemble(level, controllerPos, block, direction)) {
            return InteractionResult.FAIL;
        }

        // setPlacedBy is called on the controller only, and only after all nine cells exist.
        block.setPlacedBy(level, controllerPos, level.getBlockState(controllerPos), player, context.getItemInHand());
        if (player instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.PLACED_BLOCK.trigger(serverPlayer, controllerPos, context.getItemInHand());
        }
        level.playSound(null, controllerPos, block.defaultBlockState().getSoundType().getPlaceSound(),
                SoundSource.BLOCKS, 1.0F, 0.8F);
        level.gameEvent(GameEvent.BLOCK_PLACE, controllerPos,
                GameEvent.Context.of(player, level.getBlockState(controllerPos)));
        context.getItemInHand().consume(1, player);
        if (player != null) {
            player.awardStat(Stats.ITEM_USED.get(this));
        }
        return InteractionResult.SUCCESS;
    }
}
