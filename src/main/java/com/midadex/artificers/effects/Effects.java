/*
 * Registers three mob effects under the artificers namespace and keeps their holders in static
 * fields, which stay null until register is called during mod initialization. Each effect is a
 * plain MobEffect subclass with no behavior of its own: the category marks it beneficial or
 * harmful, and the int is its display color. Whatever the effects do on a hit is decided
 * elsewhere, by code that checks these holders.
 */
package com.midadex.artificers.effects;

import com.midadex.artificers.Artificers;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class Effects {
    public static Holder<MobEffect> TRUE_SHOT;
    public static Holder<MobEffect> SUNDERED;
    public static Holder<MobEffect> INSPIRATION;

    public static void register() {
        TRUE_SHOT = register("true_shot", MobEffectCategory.BENEFICIAL, 0xE8C547);
        SUNDERED = register("sundered", MobEffectCategory.HARMFUL, 0x7A3B2E);
        INSPIRATION = register("inspiration", MobEffectCategory.BENEFICIAL, 0x5FB0E8);
    }

    private static Holder<MobEffect> register(String name, MobEffectCategory category, int color) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.fromNamespaceAndPath(Artificers.MOD_ID, name), new ArtificersEffect(category, color));
    }

    /**
     * A subclass is needed because the MobEffect constructor is protected.
     */
    private static class ArtificersEffect extends MobEffect {
        ArtificersEffect(MobEffectCategory category, int color) {
            super(category, color);
        }
    }
}
