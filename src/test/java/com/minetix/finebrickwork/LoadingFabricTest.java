/*
 * Loads the mod through Main's Fabric path and checks two things: seven blocks and their items are
 * registered in a fixed order, and the Fabric tab event puts those items into the building blocks
 * tab right after bricks.
 */
package com.minetix.finebrickwork;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.minetix.finebrickwork.fabric.FineBrickworkFabric;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Main;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class LoadingFabricTest {
    @Test
    void registersSevenBlocksAndInsertsThemAfterBricks() throws Exception {
        // Main.load runs once per JVM. A repeat with "fabric" returns early, but an earlier load
        // under another loader name makes this call throw.
        Main.load("fabric");
        List<String> paths = List.of("brick_sill", "brick_cornice", "brick_pier", "brick_pier_band",
                "brick_pier_relief", "brick_pier_crown", "brick_pier_capital");
        assertEquals(paths, BuiltInRegistries.BLOCK.entries().keySet().stream().map(id -> id.getPath()).toList());
        assertEquals(paths, BuiltInRegistries.ITEM.entries().keySet().stream().map(id -> id.getPath()).toList());
        assertEquals(FineBrickworkFabric.BRICK_SILL_ITEM, FineBrickworkFabric.BRICK_SILL.asItem());

        // Main builds the tab as stone bricks, bricks, brick stairs. The seven items go in after
        // bricks, which gives ten entries with stairs last.
        List<Item> expected = List.of(Items.STONE_BRICKS, Items.BRICKS, FineBrickworkFabric.BRICK_SILL_ITEM,
                FineBrickworkFabric.BRICK_CORNICE_ITEM, FineBrickworkFabric.BRICK_PIER_ITEM,
                FineBrickworkFabric.BRICK_PIER_BAND_ITEM, FineBrickworkFabric.BRICK_PIER_RELIEF_ITEM,
                FineBrickworkFabric.BRICK_PIER_CROWN_ITEM, FineBrickworkFabric.BRICK_PIER_CAPITAL_ITEM, Items.BRICK_STAIRS);
        assertEquals(expected, Main.tabContents(Main.BUILDING_BLOCKS).stream().map(ItemStack::getItem).toList());
    }
}
