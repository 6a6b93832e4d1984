// Stand-in for Spell Engine's SpellHelper: casts a spell from a container that holds it.
package net.spell_engine.internals;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.casting.SpellCasterEntity;
import net.spell_engine.internals.container.SpellContainerSource;
import net.spell_engine.internals.target.SpellTarget;

public class SpellHelper {
    /** Damage impacts hit each target for coefficient x the caster's school power; then the cooldown runs. */
    public static void performSpell(Level world, Player player, Holder<Spell> spellEntry, SpellTarget.SearchResult targetResult, SpellCast.Action action, float progress) {
        if (SpellContainerSource.getFirstSourceOfSpell(spellEntry.unwrapKey().orElseThrow().location(), player) == null) {
            return;
        }
        var cooldowns = ((SpellCasterEntity) player).getCooldownManager();
        if (cooldowns.isCoolingDown(spellEntry)) {
            return;
        }
        var spell = spellEntry.value();
        var power = player.getAttributeValue(BuiltInRegistries.ATTRIBUTE.getHolder(ResourceLocation.parse(spell.school)).orElseThrow());
        // Only DAMAGE impacts do anything here; Spell Engine's helper also applies its other
        // impact types.
        for (var impact : spell.impacts) {
            if ("DAMAGE".equals(impact.action.type)) {
                for (var target : targetResult.entities()) {
                    if (target instanceof LivingEntity living) {
                        living.hurt((float) (impact.action.damage.spell_power_coefficient * power));
                    }
                }
            }
        }
        cooldowns.set(spellEntry, Math.round(spell.cost.cooldown.duration * 20));
    }
}
