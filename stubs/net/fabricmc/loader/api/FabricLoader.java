// Stand-in for Fabric Loader's FabricLoader: mods are found by their fabric.mod.json on the classpath; the game directory is the working directory.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return Path.of("config");
	}

	public Optional<ModContainer> getModContainer(String id) {
		return mods().stream().filter(mod -> mod.metadata().get("id").getAsString().equals(id)).findFirst();
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		try {
			for (ModContainer mod : mods()) {
				for (JsonElement name : mod.metadata().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
					// A new instance per call here; Fabric Loader creates each entrypoint once and
					// reuses it.
					entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return entrypoints;
	}

	private List<ModContainer> mods() {
		List<ModContainer> mods = new ArrayList<>();
		try {
			for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
				try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
					mods.add(new ModContainer(JsonParser.parseReader(reader).getAsJsonObject(), Path.of(url.toURI()).getParent()));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return mods;
	}

	public record ModContainer(JsonObject metadata, Path root) {
		public Optional<Path> findPath(String file) {
			// Present even for an absent file here; Fabric returns empty then.
			return Optional.of(root.resolve(file));
		}
	}
}
