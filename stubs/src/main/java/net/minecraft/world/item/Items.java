// Stand-in for Minecraft's Items: the vanilla items the mod names, and arrows.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    /**
     * Every entry is a plain Item, where Minecraft uses AirItem for air and ArrowItem for arrows.
     */
    public static final Item AIR = register("air");
    public static final Item ARROW = register("arrow");
    public static final Item COBBLESTONE = register("cobblestone");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item DIAMOND = register("diamond");
    public static final Item NETHERITE_INGOT = register("netherite_ingot");
    public static final Item FLINT = register("flint");

    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
