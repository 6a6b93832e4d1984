/*
 * Smoke test that the mod starts as a whole: both config files exist and a config-driven item is
 * registered. Players carry the magsize attribute, arrows implement ArrowInterface, and a player
 * holding the bomb finds throwbomb in some spell container source.
 */
package com.midadex.artificers;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.spell_engine.internals.container.SpellContainerSource;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startsThroughFabricModJsonWithMixinsApplied() throws Exception {
        Game.start();
        var player = Game.player(0, "artificers:bomb");
        assertTrue(Files.exists(Game.CONFIG.resolve("tweaks.json")) && Files.exists(Game.CONFIG.resolve("items.json")));
        assertNotNull(Game.item("artificers:remote_detonator"));
        assertNotNull(player.getAttribute(ArtificersAttributes.MAGSIZE));
        assertTrue(new AbstractArrow(player.level(), player) instanceof ArrowInterface);
        assertNotNull(SpellContainerSource.getFirstSourceOfSpell(ResourceLocation.fromNamespaceAndPath("artificers", "throwbomb"), player));
    }
}
