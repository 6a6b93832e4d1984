// Stand-in for Minecraft's server: starts the game once, holds its one level and reads the data packs on the class path.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.Gson;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

public class MinecraftServer {
    private static MinecraftServer instance;
    private static final Map<String, Optional<Object>> DATA = new HashMap<>();
    private final ServerLevel overworld = new ServerLevel();

    /** Registers the vanilla content, then calls the mods' main entrypoints, once per JVM. */
    public static synchronized MinecraftServer start() {
        if (instance == null) {
            Items.AIR.getDefaultInstance();
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            instance = new MinecraftServer();
        }
        return instance;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public ServerPlayer join() {
        var player = new ServerPlayer(overworld);
        overworld.addFreshEntity(player);
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, true);
        return player;
    }

    /** Drops the data read so far and syncs the players. */
    public void reloadResources() {
        // Nothing is re-read here; readData reloads lazily, while vanilla reloads all data packs
        // before syncing.
        DATA.clear();
        for (var player : overworld.players()) {
            ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, false);
        }
    }

    public static <T> T readData(ResourceLocation id, String kind, Class<T> type) {
        var path = "data/" + id.getNamespace() + "/" + kind + "/" + id.getPath() + ".json";
        return DATA.computeIfAbsent(path, name -> {
            try (var in = ClassLoader.getSystemResourceAsStream(name)) {
                return Optional.ofNullable(in == null ? null : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).map(type::cast).orElse(null);
    }
}
