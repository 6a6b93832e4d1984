// Stand-in for Spell Engine's SpellSwordItem.
package net.spell_engine.api.item.weapon;

import net.minecraft.world.item.Item;
import net.spell_engine.rpg_series.item.Weapon;

public class SpellSwordItem extends Item {
    public SpellSwordItem(Weapon.CustomMaterial material, Item.Properties settings) {
        // material is ignored here, unlike Spell Engine's sword, which builds on it.
        super(settings);
    }
}
