// Stand-in for Minecraft's AttributeSupplier: the attributes an entity has.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;

public record AttributeSupplier(List<Holder<Attribute>> attributes) {
    public static class Builder {
        private final List<Holder<Attribute>> attributes = new ArrayList<>();

        /**
         * No base value can be given; Minecraft's builder has an overload taking one.
         */
        public Builder add(Holder<Attribute> attribute) {
            attributes.add(attribute);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(List.copyOf(attributes));
        }
    }
}
