// Stand-in for BundleAPI's CustomBundleItem: a bundle that takes what its tag holds (anything without a tag).
package com.github.theredbrain.bundleapi.item;

import java.util.ArrayList;

import com.github.theredbrain.bundleapi.BundleAPI;
import com.github.theredbrain.bundleapi.component.type.CustomBundleContentsComponent;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CustomBundleItem extends Item {
    private final TagKey<Item> tag;

    public CustomBundleItem(TagKey<Item> tag, Item.Properties properties) {
        super(properties);
        this.tag = tag;
    }

    public CustomBundleItem(Item.Properties properties) {
        this(null, properties);
    }

    public boolean canHold(ItemStack stack) {
        return tag == null || stack.is(tag);
    }

    /** A right click with a stack puts in what fits; an item weighs 1/(max stack size x size multiplier). */
    @Override
    public boolean overrideOtherStackedOnMe(ItemStack bundle, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        if (action != ClickAction.SECONDARY || other.isEmpty() || !canHold(other)) {
            return false;
        }
        var contents = bundle.get(BundleAPI.CUSTOM_BUNDLE_CONTENTS_COMPONENT);
        int free = 64 * contents.size_multiplier() - contents.items().stream().mapToInt(stack -> stack.getCount() * (64 / stack.getMaxStackSize())).sum();
        int fitting = Math.min(other.getCount(), free / (64 / other.getMaxStackSize()));
        if (fitting > 0) {
            var items = new ArrayList<>(contents.items());
            items.add(other.split(fitting));
            bundle.set(BundleAPI.CUSTOM_BUNDLE_CONTENTS_COMPONENT, new CustomBundleContentsComponent(items, contents.size_multiplier()));
        }
        return true;
    }
}
