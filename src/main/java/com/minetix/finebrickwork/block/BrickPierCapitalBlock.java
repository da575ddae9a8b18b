/*
 * A pier decoration block with one fixed shape: a short column base that widens into a stepped
 * crown with battlements along its top edge. The codec rebuilds it from block properties alone.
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

public final class BrickPierCapitalBlock extends AbstractPierDecorationBlock {
    public static final MapCodec<BrickPierCapitalBlock> CODEC = simpleCodec(BrickPierCapitalBlock::new);

    /**
     * Units are sixteenths of a block. The base is the notched ten-pixel column up to y 4,
     * followed by a ten-pixel slab to y 6 and a twelve-pixel slab to y 8. From y 8 to 14, three
     * rings widen to 14 and then 16 pixels, and their hollow centre grows from six to ten pixels.
     * The top two pixels keep only blocks at the four corners and the middle of each edge, leaving
     * gaps between them.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(4.0, 0.0, 4.0, 12.0, 4.0, 12.0),
            Block.box(3.0, 0.0, 5.0, 13.0, 4.0, 11.0),
            Block.box(5.0, 0.0, 3.0, 11.0, 4.0, 13.0),
            Block.box(3.0, 4.0, 3.0, 13.0, 6.0, 13.0),
            Block.box(2.0, 6.0, 2.0, 14.0, 8.0, 14.0),
            Block.box(1.0, 8.0, 1.0, 15.0, 10.0, 5.0),
            Block.box(1.0, 8.0, 11.0, 15.0, 10.0, 15.0),
            Block.box(1.0, 8.0, 5.0, 5.0, 10.0, 11.0),
            Block.box(11.0, 8.0, 5.0, 15.0, 10.0, 11.0),
            Block.box(0.0, 10.0, 0.0, 16.0, 12.0, 4.0),
            Block.box(0.0, 10.0, 12.0, 16.0, 12.0, 16.0),
            Block.box(0.0, 10.0, 4.0, 4.0, 12.0, 12.0),
            Block.box(12.0, 10.0, 4.0, 16.0, 12.0, 12.0),
            Block.box(0.0, 12.0, 0.0, 16.0, 14.0, 3.0),
            Block.box(0.0, 12.0, 13.0, 16.0, 14.0, 16.0),
            Block.box(0.0, 12.0, 3.0, 3.0, 14.0, 13.0),
            Block.box(13.0, 12.0, 3.0, 16.0, 14.0, 13.0),
            Block.box(0.0, 14.0, 0.0, 4.0, 16.0, 4.0),
            Block.box(12.0, 14.0, 0.0, 16.0, 16.0, 4.0),
            Block.box(0.0, 14.0, 12.0, 4.0, 16.0, 16.0),
            Block.box(12.0, 14.0, 12.0, 16.0, 16.0, 16.0),
            Block.box(6.0, 14.0, 0.0, 10.0, 16.0, 4.0),
            Block.box(6.0, 14.0, 12.0, 10.0, 16.0, 16.0),
            Block.box(0.0, 14.0, 6.0, 4.0, 16.0, 10.0),
            Block.box(12.0, 14.0, 6.0, 16.0, 16.0, 10.0)
    );

    public BrickPierCapitalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<BrickPierCapitalBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
