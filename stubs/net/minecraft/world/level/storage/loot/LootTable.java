// Stand-in for the game's block loot tables: reads data/NAMESPACE/loot_table/blocks/PATH.json from the
// class path, with item entries and the block_state_property and survives_explosion conditions.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.state.BlockState;

public final class LootTable {
	private LootTable() {
	}

	/** The explosion is null when the block is broken rather than blown up. */
	public static List<ItemStack> drops(BlockState state, ServerLevel level, Explosion explosion) {
		Identifier id = state.getBlock().getId().location();
		List<ItemStack> drops = new ArrayList<>();
		try (InputStream in = LootTable.class.getResourceAsStream(
				"/data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json")) {
			if (in == null) return drops;
			JsonObject table = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			for (JsonElement poolElement : table.getAsJsonArray("pools")) {
				JsonObject pool = poolElement.getAsJsonObject();
				if (!conditionsHold(pool, state, level, explosion)) continue;
				// Only fixed integer rolls are read; the game also accepts number providers.
				int rolls = pool.has("rolls") ? pool.get("rolls").getAsNumber().intValue() : 1;
				for (int roll = 0; roll < rolls; roll++) {
					// Every passing item entry drops once per roll and functions such as set_count
					// are never applied, while the game picks one entry by weight per roll and
					// runs the functions.
					for (JsonElement entryElement : pool.getAsJsonArray("entries")) {
						JsonObject entry = entryElement.getAsJsonObject();
						if (!entry.get("type").getAsString().equals("minecraft:item")) {
							throw new IllegalArgumentException("Unsupported loot entry " + entry.get("type"));
						}
						if (!conditionsHold(entry, state, level, explosion)) continue;
						Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString()));
						if (item == null) throw new IllegalArgumentException("Unknown item " + entry.get("name"));
						drops.add(new ItemStack(item));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return drops;
	}

	private static boolean conditionsHold(JsonObject holder, BlockState state, ServerLevel level, Explosion explosion) {
		if (!holder.has("conditions")) return true;
		for (JsonElement element : holder.getAsJsonArray("conditions")) {
			JsonObject condition = element.getAsJsonObject();
			switch (condition.get("condition").getAsString()) {
				case "minecraft:survives_explosion" -> {
					if (explosion != null && level.getRandom().nextFloat() > 1.0F / explosion.radius()) return false;
				}
				case "minecraft:block_state_property" -> {
					if (!Identifier.parse(condition.get("block").getAsString()).equals(state.getBlock().getId().location())) {
						return false;
					}
					for (Map.Entry<String, JsonElement> wanted : condition.getAsJsonObject("properties").entrySet()) {
						if (!wanted.getValue().getAsString().equals(state.getSerializedValue(wanted.getKey()))) return false;
					}
				}
				default -> throw new IllegalArgumentException("Unsupported loot condition " + condition.get("condition"));
			}
		}
		return true;
	}
}
