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

/**
 * Pier crown: the pier's other terminal cap beside the capital. The shape does not depend on state.
 */
public final class BrickPierCrownBlock extends AbstractPierDecorationBlock {
    public static final MapCodec<BrickPierCrownBlock> CODEC = simpleCodec(BrickPierCrownBlock::new);

    /**
     * Units are sixteenths of a block. From y 0 to 4 it keeps the core footprint, as the capital
     * starts; above that a stepped finial narrows from 10 to 4 wide up to the top.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(4.0, 0.0, 4.0, 12.0, 4.0, 12.0),
            Block.box(3.0, 0.0, 5.0, 13.0, 4.0, 11.0),
            Block.box(5.0, 0.0, 3.0, 11.0, 4.0, 13.0),
            Block.box(3.0, 4.0, 3.0, 13.0, 7.0, 13.0),
            Block.box(4.0, 7.0, 4.0, 12.0, 10.0, 12.0),
            Block.box(5.0, 10.0, 5.0, 11.0, 13.0, 11.0),
            Block.box(6.0, 13.0, 6.0, 10.0, 16.0, 10.0)
    );

    public BrickPierCrownBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<BrickPierCrownBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
