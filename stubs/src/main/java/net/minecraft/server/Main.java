// Stand-in for Minecraft's server main: starts the game, lets one player join, prints the mods' items and the tabs.
package net.minecraft.server;

import net.minecraft.core.registries.BuiltInRegistries;

public class Main {
    public static void main(String[] args) {
        var server = MinecraftServer.start();
        server.join();
        System.out.println("Items:");
        BuiltInRegistries.ITEM.stream().map(BuiltInRegistries.ITEM::getKey)
                .filter(id -> !id.getNamespace().equals("minecraft")).forEach(id -> System.out.println("  " + id));
        BuiltInRegistries.CREATIVE_MODE_TAB.stream().forEach(tab -> {
            System.out.println("Creative tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + ":");
            tab.getDisplayItems().forEach(stack -> System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem())));
        });
    }
}
