// Stand-in for BundleAPI's CustomBundleContentsComponent: the stacks in a bundle and its size multiplier.
package com.github.theredbrain.bundleapi.component.type;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CustomBundleContentsComponent(List<ItemStack> items, int size_multiplier) {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int sizeMultiplier = 1;

        public Builder size_multiplier(int sizeMultiplier) {
            this.sizeMultiplier = sizeMultiplier;
            return this;
        }

        public CustomBundleContentsComponent build() {
            return new CustomBundleContentsComponent(List.of(), sizeMultiplier);
        }
    }
}
