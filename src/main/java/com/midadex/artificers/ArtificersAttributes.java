/*
 * Creates the magsize attribute and keeps its holder in a static field, which stays null until
 * register runs.
 */
package com.midadex.artificers;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class ArtificersAttributes {
    /**
     * Shots added to a repeating crossbow's magazine; players get it through PlayerMixin.
     */
    public static Holder<Attribute> MAGSIZE;

    /**
     * Must run before players' attributes are built, because PlayerMixin reads MAGSIZE; the
     * default is 0 and values range from -1024 to 1024.
     */
    public static void register() {
        MAGSIZE = Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.fromNamespaceAndPath(Artificers.MOD_ID, "magsize"),
                new RangedAttribute("attribute.name.artificers.magsize", 0, -1024, 1024));
    }
}
