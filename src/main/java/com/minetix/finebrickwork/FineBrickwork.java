/*
 * Holds the mod's identifiers and an initialization hook that logs the mod name and the name of
 * the calling loader at INFO level.
 */
package com.minetix.finebrickwork;

public final class FineBrickwork {
	public static final String MOD_ID = "finebrickwork";
	public static final String MOD_NAME = "Fine Brickwork";

	private static final System.Logger LOGGER = System.getLogger(MOD_ID);

	private FineBrickwork() {
	}

	public static void initialize(String loaderName) {
		LOGGER.log(System.Logger.Level.INFO, "Initializing {0} on {1}.", MOD_NAME, loaderName);
	}
}
