/*
 * Client entry point, restricted to the client environment, whose initialization hook runs no code
 * at all.
 */
package com.y2k.hitboxes.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Y2kCleanHitboxesClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
