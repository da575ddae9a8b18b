/*
 * Checks chimney sections placed through their item: the facing they take from what lies below,
 * the TOP flag that only the highest section keeps, refusals, collapse when support goes, and
 * which section lets a lit fireplace's smoke out. Each test starts from a fresh level built
 * through Game.
 */
package com.minetix.finebrickwork;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.minetix.finebrickwork.block.BrickChimneyBlock;
import com.minetix.finebrickwork.block.BrickChimneySmokePath;
import com.minetix.finebrickwork.neoforge.FineBrickworkNeoForge;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChimneyTest {
    /**
     * Three above the controller sits right over the fireplace's upper centre cell, where a
     * chimney on the fireplace starts.
     */
    private static final BlockPos FLUE = Game.CONTROLLER.above(3);

    @BeforeAll
    static void load() throws Exception {
        // Every test reads the mod's registered blocks and items, so the mod is loaded once first.
        Game.loadNeoForge();
    }

    @Test
    void sectionsOnTheFireplaceTakeItsFacingAndOnlyTheHighestIsTop() {
        ServerLevel level = Game.fireplace(false);
        // The player looks east, yet both sections face south like the fireplace, so facing
        // follows what lies below, not the player.
        assertEquals(InteractionResult.SUCCESS, placeChimney(level, Direction.EAST, FLUE));
        placeChimney(level, Direction.WEST, FLUE.above());
        assertEquals(Direction.SOUTH, level.getBlockState(FLUE).getValue(BrickChimneyBlock.FACING));
        assertEquals(Direction.SOUTH, level.getBlockState(FLUE.above()).getValue(BrickChimneyBlock.FACING));
        assertFalse(level.getBlockState(FLUE).getValue(BrickChimneyBlock.TOP));
        assertTrue(level.getBlockState(FLUE.above()).getValue(BrickChimneyBlock.TOP));
        // A tick later the fireplace block is still at the controller, so the chimney on it leaves
        // the structure standing.
        level.tick();
        assertTrue(level.getBlockState(Game.CONTROLLER).getBlock() == FineBrickworkNeoForge.BRICK_FIREPLACE.get());
    }

    @Test
    void sectionIsRefusedBetweenDisagreeingNeighboursAndInWater() {
        ServerLevel level = Game.withFloor(new ServerLevel());
        BlockPos bottom = new BlockPos(0, 64, 0);
        placeChimney(level, Direction.SOUTH, bottom);
        // The section above is set straight into the level facing west, so the cell between gets
        // neighbours that disagree; placing there fails and leaves air.
        level.setBlock(bottom.above(2), chimney(Direction.WEST), Block.UPDATE_CLIENTS);
        assertEquals(InteractionResult.FAIL, placeChimney(level, Direction.SOUTH, bottom.above()));
        assertTrue(level.getBlockState(bottom.above()).isAir());

        level.setBlock(bottom.offset(1, 0, 0), Blocks.WATER.defaultBlockState(), Block.UPDATE_CLIENTS);
        assertEquals(InteractionResult.FAIL, placeChimney(level, Direction.SOUTH, bottom.offset(1, 0, 0)));
    }

    @Test
    void removingTheSupportCollapsesTheColumn() {
        ServerLevel level = Game.withFloor(new ServerLevel());
        BlockPos base = new BlockPos(0, 64, 0);
        // The base goes down with the player looking north; sections placed above it while looking
        // east still face south.
        Game.place(level, Game.player(false, Direction.NORTH, FineBrickworkNeoForge.BRICK_CHIMNEY_BASE_ITEM.get()), base);
        placeChimney(level, Direction.EAST, base.above());
        placeChimney(level, Direction.EAST, base.above(2));
        assertEquals(Direction.SOUTH, level.getBlockState(base.above(2)).getValue(BrickChimneyBlock.FACING));
        // Removing the floor under the base clears the base and both sections at once, with no
        // tick in between.
        level.removeBlock(base.below(), false);
        for (int y = 0; y < 3; y++) assertTrue(level.getBlockState(base.above(y)).isAir());
    }

    @Test
    void topSectionOfAChimneyOnALitFireplaceSendsSmokeOutAbove() {
        ServerLevel level = Game.fireplace(true);
        placeChimney(level, Direction.NORTH, FLUE);
        placeChimney(level, Direction.NORTH, FLUE.above());
        BlockPos top = FLUE.above();
        Optional<BrickChimneySmokePath.ActiveSource> source = BrickChimneySmokePath.findActiveSource(level, top);
        // Asked from the top section, the source is the fireplace controller with the fireplace's
        // south facing.
        assertEquals(Optional.of(new BrickChimneySmokePath.ActiveSource(Game.CONTROLLER, 2, Direction.SOUTH)), source);
        assertEquals(1, FireplaceFireTest.plumeAbove(level, top));
        // The lower section emits no plume and finds no source, so only the top of the column lets
        // smoke out.
        assertEquals(0, FireplaceFireTest.plumeAbove(level, FLUE));
        assertTrue(BrickChimneySmokePath.findActiveSource(level, FLUE).isEmpty());

        level.setBlock(top.above(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(0, FireplaceFireTest.plumeAbove(level, top));

        // Clearing the lower part beside the controller breaks the fireplace, and the top section
        // then finds no source.
        level.setBlock(Game.CONTROLLER.offset(1, 0, 0), Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
        assertTrue(BrickChimneySmokePath.findActiveSource(level, top).isEmpty());
        level = Game.fireplace(false);
        placeChimney(level, Direction.NORTH, FLUE);
        assertTrue(BrickChimneySmokePath.findActiveSource(level, FLUE).isEmpty());
        assertEquals(0, FireplaceFireTest.plumeAbove(level, FLUE));
    }

    /**
     * Builds a chimney state directly, skipping placement rules, so a test can set a neighbour
     * whose facing placement would not give.
     */
    static BlockState chimney(Direction facing) {
        return FineBrickworkNeoForge.BRICK_CHIMNEY.get().defaultBlockState().setValue(BrickChimneyBlock.FACING, facing);
    }

    private static InteractionResult placeChimney(ServerLevel level, Direction looking, BlockPos pos) {
        return Game.place(level, Game.player(false, looking, FineBrickworkNeoForge.BRICK_CHIMNEY_ITEM.get()), pos);
    }
}
