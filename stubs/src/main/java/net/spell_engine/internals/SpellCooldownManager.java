// Stand-in for Spell Engine's SpellCooldownManager, counted in game ticks.
package net.spell_engine.internals;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.spell_engine.api.spell.Spell;

public class SpellCooldownManager {
    private final Entity owner;
    private final Map<ResourceKey<Spell>, Long> ends = new HashMap<>();

    public SpellCooldownManager(Entity owner) {
        this.owner = owner;
    }

    public boolean isCoolingDown(Holder<Spell> spell) {
        return ends.getOrDefault(spell.unwrapKey().orElseThrow(), 0L) > owner.level().getGameTime();
    }

    public void set(Holder<Spell> spell, int ticks) {
        ends.put(spell.unwrapKey().orElseThrow(), owner.level().getGameTime() + ticks);
    }
}
