// Stand-in for the game's fluid: a plain value.
package net.minecraft.world.level.material;

public record Fluid(String name) {
	public FluidState defaultFluidState() {
		return new FluidState(this);
	}
}
