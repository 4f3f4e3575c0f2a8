/*
 * Keeps the inclusive range bottle costs are drawn from, as JSON in config.json under the mod's
 * config folder. load replaces the shared INSTANCE with the parsed file, or writes defaults 3 and
 * 11 when it is absent; getRandomCost draws from its instance's fields.
 */
package io.github.minoza.betraExpBottleCommand;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Random;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(BuildConfig.MODID);
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir()
            .resolve(BuildConfig.MODID)
            .resolve("config.json").toFile();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Random RANDOM = new Random();

    public static ModConfig INSTANCE = new ModConfig();

    private int minCost = 3;
    private int maxCost = 11;

    public static void load() {
        try {
            if (CONFIG_FILE.exists()) {
                try (FileReader reader = new FileReader(CONFIG_FILE)) {
                    INSTANCE = GSON.fromJson(reader, ModConfig.class);
                }
            } else {
                INSTANCE = new ModConfig();
                CONFIG_FILE.getParentFile().mkdirs();
                try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                    GSON.toJson(INSTANCE, writer);
                }
                LOGGER.info("Automatically generated the default config file: {}", CONFIG_FILE.getName());
            }
        } catch (Exception e) {
            // Failures are only logged: a parse error leaves INSTANCE unchanged.
            LOGGER.error("Failed to load the config file: {}", CONFIG_FILE.getName(), e);
        }
    }

    public int getRandomCost() {
        // nextInt excludes its bound, hence the +1, so the defaults give 3 to 11; minCost above
        // maxCost makes it throw IllegalArgumentException.
        return RANDOM.nextInt(minCost, maxCost + 1);
    }
}
