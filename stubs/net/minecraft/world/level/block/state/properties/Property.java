// Stand-in for the game's block state property: a name and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final List<T> values;

	protected Property(String name, List<T> values) {
		this.name = name;
		this.values = List.copyOf(values);
	}

	public String getName() {
		return name;
	}

	public List<T> getPossibleValues() {
		return values;
	}

	/** The value as it is written in block state and loot table files. */
	public abstract String getName(T value);

	@Override
	public String toString() {
		return name;
	}
}
