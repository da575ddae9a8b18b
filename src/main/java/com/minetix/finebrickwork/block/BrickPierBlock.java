package com.minetix.finebrickwork.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Plain pier shaft. TOP is true when the block above is not a pier continuation, which caps it.
 */
public final class BrickPierBlock extends Block {
    public static final MapCodec<BrickPierBlock> CODEC = simpleCodec(BrickPierBlock::new);
    public static final BooleanProperty TOP = BooleanProperty.create("top");

    /**
     * Units are sixteenths of a block. The pier core runs the full height under another pier
     * piece; at the top of a column it stops at y 14 under a 12-wide cap.
     */
    private static final VoxelShape CONTINUATION = Shapes.or(
            Block.box(4.0, 0.0, 4.0, 12.0, 16.0, 12.0),
            Block.box(3.0, 0.0, 5.0, 13.0, 16.0, 11.0),
            Block.box(5.0, 0.0, 3.0, 11.0, 16.0, 13.0)
    );
    private static final VoxelShape TOP_SHAPE = Shapes.or(
            Block.box(4.0, 0.0, 4.0, 12.0, 14.0, 12.0),
            Block.box(3.0, 0.0, 5.0, 13.0, 14.0, 11.0),
            Block.box(5.0, 0.0, 3.0, 11.0, 14.0, 13.0),
            Block.box(2.0, 14.0, 2.0, 14.0, 16.0, 14.0)
    );

    public BrickPierBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(TOP, true));
    }

    @Override
    public MapCodec<BrickPierBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState above = context.getLevel().getBlockState(context.getClickedPos().above());
        return defaultBlockState().setValue(TOP, !PierFamily.isContinuation(above));
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks,
                                     BlockPos pos, Direction direction, BlockPos neighborPos,
                                     BlockState neighborState, RandomSource random) {
        // Keeps TOP in step with the block above, as the chimney does for its own cap.
        if (direction == Direction.UP) {
            return state.setValue(TOP, !PierFamily.isContinuation(neighborState));
        }
        return super.updateShape(state, level, ticks, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(TOP);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(TOP) ? TOP_SHAPE : CONTINUATION;
    }
}
