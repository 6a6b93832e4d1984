// Stand-in for tiny_config's ConfigManager, its own builder: a JSON file in the config folder.
package net.tinyconfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final String name;
    private String directory = "";
    private boolean sanitize;
    public T value;

    public ConfigManager(String name, T defaults) {
        this.name = name;
        this.value = defaults;
    }

    public ConfigManager<T> builder() {
        return this;
    }

    public ConfigManager<T> setDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public ConfigManager<T> sanitize(boolean sanitize) {
        this.sanitize = sanitize;
        return this;
    }

    public ConfigManager<T> build() {
        return this;
    }

    private Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(directory).resolve(name + ".json");
    }

    /** Loads the file; writes it when it is missing, or with what it lacked when sanitizing. */
    @SuppressWarnings("unchecked")
    public void refresh() {
        boolean exists = Files.exists(path());
        try {
            if (exists) {
                value = (T) GSON.fromJson(Files.readString(path()), value.getClass());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (!exists || sanitize) {
            save();
        }
    }

    public void save() {
        try {
            Files.createDirectories(path().getParent());
            Files.writeString(path(), GSON.toJson(value));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
