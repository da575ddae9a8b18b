// Stand-in for the game's enum block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.util.StringRepresentable;

public final class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
	private EnumProperty(String name, List<T> values) {
		super(name, values);
	}

	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> type) {
		return new EnumProperty<>(name, List.of(type.getEnumConstants()));
	}

	/**
	 * Empty lists and repeated serialized names pass here; the game's EnumProperty throws on both.
	 */
	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> type, Iterable<T> values) {
		List<T> list = new java.util.ArrayList<>();
		values.forEach(list::add);
		return new EnumProperty<>(name, list);
	}

	@Override
	public String getName(T value) {
		return value.getSerializedName();
	}
}
