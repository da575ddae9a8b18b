/*
 * Tests the brick fireplace's position rules and its chimney, on levels that Game prepares. It
 * checks that partPos and controllerPos are inverse mappings and how a new chimney section picks
 * its facing from its neighbours. It also checks the height cap on the smoke source search, and
 * that teardown leaves one chosen cell in place with no drops.
 */
package com.minetix.finebrickwork;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minetix.finebrickwork.block.BrickChimneySections;
import com.minetix.finebrickwork.block.BrickChimneySmokePath;
import com.minetix.finebrickwork.block.BrickFireplacePart;
import com.minetix.finebrickwork.block.BrickFireplaceStructure;
import com.minetix.finebrickwork.neoforge.FineBrickworkNeoForge;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StructureRulesTest {
    private static final BlockPos CONTROLLER = Game.CONTROLLER;

    @BeforeAll
    static void load() throws Exception {
        Game.loadNeoForge();
    }

    @Test
    void partAndControllerPositionsAreInverseForEveryPartAndFacing() {
        // Covers all four horizontal facings and every part. For NORTH the clockwise side is EAST,
        // so a part with horizontal offset h lands h blocks along +x (a negative h goes west),
        // then moves up by its vertical offset.
        for (Direction facing : Direction.Plane.HORIZONTAL) {
            for (BrickFireplacePart part : BrickFireplacePart.values()) {
                BlockPos pos = BrickFireplaceStructure.partPos(CONTROLLER, facing, part);
                BlockPos expected = CONTROLLER.relative(facing.getClockWise(), part.horizontalOffset()).above(part.verticalOffset());
                assertEquals(expected, pos, () -> part + " " + facing);
                assertEquals(CONTROLLER, BrickFireplaceStructure.controllerPos(pos, facing, part), () -> part + " " + facing);
            }
        }
        // One absolute position pins the mapping to real coordinates, not only to the formula
        // above.
        assertEquals(new BlockPos(-1, 66, 0), BrickFireplaceStructure.partPos(CONTROLLER, Direction.NORTH, BrickFireplacePart.UPPER_LEFT));
    }

    @Test
    void placementFacingComesFromBelowThenAboveAndConflictsRefuse() {
        ServerLevel level = Game.fireplace(false);
        BlockPos flue = CONTROLLER.above(3);
        // Nothing sits above yet, so the fireplace below decides: SOUTH, not the player's EAST.
        assertEquals(Direction.SOUTH, BrickChimneySections.resolvePlacementFacing(level, flue, Direction.EAST));
        level.setBlock(flue.above(), ChimneyTest.chimney(Direction.SOUTH), Block.UPDATE_CLIENTS);
        assertEquals(Direction.SOUTH, BrickChimneySections.resolvePlacementFacing(level, flue, Direction.EAST));
        level.setBlock(flue.above(), ChimneyTest.chimney(Direction.WEST), Block.UPDATE_CLIENTS);
        // Below says SOUTH and above says WEST. That disagreement gives null, a refusal, rather
        // than either facing.
        assertNull(BrickChimneySections.resolvePlacementFacing(level, flue, Direction.EAST));

        BlockPos free = new BlockPos(3, 64, 3);
        // With no neighbours the player's facing is used as is. Once a section sits above, its
        // WEST wins over the player.
        assertEquals(Direction.EAST, BrickChimneySections.resolvePlacementFacing(level, free, Direction.EAST));
        level.setBlock(free.above(), ChimneyTest.chimney(Direction.WEST), Block.UPDATE_CLIENTS);
        assertEquals(Direction.WEST, BrickChimneySections.resolvePlacementFacing(level, free, Direction.EAST));
        // A fireplace counts only below a section, never above it.
        assertEquals(Direction.EAST, BrickChimneySections.resolvePlacementFacing(level, CONTROLLER.above(1), Direction.EAST));
    }

    @Test
    void chimneyTallerThanTheScanCapFindsNoSource() {
        ServerLevel level = Game.fireplace(true);
        BlockPos flue = CONTROLLER.above(3);
        int max = BrickChimneySmokePath.MAX_CHIMNEY_SCAN;
        // Builds a column of exactly MAX_CHIMNEY_SCAN sections from the flue up, with TOP set only
        // on the highest.
        for (int i = 0; i < max; i++) {
            level.setBlock(flue.above(i), ChimneyTest.chimney(Direction.SOUTH).setValue(
                    com.minetix.finebrickwork.block.BrickChimneyBlock.TOP, i == max - 1), Block.UPDATE_CLIENTS);
        }
        assertEquals(max, BrickChimneySmokePath.findActiveSource(level, flue.above(max - 1)).orElseThrow().height());
        level.setBlock(flue.above(max - 1), ChimneyTest.chimney(Direction.SOUTH).setValue(
                com.minetix.finebrickwork.block.BrickChimneyBlock.TOP, false), Block.UPDATE_CLIENTS);
        // Clearing TOP on the old top and adding one more section makes the column one taller than
        // the cap. Searched from that new top, no source is found.
        level.setBlock(flue.above(max), ChimneyTest.chimney(Direction.SOUTH), Block.UPDATE_CLIENTS);
        assertTrue(BrickChimneySmokePath.findActiveSource(level, flue.above(max)).isEmpty());
    }

    @Test
    void teardownLeavesTheCellKeptForTheNormalBreak() {
        ServerLevel level = Game.fireplace(false);
        BlockPos kept = CONTROLLER.offset(-1, 2, 0);
        // With these arguments, teardown must clear every other cell of the structure and leave
        // kept as a fireplace block, all without drops.
        BrickFireplaceStructure.teardown(level, CONTROLLER, Direction.SOUTH, false, null, kept);
        assertEquals(FineBrickworkNeoForge.BRICK_FIREPLACE.get(), level.getBlockState(kept).getBlock());
        for (BlockPos pos : BrickFireplaceStructure.positions(CONTROLLER, Direction.SOUTH)) {
            assertTrue(pos.equals(kept) || level.getBlockState(pos).is(Blocks.AIR), pos::toString);
        }
        assertTrue(level.drops.isEmpty());
    }
}
