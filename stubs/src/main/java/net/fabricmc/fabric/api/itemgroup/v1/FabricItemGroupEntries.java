// Stand-in for Fabric API's FabricItemGroupEntries.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FabricItemGroupEntries {
    public final List<ItemStack> items = new ArrayList<>();

    public void accept(Item item) {
        items.add(new ItemStack(item));
    }
}
