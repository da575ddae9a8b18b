/*
 * Places mod blocks through test players, each test in a fresh level. A brick pier's TOP flag must
 * follow whether a pier piece sits above it, and its shape changes with that flag. The sill and
 * cornice must turn to face against the placing player. Breaking the sill or chimney may drop its
 * own item only for a survival player holding an iron pickaxe.
 */
package com.minetix.finebrickwork;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minetix.finebrickwork.block.BrickPierBlock;
import com.minetix.finebrickwork.neoforge.FineBrickworkNeoForge;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PierSillCorniceTest {
    private static final BlockPos BOTTOM = new BlockPos(0, 64, 0);

    @BeforeAll
    static void load() throws Exception {
        Game.loadNeoForge();
    }

    @Test
    void plainPierIsTopOnlyWithoutAPierPieceAbove() {
        // Each test builds its own level, so blocks placed in one test can't affect another.
        ServerLevel level = Game.withFloor(new ServerLevel());
        Game.place(level, Game.player(false, Direction.NORTH, FineBrickworkNeoForge.BRICK_PIER_ITEM.get()), BOTTOM);
        assertTrue(level.getBlockState(BOTTOM).getValue(BrickPierBlock.TOP));
        // A lone pier is TOP, and its shape then holds a box inset 2/16 on each side that spans
        // heights 14/16 to 1.
        assertTrue(shape(level, BOTTOM).toAabbs().contains(new AABB(2 / 16.0, 14 / 16.0, 2 / 16.0, 14 / 16.0, 1, 14 / 16.0)));

        Game.place(level, Game.player(false, Direction.NORTH, FineBrickworkNeoForge.BRICK_PIER_ITEM.get()), BOTTOM.above());
        Game.place(level, Game.player(false, Direction.NORTH, FineBrickworkNeoForge.BRICK_PIER_CROWN_ITEM.get()), BOTTOM.above(2));
        assertFalse(level.getBlockState(BOTTOM).getValue(BrickPierBlock.TOP));
        assertFalse(level.getBlockState(BOTTOM.above()).getValue(BrickPierBlock.TOP));
        assertEquals(1.0, shape(level, BOTTOM).bounds().maxY);
        // maxX 13/16 lies below the 14/16 edge of that top box, so once TOP is false the box is
        // gone from the shape.
        assertEquals(13 / 16.0, shape(level, BOTTOM).bounds().maxX);

        level.removeBlock(BOTTOM.above(2), false);
        // Removing the crown sets the middle pier back to TOP, so the flag follows later neighbour
        // changes and is not only set at placement. The bottom pier still has a pier above it.
        assertTrue(level.getBlockState(BOTTOM.above()).getValue(BrickPierBlock.TOP));
        assertFalse(level.getBlockState(BOTTOM).getValue(BrickPierBlock.TOP));

        // A pier placed under a capital that is already there starts as a continuation.
        BlockPos other = new BlockPos(2, 64, 0);
        Game.place(level, Game.player(false, Direction.NORTH, FineBrickworkNeoForge.BRICK_PIER_CAPITAL_ITEM.get()), other.above());
        Game.place(level, Game.player(false, Direction.NORTH, FineBrickworkNeoForge.BRICK_PIER_ITEM.get()), other);
        assertFalse(level.getBlockState(other).getValue(BrickPierBlock.TOP));
    }

    @Test
    void sillAndCorniceFaceThePlayerWithTheirBackToTheWall() {
        ServerLevel level = Game.withFloor(new ServerLevel());
        Game.place(level, Game.player(false, Direction.EAST, FineBrickworkNeoForge.BRICK_SILL_ITEM.get()), BOTTOM);
        Game.place(level, Game.player(false, Direction.SOUTH, FineBrickworkNeoForge.BRICK_CORNICE_ITEM.get()), BOTTOM.above());
        // Each block faces against the player: a player facing EAST gives WEST, and SOUTH gives
        // NORTH.
        assertEquals(Direction.WEST, level.getBlockState(BOTTOM).getValue(HorizontalDirectionalBlock.FACING));
        assertEquals(Direction.NORTH, level.getBlockState(BOTTOM.above()).getValue(HorizontalDirectionalBlock.FACING));
        // Facing west, the sill's back is against the wall to the east.
        assertEquals(new AABB(6 / 16.0, 0, 0, 1, 3 / 16.0, 1), shape(level, BOTTOM).bounds());
        // Facing north, the cornice's full-height course is at the back, z 12 to 16.
        assertTrue(shape(level, BOTTOM.above()).toAabbs().contains(new AABB(0, 0, 12 / 16.0, 1, 1, 1)));
        // The cornice's whole shape spans z 4/16 to 1, reaching 12/16 out from its back.
        assertEquals(new AABB(0, 0, 4 / 16.0, 1, 1, 1), shape(level, BOTTOM.above()).bounds());
    }

    @Test
    void brokenSillAndChimneyDropTheirItemOnlyToASurvivalPickaxe() {
        // Survival with an iron pickaxe drops one item. Creative with the same pickaxe, or
        // survival with an empty hand (AIR), drops none.
        assertDrop(FineBrickworkNeoForge.BRICK_SILL_ITEM.get(), false, Items.IRON_PICKAXE, 1);
        assertDrop(FineBrickworkNeoForge.BRICK_CHIMNEY_ITEM.get(), false, Items.IRON_PICKAXE, 1);
        assertDrop(FineBrickworkNeoForge.BRICK_SILL_ITEM.get(), true, Items.IRON_PICKAXE, 0);
        assertDrop(FineBrickworkNeoForge.BRICK_SILL_ITEM.get(), false, Items.AIR, 0);
    }

    private static void assertDrop(Item item, boolean creative, Item tool, int count) {
        ServerLevel level = Game.withFloor(new ServerLevel());
        Game.place(level, Game.player(false, Direction.NORTH, item), BOTTOM);
        level.breakBlock(Game.player(creative, Direction.NORTH, tool), BOTTOM);
        // breakBlock removes the block whether or not it drops, so the cell must be air in every
        // case.
        assertTrue(level.getBlockState(BOTTOM).isAir());
        assertEquals(count, level.drops.size());
        // allMatch is true on an empty list, so this check only tests something when count is 1.
        assertTrue(level.drops.stream().allMatch(stack -> stack.is(item)));
    }

    private static net.minecraft.world.phys.shapes.VoxelShape shape(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.getShape(level, pos, CollisionContext.empty());
    }
}
