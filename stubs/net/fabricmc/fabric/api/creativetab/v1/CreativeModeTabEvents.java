// Stand-in for Fabric API's creative tab events: one modify-output event per tab.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTabEvents {
	private static final Map<ResourceKey<CreativeModeTab>, Event<ModifyOutput>> EVENTS = new HashMap<>();

	private CreativeModeTabEvents() {
	}

	public static Event<ModifyOutput> modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
		return EVENTS.computeIfAbsent(tab, key -> new Event<>());
	}

	@FunctionalInterface
	public interface ModifyOutput {
		void modifyOutput(Output output);
	}

	/** A tab's list as its listeners edit it. */
	public static final class Output {
		private final List<ItemStack> entries;

		public Output(List<ItemStack> entries) {
			this.entries = entries;
		}

		public void insertAfter(ItemLike after, ItemLike item) {
			for (int i = 0; i < entries.size(); i++) {
				if (entries.get(i).is(after.asItem())) {
					entries.add(i + 1, new ItemStack(item));
					return;
				}
			}
			throw new IllegalArgumentException(after.asItem() + " is not in the tab");
		}
	}
}
