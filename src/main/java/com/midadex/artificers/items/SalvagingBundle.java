/*
 * Passes only the properties to CustomBundleItem, so no tag filter applies; it adds nothing else.
 */
package com.midadex.artificers.items;

import com.github.theredbrain.bundleapi.item.CustomBundleItem;

/**
 * A bundle that takes any item.
 */
public class SalvagingBundle extends CustomBundleItem {
    public SalvagingBundle(Properties settings) {
        super(settings);
    }
}
