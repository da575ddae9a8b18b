/*
 * Serves as the NeoForge entry point and registers every brick block, its item and the mod's own
 * creative tab through deferred registers that are bound to the mod event bus in the constructor.
 * Each block pairs a constructor reference with a property supplier from `ModBlocks`, and each
 * item reuses the block's id. The fireplace is the one block that gets a custom item class, while
 * all the others use simple block items. Creative placement is driven by the shared
 * `FineBrickworkCreativeContent`, which receives `resolveCreativeEntry` to turn its loader-neutral
 * entries into the registered items. These `get()` lookups are valid only after registration has
 * run.
 */
package com.minetix.finebrickwork.neoforge;

import com.minetix.finebrickwork.FineBrickwork;
import com.minetix.finebrickwork.FineBrickworkCreativeContent;
import com.minetix.finebrickwork.block.BrickChimneyBaseBlock;
import com.minetix.finebrickwork.block.BrickChimneyBlock;
import com.minetix.finebrickwork.block.BrickCorniceBlock;
import com.minetix.finebrickwork.block.BrickFireplaceBlock;
import com.minetix.finebrickwork.block.BrickFireplaceItem;
import com.minetix.finebrickwork.block.BrickPierBandBlock;
import com.minetix.finebrickwork.block.BrickPierBlock;
import com.minetix.finebrickwork.block.BrickPierCapitalBlock;
import com.minetix.finebrickwork.block.BrickPierCrownBlock;
import com.minetix.finebrickwork.block.BrickPierReliefBlock;
import com.minetix.finebrickwork.block.BrickSillBlock;
import com.minetix.finebrickwork.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * NeoForge constructs this class for the mod id and passes the mod event bus to the constructor.
 */
@Mod(FineBrickwork.MOD_ID)
public final class FineBrickworkNeoForge {
    /**
     * Entries added here are created lazily when the registry fires, and only after
     * `register(modBus)` in the constructor.
     */
    private static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(FineBrickwork.MOD_ID);

    private static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(FineBrickwork.MOD_ID);
    /**
     * The tab register is generic over the vanilla creative tab registry, because tabs have no
     * dedicated helper register.
     */
    private static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, FineBrickwork.MOD_ID);
    /**
     * This key points at the vanilla `minecraft:building_blocks` tab and is compared against each
     * tab-contents event to pick the one tab to extend.
     */
    private static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS =
            ResourceKey.create(
                    Registries.CREATIVE_MODE_TAB,
                    Identifier.withDefaultNamespace("building_blocks")
            );

    /**
     * Registration pairs the shared id with the block constructor and a properties supplier, and
     * the supplier is called only when the block is actually created.
     */
    public static final DeferredBlock<BrickSillBlock> BRICK_SILL =
            BLOCKS.registerBlock(
                    ModBlocks.BRICK_SILL_ID,
                    BrickSillBlock::new,
                    ModBlocks::brickSillProperties
            );

    /**
     * The item is a plain block item under the same id as the block. The wildcard type is enough
     * because callers only need `get()` as an `ItemLike`.
     */
    public static final DeferredItem<?> BRICK_SILL_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.BRICK_SILL_ID, BRICK_SILL);

    public static final DeferredBlock<BrickCorniceBlock> BRICK_CORNICE =
            BLOCKS.registerBlock(
                    ModBlocks.BRICK_CORNICE_ID,
                    BrickCorniceBlock::new,
                    ModBlocks::brickCorniceProperties
            );

    public static final DeferredItem<?> BRICK_CORNICE_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.BRICK_CORNICE_ID, BRICK_CORNICE);

    public static final DeferredBlock<BrickPierBlock> BRICK_PIER =
            BLOCKS.registerBlock(
                    ModBlocks.BRICK_PIER_ID,
                    BrickPierBlock::new,
                    ModBlocks::brickPierProperties
            );

    public static final DeferredItem<?> BRICK_PIER_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.BRICK_PIER_ID, BRICK_PIER);

    public static final DeferredBlock<BrickPierBandBlock> BRICK_PIER_BAND =
            BLOCKS.registerBlock(
                    ModBlocks.BRICK_PIER_BAND_ID,
                    BrickPierBandBlock::new,
                    ModBlocks::brickPierBandProperties
            );

    public static final DeferredItem<?> BRICK_PIER_BAND_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.BRICK_PIER_BAND_ID, BRICK_PIER_BAND);

    public static final DeferredBlock<BrickPierReliefBlock> BRICK_PIER_RELIEF =
            BLOCKS.registerBlock(
                    ModBlocks.BRICK_PIER_RELIEF_ID,
                    BrickPierReliefBlock::new,
                    ModBlocks::brickPierReliefProperties
            );

    public static final DeferredItem<?> BRICK_PIER_RELIEF_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.BRICK_PIER_RELIEF_ID, BRICK_PIER_RELIEF);

    public static final DeferredBlock<BrickPierCrownBlock> BRICK_PIER_CROWN =
            BLOCKS.registerBlock(
                    ModBlocks.BRICK_PIER_CROWN_ID,
                    BrickPierCrownBlock::new,
                    ModBlocks::brickPierCrownProperties
            );

    public static final DeferredItem<?> BRICK_PIER_CROWN_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.BRICK_PIER_CROWN_ID, BRICK_PIER_CROWN);

    public static final DeferredBlock<BrickPierCapitalBlock> BRICK_PIER_CAPITAL =
            BLOCKS.registerBlock(
                    ModBlocks.BRICK_PIER_CAPITAL_ID,
                    BrickPierCapitalBlock::new,
                    ModBlocks::brickPierCapitalProperties
            );

    public static final DeferredItem<?> BRICK_PIER_CAPITAL_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.BRICK_PIER_CAPITAL_ID, BRICK_PIER_CAPITAL);

    public static final DeferredBlock<BrickFireplaceBlock> BRICK_FIREPLACE =
            BLOCKS.registerBlock(
                    ModBlocks.BRICK_FIREPLACE_ID,
                    BrickFireplaceBlock::new,
                    ModBlocks::brickFireplaceProperties
            );

    /**
     * The fireplace needs its own item class. `BRICK_FIREPLACE.get()` runs inside the factory,
     * which is invoked during item registration, after blocks exist. `useBlockDescriptionPrefix`
     * makes the item take the block's translation key for its name.
     */
    public static final DeferredItem<BrickFireplaceItem> BRICK_FIREPLACE_ITEM =
            ITEMS.registerItem(
                    ModBlocks.BRICK_FIREPLACE_ID,
                    properties -> new BrickFireplaceItem(
                            BRICK_FIREPLACE.get(),
                            properties.useBlockDescriptionPrefix()
                    )
            );

    public static final DeferredBlock<BrickChimneyBlock> BRICK_CHIMNEY =
            BLOCKS.registerBlock(
                    ModBlocks.BRICK_CHIMNEY_ID,
                    BrickChimneyBlock::new,
                    ModBlocks::brickChimneyProperties
            );

    public static final DeferredItem<?> BRICK_CHIMNEY_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.BRICK_CHIMNEY_ID, BRICK_CHIMNEY);

    public static final DeferredBlock<BrickChimneyBaseBlock> BRICK_CHIMNEY_BASE =
            BLOCKS.registerBlock(
                    ModBlocks.BRICK_CHIMNEY_BASE_ID,
                    BrickChimneyBaseBlock::new,
                    ModBlocks::brickChimneyBaseProperties
            );

    public static final DeferredItem<?> BRICK_CHIMNEY_BASE_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.BRICK_CHIMNEY_BASE_ID, BRICK_CHIMNEY_BASE);

    /**
     * The mod's own tab uses the capital item as its icon. It delegates its contents and their
     * order to the shared populate routine, passing `output::accept` as the sink and the resolver
     * to map entries to items.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB = TABS.register(
            FineBrickworkCreativeContent.TAB_ID,
            () -> CreativeModeTab.builder()
                    .title(Component.translatable(FineBrickworkCreativeContent.TITLE_KEY))
                    .icon(() -> new ItemStack(BRICK_PIER_CAPITAL_ITEM.get()))
                    .displayItems((parameters, output) -> FineBrickworkCreativeContent.populate(
                            output::accept,
                            FineBrickworkNeoForge::resolveCreativeEntry
                    ))
                    .build()
    );

    /**
     * All three registers must be attached before the bus fires registration events. The listener
     * is added before shared initialization so that both run during mod construction.
     */
    public FineBrickworkNeoForge(IEventBus modBus) {
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        TABS.register(modBus);
        modBus.addListener(this::addCreativeTabContents);

        FineBrickwork.initialize("NeoForge");
    }

    /**
     * The event fires once per creative tab, so every tab except vanilla building blocks is
     * ignored.
     */
    private void addCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        if (!event.getTabKey().equals(BUILDING_BLOCKS)) {
            return;
        }

        // Chain the mod's items one after another, starting right after vanilla bricks.
        ItemLike previous = Items.BRICKS;
        // Each item is inserted after the one placed before it, which keeps the list order. For
        // items A and B, A goes after bricks and B after A, giving bricks, A, B. Without updating
        // `previous`, both would go after bricks and appear as bricks, B, A.
        for (ItemLike item : FineBrickworkCreativeContent.orderedItems(
                FineBrickworkNeoForge::resolveCreativeEntry
        )) {
            // With this visibility the stack appears both in the parent tab and in the search tab.
            event.insertAfter(
                    new ItemStack(previous),
                    new ItemStack(item),
                    CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS
            );
            previous = item;
        }
    }

    private static ItemLike resolveCreativeEntry(
            FineBrickworkCreativeContent.Entry entry
    ) {
        // The switch expression has no default branch, so adding a constant to `Entry` without a
        // case here fails to compile. Each branch calls `get()`, so the method must only be called
        // after item registration.
        return switch (entry) {
            case BRICK_SILL -> BRICK_SILL_ITEM.get();
            case BRICK_CORNICE -> BRICK_CORNICE_ITEM.get();
            case BRICK_PIER -> BRICK_PIER_ITEM.get();
            case BRICK_PIER_BAND -> BRICK_PIER_BAND_ITEM.get();
            case BRICK_PIER_RELIEF -> BRICK_PIER_RELIEF_ITEM.get();
            case BRICK_PIER_CROWN -> BRICK_PIER_CROWN_ITEM.get();
            case BRICK_PIER_CAPITAL -> BRICK_PIER_CAPITAL_ITEM.get();
            case BRICK_FIREPLACE -> BRICK_FIREPLACE_ITEM.get();
            case BRICK_CHIMNEY -> BRICK_CHIMNEY_ITEM.get();
            case BRICK_CHIMNEY_BASE -> BRICK_CHIMNEY_BASE_ITEM.get();
        };
    }

}
