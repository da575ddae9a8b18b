/*
 * A pier decoration block with one fixed shape: a full-height column with a raised diamond relief
 * on each of its four faces. The codec rebuilds it from block properties alone, with nothing else
 * to serialize.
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

public final class BrickPierReliefBlock extends AbstractPierDecorationBlock {
    public static final MapCodec<BrickPierReliefBlock> CODEC = simpleCodec(BrickPierReliefBlock::new);

    /**
     * Units are sixteenths of a block. The first three boxes are the full-height column, ten
     * pixels wide with notched corners. Each face then gets five stacked boxes from y 3 to 13, two
     * pixels deep and one pixel in from the edge, with widths of 2, 4, 6, 4 and 2 pixels centred
     * on the face. Together they form a diamond.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(4.0, 0.0, 4.0, 12.0, 16.0, 12.0),
            Block.box(3.0, 0.0, 5.0, 13.0, 16.0, 11.0),
            Block.box(5.0, 0.0, 3.0, 11.0, 16.0, 13.0),
            Block.box(7.0, 3.0, 1.0, 9.0, 5.0, 3.0),
            Block.box(6.0, 5.0, 1.0, 10.0, 7.0, 3.0),
            Block.box(5.0, 7.0, 1.0, 11.0, 9.0, 3.0),
            Block.box(6.0, 9.0, 1.0, 10.0, 11.0, 3.0),
            Block.box(7.0, 11.0, 1.0, 9.0, 13.0, 3.0),
            Block.box(7.0, 3.0, 13.0, 9.0, 5.0, 15.0),
            Block.box(6.0, 5.0, 13.0, 10.0, 7.0, 15.0),
            Block.box(5.0, 7.0, 13.0, 11.0, 9.0, 15.0),
            Block.box(6.0, 9.0, 13.0, 10.0, 11.0, 15.0),
            Block.box(7.0, 11.0, 13.0, 9.0, 13.0, 15.0),
            Block.box(1.0, 3.0, 7.0, 3.0, 5.0, 9.0),
            Block.box(1.0, 5.0, 6.0, 3.0, 7.0, 10.0),
            Block.box(1.0, 7.0, 5.0, 3.0, 9.0, 11.0),
            Block.box(1.0, 9.0, 6.0, 3.0, 11.0, 10.0),
            Block.box(1.0, 11.0, 7.0, 3.0, 13.0, 9.0),
            Block.box(13.0, 3.0, 7.0, 15.0, 5.0, 9.0),
            Block.box(13.0, 5.0, 6.0, 15.0, 7.0, 10.0),
            Block.box(13.0, 7.0, 5.0, 15.0, 9.0, 11.0),
            Block.box(13.0, 9.0, 6.0, 15.0, 11.0, 10.0),
            Block.box(13.0, 11.0, 7.0, 15.0, 13.0, 9.0)
    );

    public BrickPierReliefBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<BrickPierReliefBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
