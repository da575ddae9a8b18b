/*
 * Fixes the display order of the creative-tab entries as a list of enum constants. A
 * caller-supplied resolver maps each constant to an item, so loader-specific code decides how an
 * Entry becomes an ItemLike.
 */
package com.minetix.finebrickwork;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.world.level.ItemLike;

public final class FineBrickworkCreativeContent {
	public static final String TAB_ID = "main";
	public static final String TITLE_KEY = "itemGroup.finebrickwork." + TAB_ID;

	/**
	 * The tab follows this list, not the enum's declaration order, and any Entry left out here
	 * never reaches the tab.
	 */
	private static final List<Entry> ORDER = List.of(
			Entry.BRICK_SILL,
			Entry.BRICK_CORNICE,
			Entry.BRICK_PIER,
			Entry.BRICK_PIER_BAND,
			Entry.BRICK_PIER_RELIEF,
			Entry.BRICK_PIER_CROWN,
			Entry.BRICK_PIER_CAPITAL,
			Entry.BRICK_FIREPLACE,
			Entry.BRICK_CHIMNEY,
			Entry.BRICK_CHIMNEY_BASE);

	private FineBrickworkCreativeContent() {
	}

	public static List<ItemLike> orderedItems(Function<Entry, ItemLike> resolver) {
		return ORDER.stream().map(resolver).toList();
	}

	/**
	 * The whole list is resolved first, then each item goes to output in ORDER sequence.
	 */
	public static void populate(Consumer<ItemLike> output, Function<Entry, ItemLike> resolver) {
		orderedItems(resolver).forEach(output);
	}

	public enum Entry {
		BRICK_SILL,
		BRICK_CORNICE,
		BRICK_PIER,
		BRICK_PIER_BAND,
		BRICK_PIER_RELIEF,
		BRICK_PIER_CROWN,
		BRICK_PIER_CAPITAL,
		BRICK_FIREPLACE,
		BRICK_CHIMNEY,
		BRICK_CHIMNEY_BASE
	}
}
