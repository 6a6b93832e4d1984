// Stand-in for Minecraft's LivingEntity: health, hands, item use, attributes and effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new HashMap<>();
    private float health = 20;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    protected LivingEntity(Level level, AttributeSupplier supplier) {
        super(level);
        supplier.attributes().forEach(attribute -> attributes.put(attribute, new AttributeInstance(attribute)));
    }

    public float getHealth() { return health; }
    /**
     * Minecraft's hurt takes a damage source and goes through armor and invulnerability; this one
     * only subtracts, with no floor at zero.
     */
    public void hurt(float amount) { health -= amount; }

    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    /** The ammo this entity would load into the weapon; EMPTY itself when there is none. */
    public ItemStack getProjectile(ItemStack weapon) {
        return ItemStack.EMPTY;
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        useItemRemaining = useItem.getItem().getUseDuration(useItem, this);
    }

    public void releaseUsingItem() {
        useItem.getItem().releaseUsing(useItem, level, this, useItemRemaining);
        useItem = ItemStack.EMPTY;
    }

    @Override
    public void tick() {
        if (!useItem.isEmpty() && --useItemRemaining >= 0) {
            useItem.getItem().onUseTick(level, this, useItem, useItemRemaining);
        }
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    /** The base plus the entity's modifiers and those of its held items (all add values). */
    public double getAttributeValue(Holder<Attribute> attribute) {
        var instance = getAttribute(attribute);
        var modifiers = new ArrayList<AttributeModifier>(instance.getModifiers());
        for (var hand : InteractionHand.values()) {
            var itemModifiers = getItemInHand(hand).get(DataComponents.ATTRIBUTE_MODIFIERS);
            if (itemModifiers != null) {
                itemModifiers.modifiers().stream().filter(entry -> entry.attribute() == attribute && entry.slot().test(hand))
                        .forEach(entry -> modifiers.add(entry.modifier()));
            }
        }
        // A modifier's operation is never read, so multiply modifiers add their amount too;
        // Minecraft applies the three operations in turn.
        return instance.getBaseValue() + modifiers.stream().mapToDouble(AttributeModifier::amount).sum();
    }

    /**
     * Replaces any effect of the same kind and always returns true; Minecraft merges with the
     * existing instance and can refuse it.
     */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return effects.remove(effect) != null;
    }
}
