// Stand-in for Spell Engine's SpellTarget: AIM finds the nearest living entity the caster looks at within the spell's range.
package net.spell_engine.internals.target;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.spell_engine.api.spell.Spell;

public class SpellTarget {
    public record SearchResult(List<Entity> entities, Vec3 location) {
        public static SearchResult empty() {
            return new SearchResult(List.of(), null);
        }
    }

    public static SearchResult findTargets(LivingEntity caster, Holder<Spell> spell, SearchResult previous, boolean fallbackToPreviousTargets) {
        // Target types other than AIM find nothing here, and previous is ignored, unlike Spell
        // Engine.
        if (!"AIM".equals(spell.value().target.type)) {
            return SearchResult.empty();
        }
        Entity found = null;
        double nearest = spell.value().range;
        for (var entity : caster.level().entities) {
            var offset = entity.position().subtract(caster.position());
            double along = offset.dot(caster.getLookAngle());
            if (entity != caster && entity instanceof LivingEntity && along >= 0 && along <= nearest
                    && offset.subtract(caster.getLookAngle().scale(along)).length() <= 1) {
                found = entity;
                nearest = along;
            }
        }
        return found == null ? SearchResult.empty() : new SearchResult(List.of(found), found.position());
    }
}
