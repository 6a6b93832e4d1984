// Stand-in for Minecraft's TagKey; a tag's values are read from data/<namespace>/tags/item/<path>.json.
package net.minecraft.tags;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /**
     * Values is not part of Minecraft's TagKey; it holds one tag file's item ids.
     */
    public record Values(List<String> values) {}
}
