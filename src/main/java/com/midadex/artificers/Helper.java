/*
 * Folds a collection of attribute modifiers into one value, touching no entity; an empty
 * collection returns the base unchanged.
 */
package com.midadex.artificers;

import java.util.Collection;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class Helper {
    /**
     * The base with the modifiers applied as attribute modifiers combine: additions, then
     * multiples of the added base, then multipliers of the total.
     */
    public static double applyAttributeModifiers(double base, Collection<AttributeModifier> modifiers) {
        // Example: base 10 with ADD_VALUE 2, ADD_MULTIPLIED_BASE 0.5 and ADD_MULTIPLIED_TOTAL 0.1
        // gives 12, then 12 + 6 = 18, then 18 × 1.1 = 19.8.
        for (var modifier : modifiers) {
            if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE) {
                base += modifier.amount();
            }
        }
        double total = base;
        for (var modifier : modifiers) {
            if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) {
                // Each term scales the summed base, not the running total, so two 0.5 entries add
                // one whole base.
                total += base * modifier.amount();
            }
        }
        for (var modifier : modifiers) {
            if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) {
                total *= 1 + modifier.amount();
            }
        }
        return total;
    }
}
