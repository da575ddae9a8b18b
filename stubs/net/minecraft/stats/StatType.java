// Stand-in for the game's statistic type.
package net.minecraft.stats;

public record StatType<T>(String name) {
	public Stat<T> get(T value) {
		return new Stat<>(this, value);
	}
}
