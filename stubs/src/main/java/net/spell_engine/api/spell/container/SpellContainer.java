// Stand-in for Spell Engine's SpellContainer: the spell ids an item offers.
package net.spell_engine.api.spell.container;

import java.util.List;

public record SpellContainer(List<String> spell_ids) {
    public static final SpellContainer EMPTY = new SpellContainer(List.of());
}
