/*
 * Provides server-side translations. init copies each bundled JSON language file from the mod's
 * assets into a lang folder under the config directory and never overwrites one already there, so
 * the copies can be edited. translatable resolves a locale to a file in that folder and loads it
 * on first use into the shared LANGUAGES cache. It falls back to English per locale and per key,
 * then formats with String.format. This code never reloads a cached map.
 */
package io.github.minoza.betraExpBottleCommand;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerLanguageManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(BuildConfig.MODID);
    private static final Path LANG_DIR = FabricLoader.getInstance().getConfigDir()
            .resolve(BuildConfig.MODID)
            .resolve("lang");
    private static final Gson GSON = new Gson();

    /**
     * Maps each locale to its key-to-pattern map; filled lazily, with empty maps stored for files
     * that are missing or fail to parse.
     */
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    public static void init() {
        File dir = LANG_DIR.toFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FabricLoader.getInstance().getModContainer(BuildConfig.MODID).ifPresent(modContainer -> {
            Path internalLangPath = modContainer.findPath("assets/" + BuildConfig.MODID + "/lang").orElse(null);

            if (internalLangPath != null && Files.exists(internalLangPath)) {
                // Depth 1 scans only files directly in the lang folder, not subfolders.
                try (Stream<Path> paths = Files.walk(internalLangPath, 1)) {
                    paths.filter(Files::isRegularFile)
                            .filter(p -> p.toString().endsWith(".json"))
                            .forEach(langPath -> {
                                String fileName = langPath.getFileName().toString();
                                File targetFile = LANG_DIR.resolve(fileName).toFile();

                                // Existing files are left alone so edits to them survive later
                                // starts.
                                if (!targetFile.exists()) {
                                    try (InputStream is = Files.newInputStream(langPath)) {
                                        Files.copy(is, targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                        LOGGER.info("Automatically generated the default language file: {}", fileName);
                                    } catch (Exception e) {
                                        LOGGER.error("Failed to copy the language file {}: {}", fileName, e.getMessage());
                                    }
                                }
                            });
                } catch (Exception e) {
                    LOGGER.error("Failed to scan the language directory in the mod: {}", e.getMessage());
                }
            } else {
                LOGGER.warn("Language directory not found in the mod: assets/{}/lang", BuildConfig.MODID);
            }
        });
    }

    public static Component translatable(String locale, String key, Object... args) {
        // Lowercased so a client locale such as en_US matches en_us.json.
        String cleanLocale = locale.toLowerCase();
        if (!LANGUAGES.containsKey(cleanLocale)) {
            Path langFile = resolveLangFile(cleanLocale);
            // An unknown locale is not cached under its own name, so every call with it checks the
            // file system again before using English.
            if (langFile == null || !Files.exists(langFile)) {
                cleanLocale = "en_us";
            }
        }
        Map<String, String> langMap = LANGUAGES.computeIfAbsent(cleanLocale, ServerLanguageManager::loadLangFile);

        // A key missing from the chosen locale is looked up in English instead.
        if (!langMap.containsKey(key) && !cleanLocale.equals("en_us")) {
            langMap = LANGUAGES.computeIfAbsent("en_us", ServerLanguageManager::loadLangFile);
        }

        // With no pattern found anywhere, the raw key is shown.
        String format = langMap.getOrDefault(key, key);

        try {
            return Component.literal(String.format(format, args));
        } catch (Exception e) {
            LOGGER.error("An error occurred during the translation formatting process. Key: {}", key, e);
            return Component.literal(format);
        }
    }

    private static Map<String, String> loadLangFile(String locale) {
        Path langFile = resolveLangFile(locale);
        if (langFile == null) return new HashMap<>();
        File file = langFile.toFile();
        if (!file.exists()) return new HashMap<>();

        try (FileReader reader = new FileReader(file)) {
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            Map<String, String> loaded = GSON.fromJson(reader, type);
            LOGGER.info("Loaded the server-side language file: {}.json", locale);
            // Gson yields null for an empty file, which becomes an empty map.
            return loaded != null ? loaded : new HashMap<>();
        } catch (Exception e) {
            LOGGER.error("Failed to load the language file: {}", file.getName(), e);
            return new HashMap<>();
        }
    }

    /**
     * Accepts only a file directly inside the lang folder. fr_fr gives lang/fr_fr.json, while ../x
     * or a/b normalize to some other parent and give null, as does a locale that is not a valid
     * path.
     */
    private static Path resolveLangFile(String locale) {
        try {
            Path base = LANG_DIR.toAbsolutePath().normalize();
            Path file = base.resolve(locale + ".json").normalize();
            return base.equals(file.getParent()) ? file : null;
        } catch (Exception e) {
            return null;
        }
    }
}
