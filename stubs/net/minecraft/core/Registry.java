// Stand-in for the game's registry: entries by id, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, T> entries = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	/**
	 * Nothing freezes these registries, so they take entries at any time; the game rejects
	 * registration once a registry is frozen.
	 */
	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		if (!key.registry().equals(registry.key.location())) {
			throw new IllegalArgumentException(key + " does not belong to " + registry.key);
		}
		if (registry.entries.putIfAbsent(key.location(), value) != null) {
			throw new IllegalStateException("Duplicate registration of " + key);
		}
		return value;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public T getValue(Identifier id) {
		return entries.get(id);
	}

	public Map<Identifier, T> entries() {
		return java.util.Collections.unmodifiableMap(entries);
	}
}
