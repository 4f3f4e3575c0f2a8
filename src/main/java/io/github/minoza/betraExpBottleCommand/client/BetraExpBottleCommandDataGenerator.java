/*
 * Fabric's data-generation entrypoint, invoked during a datagen run to set up generated resource
 * packs.
 */
package io.github.minoza.betraExpBottleCommand.client;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class BetraExpBottleCommandDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// Data providers are attached to this pack through addProvider.
		FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();
	}
}
