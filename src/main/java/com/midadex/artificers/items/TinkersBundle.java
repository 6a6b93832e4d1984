/*
 * Thin CustomBundleItem subclass that forwards its tag and properties unchanged; AlchemyPouch
 * extends it to widen canHold beyond the tag.
 */
package com.midadex.artificers.items;

import com.github.theredbrain.bundleapi.item.CustomBundleItem;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * A bundle that takes only what its tag holds.
 */
public class TinkersBundle extends CustomBundleItem {
    public TinkersBundle(TagKey<Item> tag, Properties settings) {
        super(tag, settings);
    }
}
