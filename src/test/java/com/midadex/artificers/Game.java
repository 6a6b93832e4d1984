/*
 * Test harness shared by every test class. start empties config/artificers, writes the given
 * configs, starts a server into a static field and registers runes:fire_stone. The other helpers
 * all read that static server, so start must run first. Because server and fireStone are static,
 * each start replaces what earlier tests saw.
 */
package com.midadex.artificers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/** Starts the stand-in game once per test JVM with only the given configs; registers runes:fire_stone. */
final class Game {
    /**
     * A relative path, so it resolves against the working directory; it is the same folder the
     * Artificers ConfigManagers use.
     */
    static final Path CONFIG = Path.of("config", "artificers");
    static MinecraftServer server;
    static Item fireStone;

    static MinecraftServer start(String... namesAndJson) throws IOException {
        Files.createDirectories(CONFIG);
        // Every file is deleted first so configs from an earlier start cannot carry over; the try
        // block closes the directory stream.
        try (var files = Files.list(CONFIG)) {
            for (var file : files.toList()) {
                Files.delete(file);
            }
        }
        // Arguments come in name and JSON pairs, so ("tweaks", "{...}") becomes tweaks.json.
        for (int i = 0; i < namesAndJson.length; i += 2) {
            Files.writeString(CONFIG.resolve(namesAndJson[i] + ".json"), namesAndJson[i + 1]);
        }
        server = MinecraftServer.start();
        fireStone = register("runes:fire_stone");
        return server;
    }

    static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
    }

    static Item register(String id) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(id), new Item(new Item.Properties()));
    }

    /** A player at (x, 0, 0), facing +z, holding the item. */
    static ServerPlayer player(double x, String held) {
        // Each call joins a new player, which is why the tests place theirs at distinct x
        // positions.
        var player = server.join();
        player.setPos(new Vec3(x, 0, 0));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item(held)));
        return player;
    }

    static void use(Player player) {
        player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Only the overworld is ticked.
            server.overworld().tick();
        }
    }
}
