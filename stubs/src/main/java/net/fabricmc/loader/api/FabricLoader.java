// Stand-in for Fabric Loader: the mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public final List<Mod> mods = new ArrayList<>();

    /** The part of a fabric.mod.json that the loader reads. */
    public static class Mod {
        public String id;
        public Map<String, List<String>> entrypoints = Map.of();
        public List<String> mixins = List.of();
    }

    private FabricLoader() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new Gson().fromJson(reader, Mod.class));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return mods.stream().anyMatch(mod -> mod.id.equals(id));
    }

    public Path getConfigDir() {
        // A relative path resolved against the working directory; Fabric Loader gives the config
        // folder under the game directory.
        return Path.of("config");
    }

    /** Creates each mod's entrypoints of this key, in the mods' order. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        var entrypoints = new ArrayList<T>();
        for (var mod : mods) {
            for (var name : mod.entrypoints.getOrDefault(key, List.of())) {
                try {
                    // Only class names with a public no-argument constructor work here; Fabric
                    // Loader also accepts member references.
                    entrypoints.add(type.cast(Class.forName(name).getConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }
}
