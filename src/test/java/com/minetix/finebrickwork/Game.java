package com.minetix.finebrickwork;

import com.minetix.finebrickwork.neoforge.FineBrickworkNeoForge;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The mod loaded as the NeoForge start loads it, and a player's clicks on a stand-in level. */
final class Game {
    /** Where the fireplaces go: a player looking north places them facing south, spanning x -1 to 1. */
    static final BlockPos CONTROLLER = new BlockPos(0, 64, 0);

    private Game() {
    }

    static void loadNeoForge() throws Exception {
        Main.load("neoforge");
    }

    /** A stone floor at y 63 from x and z -4 to 4. */
    static <L extends Level> L withFloor(L level) {
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }
        return level;
    }

    static ServerPlayer player(boolean creative, Direction looking, ItemLike held) {
        ServerPlayer player = new ServerPlayer(creative);
        player.setDirection(looking);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        return player;
    }

    /** The player places the block item in its main hand into the cell. */
    static InteractionResult place(Level level, Player player, BlockPos pos) {
        ItemStack stack = player.getMainHandItem();
        return ((BlockItem) stack.getItem()).place(
                new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, stack, pos));
    }

    static InteractionResult use(Level level, Player player, ItemLike held, BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        return level.useItemOn(player, InteractionHand.MAIN_HAND, pos);
    }

    /** A fireplace facing south at CONTROLLER on a fresh floor, lit when asked. */
    static ServerLevel fireplace(boolean lit) {
        ServerLevel level = withFloor(new ServerLevel());
        place(level, player(false, Direction.NORTH, FineBrickworkNeoForge.BRICK_FIREPLACE_ITEM.get()), CONTROLLER);
        if (lit) use(level, player(false, Direction.NORTH, Items.FLINT_AND_STEEL), Items.FLINT_AND_STEEL, CONTROLLER);
        return level;
    }
}
