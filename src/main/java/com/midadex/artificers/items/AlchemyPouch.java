/*
 * Bundle item that accepts its tagged items plus any item found in eight static reagent lists.
 */
package com.midadex.artificers.items;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Takes what its tag holds and the reagents of these lists, which Items.alchemyRefresh fills on
 * every data-pack sync.
 */
public class AlchemyPouch extends TinkersBundle {
    /**
     * Static and shared by every pouch; each starts as an empty immutable list, so until the lists
     * are first replaced only tagged items fit.
     */
    public static List<Item> arcane_small = List.of();
    public static List<Item> arcane_large = List.of();
    public static List<Item> fire_small = List.of();
    public static List<Item> fire_large = List.of();
    public static List<Item> frost_small = List.of();
    public static List<Item> frost_large = List.of();
    public static List<Item> healing_small = List.of();
    public static List<Item> healing_large = List.of();

    public AlchemyPouch(TagKey<Item> tag, Properties settings) {
        super(tag, settings);
    }

    @Override
    public boolean canHold(ItemStack stack) {
        // The tag is checked first, then all eight lists are scanned in turn; an item in any list
        // is accepted, whatever its element or size.
        return super.canHold(stack) || Stream.of(arcane_small, arcane_large, fire_small, fire_large, frost_small, frost_large, healing_small, healing_large)
                .anyMatch(reagents -> reagents.contains(stack.getItem()));
    }
}
