// Stand-in for Spell Power's SpellSchools: the fire school and its attribute.
package net.spell_power.api;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class SpellSchools {
    public static final SpellSchool FIRE = new SpellSchool(Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE,
            ResourceLocation.fromNamespaceAndPath("spell_power", "fire"), new RangedAttribute("attribute.name.spell_power.fire", 0, 0, 2048)));

    public static class SpellSchool {
        public final Holder<Attribute> attributeEntry;

        SpellSchool(Holder<Attribute> attributeEntry) {
            this.attributeEntry = attributeEntry;
        }
    }
}
