// Stand-in for Spell Engine's AnimationHelper: the players it is sent to receive the animation.
package net.spell_engine.utils;

import java.util.Collection;

import net.minecraft.server.level.ServerPlayer;
import net.spell_engine.api.spell.fx.PlayerAnimation;
import net.spell_engine.internals.casting.SpellCast;

public class AnimationHelper {
    public static void sendAnimation(ServerPlayer animatedPlayer, Collection<ServerPlayer> trackingPlayers, SpellCast.Animation type, PlayerAnimation animation, float speed) {
        // Records ids only; Spell Engine sends animation packets instead.
        trackingPlayers.forEach(player -> player.receivedAnimations.add(animation.id()));
    }
}
