package com.midadex.artificers;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class IgnoreRequiredModsTest {
    @Test
    void rubyAndAeterniumWeaponsRegisterWhenRequiredModsAreIgnored() throws Exception {
        Game.start("tweaks", "{\"ignore_items_required_mods\": true}");
        for (var name : List.of("ruby_repeating_crossbow", "ruby_firecannon", "ruby_flintlock")) {
            assertTrue(Game.item("artificers:" + name).isFireResistant(), name);
        }
        assertTrue(Game.item("artificers:ruby_pike") != null && Game.item("artificers:aeternium_pike") != null);
    }
}
