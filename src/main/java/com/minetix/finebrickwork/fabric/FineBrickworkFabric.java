/*
 * Creates seven brickwork blocks and a block item for each, registers them with the game for the
 * Fabric loader, and lists them in the vanilla building blocks creative tab. The Fabric loader
 * calls onInitialize on this ModInitializer. Each path string from ModBlocks becomes one
 * Identifier, and that Identifier gives both a block key and an item key. Every block and item is
 * built in a static field when the class loads, with its key set through setId. onInitialize then
 * registers each object under that same key, hooks the tab event, and finally calls the shared
 * FineBrickwork.initialize.
 */
package com.minetix.finebrickwork.fabric;

import com.minetix.finebrickwork.FineBrickwork;
import com.minetix.finebrickwork.block.BrickCorniceBlock;
import com.minetix.finebrickwork.block.BrickPierBandBlock;
import com.minetix.finebrickwork.block.BrickPierBlock;
import com.minetix.finebrickwork.block.BrickPierCapitalBlock;
import com.minetix.finebrickwork.block.BrickPierCrownBlock;
import com.minetix.finebrickwork.block.BrickPierReliefBlock;
import com.minetix.finebrickwork.block.BrickSillBlock;
import com.minetix.finebrickwork.block.ModBlocks;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public final class FineBrickworkFabric implements ModInitializer {
    /**
     * Each Identifier joins the mod namespace to a path string kept in ModBlocks, so the Fabric
     * side uses the same names as the shared code. The block key and the item key below both reuse
     * this Identifier, so every block and its item share one registry name.
     */
    private static final Identifier BRICK_SILL_ID = Identifier.fromNamespaceAndPath(FineBrickwork.MOD_ID, ModBlocks.BRICK_SILL_ID);
    private static final Identifier BRICK_CORNICE_ID = Identifier.fromNamespaceAndPath(FineBrickwork.MOD_ID, ModBlocks.BRICK_CORNICE_ID);
    private static final Identifier BRICK_PIER_ID = Identifier.fromNamespaceAndPath(FineBrickwork.MOD_ID, ModBlocks.BRICK_PIER_ID);
    private static final Identifier BRICK_PIER_BAND_ID = Identifier.fromNamespaceAndPath(FineBrickwork.MOD_ID, ModBlocks.BRICK_PIER_BAND_ID);
    private static final Identifier BRICK_PIER_RELIEF_ID = Identifier.fromNamespaceAndPath(FineBrickwork.MOD_ID, ModBlocks.BRICK_PIER_RELIEF_ID);
    private static final Identifier BRICK_PIER_CROWN_ID = Identifier.fromNamespaceAndPath(FineBrickwork.MOD_ID, ModBlocks.BRICK_PIER_CROWN_ID);
    private static final Identifier BRICK_PIER_CAPITAL_ID = Identifier.fromNamespaceAndPath(FineBrickwork.MOD_ID, ModBlocks.BRICK_PIER_CAPITAL_ID);

    /**
     * A block key differs from the item key built from the same Identifier only by its registry,
     * so both can exist with the same name.
     */
    private static final ResourceKey<Block> BRICK_SILL_BLOCK_KEY =
            ResourceKey.create(Registries.BLOCK, BRICK_SILL_ID);
    private static final ResourceKey<Block> BRICK_CORNICE_BLOCK_KEY =
            ResourceKey.create(Registries.BLOCK, BRICK_CORNICE_ID);
    private static final ResourceKey<Block> BRICK_PIER_BLOCK_KEY =
            ResourceKey.create(Registries.BLOCK, BRICK_PIER_ID);
    private static final ResourceKey<Block> BRICK_PIER_BAND_BLOCK_KEY =
            ResourceKey.create(Registries.BLOCK, BRICK_PIER_BAND_ID);
    private static final ResourceKey<Block> BRICK_PIER_RELIEF_BLOCK_KEY =
            ResourceKey.create(Registries.BLOCK, BRICK_PIER_RELIEF_ID);
    private static final ResourceKey<Block> BRICK_PIER_CROWN_BLOCK_KEY =
            ResourceKey.create(Registries.BLOCK, BRICK_PIER_CROWN_ID);
    private static final ResourceKey<Block> BRICK_PIER_CAPITAL_BLOCK_KEY =
            ResourceKey.create(Registries.BLOCK, BRICK_PIER_CAPITAL_ID);
    private static final ResourceKey<net.minecraft.world.item.Item> BRICK_SILL_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, BRICK_SILL_ID);
    private static final ResourceKey<net.minecraft.world.item.Item> BRICK_CORNICE_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, BRICK_CORNICE_ID);
    private static final ResourceKey<net.minecraft.world.item.Item> BRICK_PIER_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, BRICK_PIER_ID);
    private static final ResourceKey<net.minecraft.world.item.Item> BRICK_PIER_BAND_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, BRICK_PIER_BAND_ID);
    private static final ResourceKey<net.minecraft.world.item.Item> BRICK_PIER_RELIEF_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, BRICK_PIER_RELIEF_ID);
    private static final ResourceKey<net.minecraft.world.item.Item> BRICK_PIER_CROWN_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, BRICK_PIER_CROWN_ID);
    private static final ResourceKey<net.minecraft.world.item.Item> BRICK_PIER_CAPITAL_ITEM_KEY =
            ResourceKey.create(Registries.ITEM, BRICK_PIER_CAPITAL_ID);
    /**
     * Points at the vanilla tab by its default-namespace name, minecraft:building_blocks, so the
     * tab can be found without a reference to the tab object itself.
     */
    private static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("building_blocks"));
    /**
     * The properties come from a ModBlocks factory and get their key through setId before the
     * block is constructed. The key given here must match the one passed to Registry.register in
     * onInitialize, so change them together.
     */
    public static final BrickSillBlock BRICK_SILL = new BrickSillBlock(ModBlocks.brickSillProperties().setId(BRICK_SILL_BLOCK_KEY));
    /**
     * useBlockDescriptionPrefix makes the item take its display name from the block's translation
     * key, so only one name entry is needed for the pair. The item holds a direct reference to the
     * block object, which is why the block field is declared first.
     */
    public static final BlockItem BRICK_SILL_ITEM = new BlockItem(BRICK_SILL, new net.minecraft.world.item.Item.Properties().useBlockDescriptionPrefix().setId(BRICK_SILL_ITEM_KEY));
    public static final BrickCorniceBlock BRICK_CORNICE = new BrickCorniceBlock(ModBlocks.brickCorniceProperties().setId(BRICK_CORNICE_BLOCK_KEY));
    public static final BlockItem BRICK_CORNICE_ITEM = new BlockItem(BRICK_CORNICE, new net.minecraft.world.item.Item.Properties().useBlockDescriptionPrefix().setId(BRICK_CORNICE_ITEM_KEY));
    public static final BrickPierBlock BRICK_PIER = new BrickPierBlock(ModBlocks.brickPierProperties().setId(BRICK_PIER_BLOCK_KEY));
    public static final BlockItem BRICK_PIER_ITEM = new BlockItem(BRICK_PIER, new net.minecraft.world.item.Item.Properties().useBlockDescriptionPrefix().setId(BRICK_PIER_ITEM_KEY));
    public static final BrickPierBandBlock BRICK_PIER_BAND = new BrickPierBandBlock(ModBlocks.brickPierBandProperties().setId(BRICK_PIER_BAND_BLOCK_KEY));
    public static final BlockItem BRICK_PIER_BAND_ITEM = new BlockItem(BRICK_PIER_BAND, new net.minecraft.world.item.Item.Properties().useBlockDescriptionPrefix().setId(BRICK_PIER_BAND_ITEM_KEY));
    public static final BrickPierReliefBlock BRICK_PIER_RELIEF = new BrickPierReliefBlock(ModBlocks.brickPierReliefProperties().setId(BRICK_PIER_RELIEF_BLOCK_KEY));
    public static final BlockItem BRICK_PIER_RELIEF_ITEM = new BlockItem(BRICK_PIER_RELIEF, new net.minecraft.world.item.Item.Properties().useBlockDescriptionPrefix().setId(BRICK_PIER_RELIEF_ITEM_KEY));
    public static final BrickPierCrownBlock BRICK_PIER_CROWN = new BrickPierCrownBlock(ModBlocks.brickPierCrownProperties().setId(BRICK_PIER_CROWN_BLOCK_KEY));
    public static final BlockItem BRICK_PIER_CROWN_ITEM = new BlockItem(BRICK_PIER_CROWN, new net.minecraft.world.item.Item.Properties().useBlockDescriptionPrefix().setId(BRICK_PIER_CROWN_ITEM_KEY));
    public static final BrickPierCapitalBlock BRICK_PIER_CAPITAL = new BrickPierCapitalBlock(ModBlocks.brickPierCapitalProperties().setId(BRICK_PIER_CAPITAL_BLOCK_KEY));
    public static final BlockItem BRICK_PIER_CAPITAL_ITEM = new BlockItem(BRICK_PIER_CAPITAL, new net.minecraft.world.item.Item.Properties().useBlockDescriptionPrefix().setId(BRICK_PIER_CAPITAL_ITEM_KEY));

    /**
     * Nothing is registered while the class loads; all registration happens here, after the static
     * fields above already hold every object.
     */
    @Override
    public void onInitialize() {
        // Each block is registered with its own key and is followed at once by its item, so a
        // missing or renamed pair shows up in two adjacent lines.
        Registry.register(BuiltInRegistries.BLOCK, BRICK_SILL_BLOCK_KEY, BRICK_SILL);
        Registry.register(BuiltInRegistries.ITEM, BRICK_SILL_ITEM_KEY, BRICK_SILL_ITEM);
        Registry.register(BuiltInRegistries.BLOCK, BRICK_CORNICE_BLOCK_KEY, BRICK_CORNICE);
        Registry.register(BuiltInRegistries.ITEM, BRICK_CORNICE_ITEM_KEY, BRICK_CORNICE_ITEM);
        Registry.register(BuiltInRegistries.BLOCK, BRICK_PIER_BLOCK_KEY, BRICK_PIER);
        Registry.register(BuiltInRegistries.ITEM, BRICK_PIER_ITEM_KEY, BRICK_PIER_ITEM);
        Registry.register(BuiltInRegistries.BLOCK, BRICK_PIER_BAND_BLOCK_KEY, BRICK_PIER_BAND);
        Registry.register(BuiltInRegistries.ITEM, BRICK_PIER_BAND_ITEM_KEY, BRICK_PIER_BAND_ITEM);
        Registry.register(BuiltInRegistries.BLOCK, BRICK_PIER_RELIEF_BLOCK_KEY, BRICK_PIER_RELIEF);
        Registry.register(BuiltInRegistries.ITEM, BRICK_PIER_RELIEF_ITEM_KEY, BRICK_PIER_RELIEF_ITEM);
        Registry.register(BuiltInRegistries.BLOCK, BRICK_PIER_CROWN_BLOCK_KEY, BRICK_PIER_CROWN);
        Registry.register(BuiltInRegistries.ITEM, BRICK_PIER_CROWN_ITEM_KEY, BRICK_PIER_CROWN_ITEM);
        Registry.register(BuiltInRegistries.BLOCK, BRICK_PIER_CAPITAL_BLOCK_KEY, BRICK_PIER_CAPITAL);
        Registry.register(BuiltInRegistries.ITEM, BRICK_PIER_CAPITAL_ITEM_KEY, BRICK_PIER_CAPITAL_ITEM);

        // The listener runs whenever the building blocks tab builds its contents, not just once,
        // so it must only add entries and never keep state between runs.
        CreativeModeTabEvents.modifyOutputEvent(BUILDING_BLOCKS).register(output -> {
            // Each insertion uses the item placed on the line before as its anchor, which chains
            // the entries into a fixed order. The tab then reads bricks, sill, cornice, pier,
            // band, relief, crown, capital. Each anchor must already be present when it is used,
            // so reordering these lines changes where the later items land.
            output.insertAfter(Items.BRICKS, BRICK_SILL_ITEM);
            output.insertAfter(BRICK_SILL_ITEM, BRICK_CORNICE_ITEM);
            output.insertAfter(BRICK_CORNICE_ITEM, BRICK_PIER_ITEM);
            output.insertAfter(BRICK_PIER_ITEM, BRICK_PIER_BAND_ITEM);
            output.insertAfter(BRICK_PIER_BAND_ITEM, BRICK_PIER_RELIEF_ITEM);
            output.insertAfter(BRICK_PIER_RELIEF_ITEM, BRICK_PIER_CROWN_ITEM);
            output.insertAfter(BRICK_PIER_CROWN_ITEM, BRICK_PIER_CAPITAL_ITEM);
        });

        // Called last, after every block, item and tab hook is in place, so the shared setup runs
        // with the registrations done. The string passed in names the loader this entry point
        // serves.
        FineBrickwork.initialize("Fabric");
    }
}
