// Stand-in for Minecraft's ItemStack: an item, a count and its own copy of the components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
        this.components = item == null ? new HashMap<>() : new HashMap<>(item.components);
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public int getMaxStackSize() { return get(DataComponents.MAX_STACK_SIZE); }
    public boolean is(Item other) { return getItem() == other; }

    public boolean is(TagKey<Item> tag) {
        // The tag file is read on every call; Minecraft looks up the item's bound tags.
        var values = MinecraftServer.readData(tag.location(), "tags/item", TagKey.Values.class);
        return values != null && values.values().contains(BuiltInRegistries.ITEM.getKey(getItem()).toString());
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, count);
        count -= taken;
        // The split-off stack starts from the item's default components; Minecraft copies this
        // stack's components into it.
        return new ItemStack(item, taken);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<T> type) {
        return (T) components.remove(type);
    }

    public <T> T update(DataComponentType<T> type, T defaultValue, UnaryOperator<T> updater) {
        var value = get(type);
        return set(type, updater.apply(value == null ? defaultValue : value));
    }
}
