// Stand-in for the game's tag key. Members are read from the tag's JSON file on the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
		return new TagKey<>(registry, location);
	}

	/** Whether data/NAMESPACE/tags/REGISTRY/PATH.json lists the id; a missing file lists nothing. */
	public boolean contains(Identifier id) {
		String file = "/data/" + location.getNamespace() + "/tags/" + registry.location().getPath() + "/"
				+ location.getPath() + ".json";
		try (InputStream in = TagKey.class.getResourceAsStream(file)) {
			if (in == null) return false;
			for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
					.getAsJsonObject().getAsJsonArray("values")) {
				if (Identifier.parse(value.getAsString()).equals(id)) return true;
			}
			return false;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
