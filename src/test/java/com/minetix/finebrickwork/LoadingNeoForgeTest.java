/*
 * Loads the mod through Main's NeoForge path and checks what it registers: ten blocks and their
 * items, the fireplace's item type, and the mod's own creative tab with its title key, icon and
 * contents. It also checks the run of ten items inserted into the building blocks tab after
 * bricks. ORDER supplies every expected order, so the registries, the mod tab and the building
 * blocks insert must all follow that one list.
 */
package com.minetix.finebrickwork;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.minetix.finebrickwork.block.BrickFireplaceItem;
import com.minetix.finebrickwork.block.ModBlocks;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Main;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class LoadingNeoForgeTest {
    private static final List<String> ORDER = List.of(ModBlocks.BRICK_SILL_ID, ModBlocks.BRICK_CORNICE_ID,
            ModBlocks.BRICK_PIER_ID, ModBlocks.BRICK_PIER_BAND_ID, ModBlocks.BRICK_PIER_RELIEF_ID,
            ModBlocks.BRICK_PIER_CROWN_ID, ModBlocks.BRICK_PIER_CAPITAL_ID, ModBlocks.BRICK_FIREPLACE_ID,
            ModBlocks.BRICK_CHIMNEY_ID, ModBlocks.BRICK_CHIMNEY_BASE_ID);

    @Test
    void registersTenBlocksTheirItemsAndTabs() throws Exception {
        Game.loadNeoForge();
        List<Identifier> ids = ORDER.stream().map(id -> Identifier.fromNamespaceAndPath("finebrickwork", id)).toList();
        // Registry keys keep registration order, so comparing whole lists checks the order and the
        // namespace, and that nothing else was registered.
        assertEquals(ids, List.copyOf(BuiltInRegistries.BLOCK.entries().keySet()));
        assertEquals(ids, List.copyOf(BuiltInRegistries.ITEM.entries().keySet()));
        // Index 7 in ORDER is the fireplace, whose item must be a BrickFireplaceItem.
        assertInstanceOf(BrickFireplaceItem.class, BuiltInRegistries.ITEM.getValue(ids.get(7)));
        assertEquals(BuiltInRegistries.ITEM.getValue(ids.get(0)), BuiltInRegistries.BLOCK.getValue(ids.get(0)).asItem());

        ResourceKey<CreativeModeTab> main = ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                Identifier.fromNamespaceAndPath("finebrickwork", "main"));
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(main.location());
        assertEquals("itemGroup.finebrickwork.main", tab.getDisplayName().key());
        assertEquals(BuiltInRegistries.ITEM.getValue(ids.get(6)), tab.getIconItem().getItem());
        assertEquals(ids, Main.tabContents(main).stream().map(stack -> stack.getItem().getId().location()).toList());

        List<ItemStack> buildingBlocks = Main.tabContents(Main.BUILDING_BLOCKS);
        // Main's tab starts as stone bricks, bricks, brick stairs. So bricks sits at 1, the ten
        // mod items fill 2 to 11, and stairs moves to 12, which is bricks + 11.
        int bricks = buildingBlocks.indexOf(buildingBlocks.stream().filter(stack -> stack.is(Items.BRICKS)).findFirst().get());
        assertEquals(ids, buildingBlocks.subList(bricks + 1, bricks + 11).stream()
                .map(stack -> stack.getItem().getId().location()).toList());
        assertEquals(Items.BRICK_STAIRS, buildingBlocks.get(bricks + 11).getItem());
    }
}
