// Stand-in for the game's statistic: a type and its value.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
