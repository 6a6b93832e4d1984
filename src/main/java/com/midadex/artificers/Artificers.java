/*
 * Mod entry point that builds the mod's content at startup. It reads two JSON configs from the
 * artificers config folder and registers the effects and the magsize attribute. It then passes the
 * config's ranged_weapons and weapons maps to Items, writes the item config back, registers four
 * fixed items and ends with Items.alchemyRefresh. Each refresh must run before its value is read,
 * because the Items calls take the maps straight from itemConfig.value.
 */
package com.midadex.artificers;

import com.midadex.artificers.effects.Effects;
import com.midadex.artificers.items.BombItem;
import com.midadex.artificers.items.MineItem;
import com.midadex.artificers.items.Mortar;
import com.midadex.artificers.items.TrapItem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabric_extras.ranged_weapon.api.RangedConfig;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.spell_engine.api.config.WeaponConfig;
import net.tinyconfig.ConfigManager;

public class Artificers implements ModInitializer {
    public static final String MOD_ID = "artificers";

    /**
     * Bound to tweaks.json; IgnoreRequiredModsTest sets its flag to true.
     */
    public static class TweaksConfig {
        public boolean ignore_items_required_mods = false;
    }

    public static class ItemConfig {
        /**
         * LinkedHashMap keeps entries in insertion order; weapon keys are bare names such as
         * iron_pike, while ranged keys carry a namespace such as artificers:firecannon.
         */
        public Map<String, WeaponConfig> weapons = new LinkedHashMap<>();
        public Map<String, RangedConfig> ranged_weapons = new LinkedHashMap<>();
    }

    /**
     * Both managers are static and shared across the JVM, and both write into config/artificers,
     * the folder Game.CONFIG clears.
     */
    public static ConfigManager<TweaksConfig> tweaksConfig = new ConfigManager<>("tweaks", new TweaksConfig())
            .builder().setDirectory(MOD_ID).sanitize(true).build();
    public static ConfigManager<ItemConfig> itemConfig = new ConfigManager<>("items", new ItemConfig())
            .builder().setDirectory(MOD_ID).sanitize(true).build();

    @Override
    public void onInitialize() {
        tweaksConfig.refresh();
        itemConfig.refresh();
        Effects.register();
        ArtificersAttributes.register();
        Items.registerRanged(itemConfig.value.ranged_weapons);
        Items.registerWeapons(itemConfig.value.weapons);
        // Saved only after both registrars have read the maps, so items.json exists once startup
        // ends, as StartTest checks.
        itemConfig.save();
        registerItem("bomb", new BombItem(new Item.Properties()));
        registerItem("mine", new MineItem(new Item.Properties()));
        registerItem("mortar", new Mortar(new Item.Properties()));
        registerItem("trap", new TrapItem(new Item.Properties()));
        Items.alchemyRefresh();
    }

    /**
     * The name becomes the path under the artificers namespace, so bomb is registered as
     * artificers:bomb.
     */
    private static void registerItem(String name, Item item) {
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(MOD_ID, name), item);
    }
}
