// Stand-in for the game's state definition: the builder collects a block's properties.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
	private StateDefinition() {
	}

	public static final class Builder<O, S> {
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) {
		}

		public Builder<O, S> add(Property<?>... added) {
			for (Property<?> property : added) {
				// Only duplicate names are rejected; the game also checks name format and value
				// counts.
				if (properties.stream().anyMatch(p -> p.getName().equals(property.getName()))) {
					throw new IllegalArgumentException("Duplicate property " + property.getName());
				}
				properties.add(property);
			}
			return this;
		}

		public List<Property<?>> properties() {
			return properties;
		}
	}
}
