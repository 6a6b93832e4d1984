/*
 * Checks that with ignore_items_required_mods set to true in tweaks.json, the ruby and aeternium
 * weapons register. The ruby ones must be fire resistant, and the ruby firecannon must repair with
 * betternether:nether_ruby. A betternether entry is added to the loader's mod list before the game
 * starts.
 */
package com.midadex.artificers;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class IgnoreRequiredModsTest {
    @Test
    void rubyAndAeterniumWeaponsRegisterWhenRequiredModsAreIgnored() throws Exception {
        var betternether = new FabricLoader.Mod();
        betternether.id = "betternether";
        FabricLoader.getInstance().mods.add(betternether);
        Game.start("tweaks", "{\"ignore_items_required_mods\": true}");
        for (var name : List.of("ruby_repeating_crossbow", "ruby_firecannon", "ruby_flintlock")) {
            assertTrue(Game.item("artificers:" + name).isFireResistant(), name);
        }
        assertTrue(Game.item("artificers:ruby_pike") != null && Game.item("artificers:aeternium_pike") != null);
        assertTrue(Game.item("artificers:ruby_firecannon").isValidRepairItem(ItemStack.EMPTY, new ItemStack(Game.register("betternether:nether_ruby"))));
    }
}
