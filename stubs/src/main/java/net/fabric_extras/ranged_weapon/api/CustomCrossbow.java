// Stand-in for Ranged Weapon API's CustomCrossbow: charge time from the holder's pull time, repair by its ingredient.
package net.fabric_extras.ranged_weapon.api;

import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class CustomCrossbow extends CrossbowItem {
    private final Supplier<Ingredient> repairIngredientSupplier;

    /**
     * The config is ignored in this stub; Ranged Weapon API keeps it for the weapon.
     */
    public CustomCrossbow(Item.Properties settings, RangedConfig config, Supplier<Ingredient> repairIngredientSupplier) {
        super(settings);
        this.repairIngredientSupplier = repairIngredientSupplier;
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack ingredient) {
        return repairIngredientSupplier.get().test(ingredient);
    }

    /** 20 ticks per point of the holder's ranged_weapon:pull_time. */
    @Override
    public int getChargeDuration(ItemStack stack, LivingEntity shooter) {
        return (int) Math.round(20 * shooter.getAttributeValue(EntityAttributes_RangedWeapon.PULL_TIME.entry));
    }
}
