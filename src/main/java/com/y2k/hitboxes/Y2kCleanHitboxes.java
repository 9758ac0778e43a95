/*
 * Defines the shared mod identifier and a logger named after it, and at common initialization only
 * writes one info message to that logger.
 */
package com.y2k.hitboxes;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Y2kCleanHitboxes implements ModInitializer {
	public static final String MOD_ID = "y2k---clean-hitboxes";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
