/*
 * Builds the block property sets for the brick blocks and holds the registry ids under which they
 * are registered. Every factory starts from a new `Properties.of()` builder, so no two blocks
 * share a mutable builder. Each set is a red, stone-sounding block that needs the correct tool to
 * drop, with strength 2.0 and blast resistance 6.0, and it does not occlude, spawn mobs, conduct
 * redstone, suffocate or block view. The sets differ in only two ways: how pistons treat the block
 * and whether it emits light.
 */
package com.minetix.finebrickwork.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public final class ModBlocks {
    /**
     * These ids are the registry paths for both the block and its item, so the block and its item
     * always share the same name.
     */
    public static final String BRICK_SILL_ID = "brick_sill";
    public static final String BRICK_CORNICE_ID = "brick_cornice";
    public static final String BRICK_PIER_ID = "brick_pier";
    public static final String BRICK_PIER_BAND_ID = "brick_pier_band";
    public static final String BRICK_PIER_RELIEF_ID = "brick_pier_relief";
    public static final String BRICK_PIER_CROWN_ID = "brick_pier_crown";
    public static final String BRICK_PIER_CAPITAL_ID = "brick_pier_capital";
    public static final String BRICK_FIREPLACE_ID = "brick_fireplace";
    public static final String BRICK_CHIMNEY_ID = "brick_chimney";
    public static final String BRICK_CHIMNEY_BASE_ID = "brick_chimney_base";

    /**
     * The class only holds static factories and constants, so it is never instantiated.
     */
    private ModBlocks() {
    }

    /**
     * Sills, cornices and pier pieces all share the attachment properties.
     */
    public static BlockBehaviour.Properties brickSillProperties() {
        return brickAttachmentProperties();
    }

    /**
     * Each call returns a fresh builder from the shared attachment recipe, so the cornice and the
     * following pier pieces can later diverge without affecting the sill.
     */
    public static BlockBehaviour.Properties brickCorniceProperties() {
        return brickAttachmentProperties();
    }

    public static BlockBehaviour.Properties brickPierProperties() {
        return brickAttachmentProperties();
    }

    public static BlockBehaviour.Properties brickPierBandProperties() {
        return brickAttachmentProperties();
    }

    public static BlockBehaviour.Properties brickPierReliefProperties() {
        return brickAttachmentProperties();
    }

    public static BlockBehaviour.Properties brickPierCrownProperties() {
        return brickAttachmentProperties();
    }

    public static BlockBehaviour.Properties brickPierCapitalProperties() {
        return brickAttachmentProperties();
    }

    /**
     * Fireplace parts need the correct tool to drop, cannot be pushed by pistons,
     * and only the lit lower center part emits light.
     */
    public static BlockBehaviour.Properties brickFireplaceProperties() {
        // The light function is evaluated per block state and gives 13 only when both conditions
        // hold: a LOWER_CENTER state with LIT true glows at 13, while an unlit LOWER_CENTER or any
        // other lit part gives 0. `PushReaction.BLOCK` makes pistons fail to move the block
        // instead of breaking it.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_RED)
                .instrument(NoteBlockInstrument.BASEDRUM)
                .sound(SoundType.STONE)
                .requiresCorrectToolForDrops()
                .strength(2.0F, 6.0F)
                .pushReaction(PushReaction.BLOCK)
                .lightLevel(state -> state.getValue(BrickFireplaceBlock.PART) == BrickFireplacePart.LOWER_CENTER
                        && state.getValue(BrickFireplaceBlock.LIT) ? 13 : 0)
                .noOcclusion()
                .isValidSpawn((state, level, pos, entityType) -> false)
                .isRedstoneConductor((state, level, pos) -> false)
                .isSuffocating((state, level, pos) -> false)
                .isViewBlocking((state, level, pos) -> false);
    }

    /**
     * Chimney blocks match the fireplace properties except that they emit no light.
     */
    public static BlockBehaviour.Properties brickChimneyProperties() {
        // This is the fireplace recipe without the light function and with the same piston
        // blocking, so the two can drift apart if either is edited alone.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_RED)
                .instrument(NoteBlockInstrument.BASEDRUM)
                .sound(SoundType.STONE)
                .requiresCorrectToolForDrops()
                .strength(2.0F, 6.0F)
                .pushReaction(PushReaction.BLOCK)
                .noOcclusion()
                .isValidSpawn((state, level, pos, entityType) -> false)
                .isRedstoneConductor((state, level, pos) -> false)
                .isSuffocating((state, level, pos) -> false)
                .isViewBlocking((state, level, pos) -> false);
    }

    public static BlockBehaviour.Properties brickChimneyBaseProperties() {
        // The base delegates to the chimney recipe, so any change to the chimney properties also
        // changes the base.
        return brickChimneyProperties();
    }

    /**
     * Thin masonry pieces are destroyed when pushed by a piston.
     */
    private static BlockBehaviour.Properties brickAttachmentProperties() {
        // `PushReaction.DESTROY` makes a piston break the block, unlike the fireplace and chimney,
        // which block the piston. The four false callbacks keep these non-full shapes from hosting
        // spawns, carrying redstone, suffocating entities or hiding the view behind them.
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_RED)
                .instrument(NoteBlockInstrument.BASEDRUM)
                .sound(SoundType.STONE)
                .requiresCorrectToolForDrops()
                .strength(2.0F, 6.0F)
                .pushReaction(PushReaction.DESTROY)
                .noOcclusion()
                .isValidSpawn((state, level, pos, entityType) -> false)
                .isRedstoneConductor((state, level, pos) -> false)
                .isSuffocating((state, level, pos) -> false)
                .isViewBlocking((state, level, pos) -> false);
    }
}
