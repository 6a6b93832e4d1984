// Stand-in for Spell Engine's PlayerAnimation.
package net.spell_engine.api.spell.fx;

public record PlayerAnimation(String id) {
    public static PlayerAnimation of(String id) {
        return new PlayerAnimation(id);
    }
}
