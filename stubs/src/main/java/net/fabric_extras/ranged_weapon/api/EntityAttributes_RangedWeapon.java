// Stand-in for Ranged Weapon API's EntityAttributes_RangedWeapon.
package net.fabric_extras.ranged_weapon.api;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class EntityAttributes_RangedWeapon {
    public static final Entry DAMAGE = new Entry("damage", 0);
    public static final Entry PULL_TIME = new Entry("pull_time", 1.0);

    public static class Entry {
        public final Holder<Attribute> entry;

        Entry(String name, double baseValue) {
            entry = Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.fromNamespaceAndPath("ranged_weapon", name),
                    new RangedAttribute("attribute.name.ranged_weapon." + name, baseValue, 0, 2048));
        }
    }
}
