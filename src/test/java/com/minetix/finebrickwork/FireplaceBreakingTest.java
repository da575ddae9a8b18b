/*
 * Checks how the nine-part fireplace comes down: broken by a player, left without support, or
 * caught in an explosion, plus pick-block and rotation. Each case builds a fresh south-facing
 * fireplace through Game and checks that all nine cells are air and how many fireplace items the
 * level dropped.
 */
package com.minetix.finebrickwork;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minetix.finebrickwork.block.BrickFireplaceBlock;
import com.minetix.finebrickwork.block.BrickFireplacePart;
import com.minetix.finebrickwork.block.BrickFireplaceStructure;
import com.minetix.finebrickwork.neoforge.FineBrickworkNeoForge;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Rotation;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FireplaceBreakingTest {
    private static final BlockPos CONTROLLER = Game.CONTROLLER;
    /**
     * The nine cells of the south-facing fireplace Game builds, shared by the explosion and
     * assertGone.
     */
    private static final List<BlockPos> PARTS = BrickFireplaceStructure.positions(CONTROLLER, Direction.SOUTH);

    @BeforeAll
    static void load() throws Exception {
        Game.loadNeoForge();
    }

    @Test
    void breakingAnyPartRemovesAllNineAndDropsOneItemOnlyForSurvivalWithAPickaxe() {
        // Breaking a middle side part or the controller in survival with a pickaxe drops one item
        // for the whole structure; creative or a bare hand drops none but still clears all nine.
        assertBroken(CONTROLLER.offset(1, 1, 0), false, Items.IRON_PICKAXE, 1);
        assertBroken(CONTROLLER, false, Items.IRON_PICKAXE, 1);
        assertBroken(CONTROLLER.above(2), true, Items.IRON_PICKAXE, 0);
        assertBroken(CONTROLLER.offset(-1, 0, 0), false, Items.AIR, 0);
    }

    @Test
    void losingSupportTearsItDownOnTheNextTick() {
        ServerLevel level = Game.fireplace(true);
        level.removeBlock(CONTROLLER.offset(1, -1, 0), false);
        // Right after the floor under a lower side part goes, the fireplace still stands; it comes
        // down on the next tick.
        assertTrue(level.getBlockState(CONTROLLER).getBlock() instanceof BrickFireplaceBlock);
        level.tick();
        assertGone(level);
        assertDrops(level, 1);
    }

    @Test
    void explosionDropsOneItem() {
        ServerLevel level = Game.fireplace(false);
        // Though the blast covers all nine cells, only one item drops.
        level.explode(new Explosion(null, 1.0F), PARTS.toArray(BlockPos[]::new));
        assertGone(level);
        assertDrops(level, 1);
    }

    @Test
    void pickingGivesTheItemAndRotatingTurnsTheFacing() {
        ServerLevel level = Game.fireplace(false);
        for (BlockPos pos : PARTS) {
            assertEquals(FineBrickworkNeoForge.BRICK_FIREPLACE_ITEM.get(),
                    level.getBlockState(pos).getCloneItemStack(level, pos, false).getItem());
        }
        // Rotating the middle centre part a quarter turn clockwise turns SOUTH to WEST and keeps
        // its part.
        var turned = level.getBlockState(CONTROLLER.above()).rotate(Rotation.CLOCKWISE_90);
        assertEquals(Direction.WEST, turned.getValue(BrickFireplaceBlock.FACING));
        assertEquals(BrickFireplacePart.MIDDLE_CENTER, turned.getValue(BrickFireplaceBlock.PART));
    }

    private static void assertBroken(BlockPos broken, boolean creative, ItemLike tool, int drops) {
        ServerLevel level = Game.fireplace(false);
        level.breakBlock(Game.player(creative, Direction.NORTH, tool), broken);
        assertGone(level);
        assertDrops(level, drops);
    }

    private static void assertGone(ServerLevel level) {
        assertTrue(PARTS.stream().allMatch(pos -> level.getBlockState(pos).isAir()));
    }

    private static void assertDrops(ServerLevel level, int count) {
        // The count must match exactly and every stack must be the fireplace item.
        assertEquals(count, level.drops.size());
        assertTrue(level.drops.stream().allMatch(stack -> stack.is(FineBrickworkNeoForge.BRICK_FIREPLACE_ITEM.get())));
    }
}
