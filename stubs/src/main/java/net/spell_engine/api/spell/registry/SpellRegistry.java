// Stand-in for Spell Engine's SpellRegistry: spells come from data/<namespace>/spell/<name>.json.
package net.spell_engine.api.spell.registry;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.spell_engine.api.spell.Spell;

public class SpellRegistry {
    private static final Registry<Spell> SPELLS = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("spell_engine", "spell")),
            id -> MinecraftServer.readData(id, "spell", Spell.class));

    public static Registry<Spell> from(Level level) {
        // Ignores level; Spell Engine reads the spell registry from the level's registry access
        // instead.
        return SPELLS;
    }
}
