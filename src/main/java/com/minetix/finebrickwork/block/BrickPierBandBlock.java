/*
 * A pier decoration block with one fixed shape: a square column with cut corners, banded on all
 * four sides. The codec rebuilds it from block properties alone.
 */
package com.minetix.finebrickwork.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BrickPierBandBlock extends AbstractPierDecorationBlock {
    public static final MapCodec<BrickPierBandBlock> CODEC = simpleCodec(BrickPierBandBlock::new);

    /**
     * Units are sixteenths of a block. The first three boxes form a full-height column ten pixels
     * wide with notched corners. Each face then gets a band from y 5 to 12 that reaches two pixels
     * from the block edge and bulges to one pixel between y 7 and 10.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(4.0, 0.0, 4.0, 12.0, 16.0, 12.0),
            Block.box(3.0, 0.0, 5.0, 13.0, 16.0, 11.0),
            Block.box(5.0, 0.0, 3.0, 11.0, 16.0, 13.0),
            Block.box(5.0, 5.0, 2.0, 11.0, 7.0, 4.0),
            Block.box(4.0, 7.0, 1.0, 12.0, 10.0, 4.0),
            Block.box(5.0, 10.0, 2.0, 11.0, 12.0, 4.0),
            Block.box(5.0, 5.0, 12.0, 11.0, 7.0, 14.0),
            Block.box(4.0, 7.0, 12.0, 12.0, 10.0, 15.0),
            Block.box(5.0, 10.0, 12.0, 11.0, 12.0, 14.0),
            Block.box(2.0, 5.0, 5.0, 4.0, 7.0, 11.0),
            Block.box(1.0, 7.0, 4.0, 4.0, 10.0, 12.0),
            Block.box(2.0, 10.0, 5.0, 4.0, 12.0, 11.0),
            Block.box(12.0, 5.0, 5.0, 14.0, 7.0, 11.0),
            Block.box(12.0, 7.0, 4.0, 15.0, 10.0, 12.0),
            Block.box(12.0, 10.0, 5.0, 14.0, 12.0, 11.0)
    );

    public BrickPierBandBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<BrickPierBandBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
