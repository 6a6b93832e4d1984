// Stand-in for Spell Engine's mixin that makes players spell casters.
package net.spell_engine.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.spell_engine.internals.SpellCooldownManager;
import net.spell_engine.internals.casting.SpellCasterEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Player.class)
public class PlayerSpellCasterMixin implements SpellCasterEntity {
    @Unique
    private final SpellCooldownManager cooldowns = new SpellCooldownManager((Entity) (Object) this);

    @Override
    public SpellCooldownManager getCooldownManager() {
        return cooldowns;
    }
}
