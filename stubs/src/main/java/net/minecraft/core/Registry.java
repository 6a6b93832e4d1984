// Stand-in for Minecraft's Registry: ids to values, in registration order; a source may serve ids from data.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<ResourceLocation, T> source;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> source) {
        this.key = key;
        this.source = source;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        registerForHolder(registry, id, value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.location(), value);
    }

    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        // Nothing is ever frozen here, so late registration works, while vanilla throws once
        // built-in registries are frozen.
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id);
        }
        var holder = new Holder.Reference<>(ResourceKey.create(registry.key, id), value);
        registry.byId.put(id, holder);
        registry.byValue.put(value, holder);
        return holder;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        var holder = byId.get(id);
        // Holders made from the source are not stored, so containsKey, getKey and stream miss
        // them, unlike a vanilla registry.
        if (holder == null && source != null) {
            var value = source.apply(id);
            holder = value == null ? null : new Holder.Reference<>(ResourceKey.create(key, id), value);
        }
        return Optional.ofNullable(holder);
    }

    public T get(ResourceLocation id) {
        return getHolder(id).map(Holder::value).orElse(null);
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public ResourceLocation getKey(T value) {
        var holder = wrapAsHolder(value);
        return holder == null ? null : holder.key().location();
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        return byValue.get(value);
    }

    public Stream<T> stream() {
        return byId.values().stream().map(Holder::value);
    }
}
