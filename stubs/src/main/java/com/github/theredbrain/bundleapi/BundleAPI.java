// Stand-in for BundleAPI's main class: its contents component.
package com.github.theredbrain.bundleapi;

import com.github.theredbrain.bundleapi.component.type.CustomBundleContentsComponent;

import net.minecraft.core.component.DataComponentType;

public class BundleAPI {
    public static final DataComponentType<CustomBundleContentsComponent> CUSTOM_BUNDLE_CONTENTS_COMPONENT = new DataComponentType<>();
}
