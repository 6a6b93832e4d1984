// Stand-in for Spell Engine's SpellContainer: the spell ids an item offers.
package net.spell_engine.api.spell.container;

import java.util.List;

import net.minecraft.core.component.DataComponentType;

public record SpellContainer(List<String> spell_ids) {
    public static final SpellContainer EMPTY = new SpellContainer(List.of());
    public static final DataComponentType<SpellContainer> COMPONENT = new DataComponentType<>();
}
