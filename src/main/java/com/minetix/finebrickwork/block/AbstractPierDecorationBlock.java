package com.minetix.finebrickwork.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Supertype of the decorated pier pieces; each subclass brings its own codec and fixed shape.
 */
public abstract class AbstractPierDecorationBlock extends Block {
    protected AbstractPierDecorationBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
