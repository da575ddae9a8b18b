// Stand-in for the game's block entity; no block of this mod has one.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
}
