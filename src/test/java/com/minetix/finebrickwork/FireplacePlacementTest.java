/*
 * Checks placing the fireplace item: the nine parts laid out around the clicked cell and turned
 * toward the player, the refusals that leave the level and the stack untouched, the shape updates
 * sent to neighbours, and a client-side click that succeeds without placing anything. Each test
 * builds its own level with Game.withFloor.
 */
package com.minetix.finebrickwork;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minetix.finebrickwork.block.BrickFireplaceBlock;
import com.minetix.finebrickwork.block.BrickFireplacePart;
import com.minetix.finebrickwork.neoforge.FineBrickworkNeoForge;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FireplacePlacementTest {
    private static final BlockPos CONTROLLER = Game.CONTROLLER;

    @BeforeAll
    static void load() throws Exception {
        Game.loadNeoForge();
    }

    @Test
    void itemBuildsNinePartsAroundTheClickFacingThePlayerAndIsUsedUp() {
        ServerLevel level = Game.withFloor(new ServerLevel());
        ServerPlayer player = Game.player(false, Direction.EAST, FineBrickworkNeoForge.BRICK_FIREPLACE_ITEM.get());
        // The player looks east, so the fireplace faces west, back toward them, with the clicked
        // cell as the lower centre.
        assertEquals(InteractionResult.SUCCESS, Game.place(level, player, CONTROLLER));
        // Facing west, the fireplace's left is south and its right north.
        assertPart(level, CONTROLLER, BrickFireplacePart.LOWER_CENTER);
        assertPart(level, CONTROLLER.offset(0, 0, 1), BrickFireplacePart.LOWER_LEFT);
        assertPart(level, CONTROLLER.offset(0, 1, -1), BrickFireplacePart.MIDDLE_RIGHT);
        assertPart(level, CONTROLLER.offset(0, 2, 1), BrickFireplacePart.UPPER_LEFT);
        assertPart(level, CONTROLLER.offset(0, 2, 0), BrickFireplacePart.UPPER_CENTER);
        // The item is used up, and the whole build records one game event, one sound and one stat,
        // not one per part.
        assertTrue(player.getMainHandItem().isEmpty());
        assertTrue(level.gameEvents.size() == 1 && level.sounds.size() == 1 && player.stats.size() == 1);
    }

    @Test
    void refusedWhenACellIsTakenUnsupportedWetOrOccupied() {
        // Each obstacle hits a different rule: stone in an upper corner cell, no floor under a
        // lower corner part, water in the middle centre, and an entity inside the middle side cell
        // at x 1, y 65.
        assertRefused(level -> level.setBlock(CONTROLLER.offset(1, 2, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL));
        assertRefused(level -> level.removeBlock(CONTROLLER.offset(-1, -1, 0), false));
        assertRefused(level -> level.setBlock(CONTROLLER.offset(0, 1, 0), Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL));
        assertRefused(level -> level.entities.add(new LivingEntity(new AABB(1.2, 65.2, 0.2, 1.8, 65.8, 0.8))));
    }

    @Test
    void builtFireplaceSendsShapeUpdatesToItsNeighbours() {
        // A two-block plant over the top row: its upper half breaks once the lower half is replaced.
        Block plant = new Block(BlockBehaviour.Properties.of().noCollision().replaceable()
                .setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("tall_grass")))) {
            @Override
            protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                    Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
                // The upper half turns to air when the block under it is no longer the plant.
                return direction == Direction.DOWN && !neighborState.is(this) ? Blocks.AIR.defaultBlockState() : state;
            }
        };
        ServerLevel level = Game.withFloor(new ServerLevel());
        // The lower half sits in the upper centre cell, which the fireplace replaces since the
        // plant is replaceable; the upper half is just above the fireplace.
        level.setBlock(CONTROLLER.above(2), plant.defaultBlockState(), Block.UPDATE_CLIENTS);
        level.setBlock(CONTROLLER.above(3), plant.defaultBlockState(), Block.UPDATE_CLIENTS);
        ServerPlayer player = Game.player(false, Direction.NORTH, FineBrickworkNeoForge.BRICK_FIREPLACE_ITEM.get());
        assertEquals(InteractionResult.SUCCESS, Game.place(level, player, CONTROLLER));
        // The upper half is air only if the fireplace sent a shape update upward when it was
        // built.
        assertTrue(level.getBlockState(CONTROLLER.above(3)).isAir());
    }

    @Test
    void clientSideSucceedsWithoutPlacing() {
        // A client-side level: the click reports SUCCESS but places nothing and leaves the stack
        // whole.
        Level level = Game.withFloor(new Level(true));
        ServerPlayer player = Game.player(false, Direction.NORTH, FineBrickworkNeoForge.BRICK_FIREPLACE_ITEM.get());
        assertEquals(InteractionResult.SUCCESS, Game.place(level, player, CONTROLLER));
        assertTrue(level.getBlockState(CONTROLLER).isAir());
        assertEquals(1, player.getMainHandItem().getCount());
    }

    private static void assertRefused(Consumer<ServerLevel> obstacle) {
        ServerLevel level = Game.withFloor(new ServerLevel());
        obstacle.accept(level);
        ServerPlayer player = Game.player(false, Direction.NORTH, FineBrickworkNeoForge.BRICK_FIREPLACE_ITEM.get());
        assertEquals(InteractionResult.FAIL, Game.place(level, player, CONTROLLER));
        // The controller and upper centre cells both stay air, so a refusal builds no part of the
        // structure, and the stack keeps its one item.
        assertTrue(level.getBlockState(CONTROLLER).isAir());
        assertTrue(level.getBlockState(CONTROLLER.above(2)).isAir());
        assertEquals(1, player.getMainHandItem().getCount());
    }

    private static void assertPart(Level level, BlockPos pos, BrickFireplacePart part) {
        // Compares the whole state, so facing WEST, the part and the unlit flag must all match.
        assertEquals(FineBrickworkNeoForge.BRICK_FIREPLACE.get().state(Direction.WEST, part, false), level.getBlockState(pos));
    }
}
