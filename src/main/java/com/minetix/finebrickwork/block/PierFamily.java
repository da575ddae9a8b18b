package com.minetix.finebrickwork.block;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Classifies the pier blocks by their role in a column.
 *
 * <p>Shafts are the plain pier, band and relief; the crown and capital are
 * terminal caps. Both count as a continuation of a column.
 */
final class PierFamily {
    private PierFamily() {
    }

    /**
     * Matching uses instanceof, so subclasses of these blocks count as well.
     */
    static boolean isShaft(BlockState state) {
        return state.getBlock() instanceof BrickPierBlock
                || state.getBlock() instanceof BrickPierBandBlock
                || state.getBlock() instanceof BrickPierReliefBlock;
    }

    /**
     * True for all five pier blocks and false for any other block, including air.
     */
    static boolean isContinuation(BlockState state) {
        return isShaft(state) || isTerminal(state);
    }

    static boolean isTerminal(BlockState state) {
        return state.getBlock() instanceof BrickPierCrownBlock
                || state.getBlock() instanceof BrickPierCapitalBlock;
    }
}
