// Stand-in for Minecraft's ChargedProjectiles.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record ChargedProjectiles(List<ItemStack> getItems) {
    public static final ChargedProjectiles EMPTY = new ChargedProjectiles(List.of());

    /**
     * Minecraft also has an of taking one stack.
     */
    public static ChargedProjectiles of(List<ItemStack> items) {
        return new ChargedProjectiles(List.copyOf(items));
    }

    public boolean isEmpty() {
        return getItems.isEmpty();
    }
}
