// Stand-in for the game's game events: plain values the level records.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public record GameEvent(String name) {
	public static final GameEvent BLOCK_PLACE = new GameEvent("block_place");
	public static final GameEvent BLOCK_DESTROY = new GameEvent("block_destroy");

	public record Context(Entity sourceEntity, BlockState affectedState) {
		public static Context of(Entity sourceEntity, BlockState affectedState) {
			return new Context(sourceEntity, affectedState);
		}
	}
}
