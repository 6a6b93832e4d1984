// Stand-in for Ranged Weapon API's AttributeModifierIDs.
package net.fabric_extras.ranged_weapon.api;

import net.minecraft.resources.ResourceLocation;

public class AttributeModifierIDs {
    public static final ResourceLocation WEAPON_DAMAGE_ID = ResourceLocation.fromNamespaceAndPath("ranged_weapon", "base_damage");
    public static final ResourceLocation WEAPON_PULL_TIME_ID = ResourceLocation.fromNamespaceAndPath("ranged_weapon", "base_pull_time");
}
