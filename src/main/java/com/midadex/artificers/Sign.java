/*
 * Single-constant enum whose wrap turns a possibly missing attribute instance into a modifier
 * collection, giving an empty immutable list for null.
 */
package com.midadex.artificers;

import java.util.Collection;
import java.util.List;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public enum Sign {
    /**
     * The modifiers count as they are.
     */
    POSITIVE;

    /**
     * The instance's modifiers; none for a missing instance.
     */
    public Collection<AttributeModifier> wrap(AttributeInstance instance) {
        return instance == null ? List.of() : instance.getModifiers();
    }
}
