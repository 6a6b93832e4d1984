/*
 * A crossbow that recharges itself from the shooter's ammunition after each shot, up to a magazine
 * limit. The count of shots is kept as the int "fired" in the stack's custom data.
 * createProjectile marks each arrow as coming from a repeater through ArrowInterface.
 * performShooting runs the inherited shot, then draws a new load and decides from "fired" and the
 * limit whether to store it as the next charge or hand it back and reset. The limit is the base
 * magsize modified by the shooter's MAGSIZE attribute.
 */
package com.midadex.artificers.items;

import com.midadex.artificers.ArrowInterface;
import com.midadex.artificers.ArtificersAttributes;
import com.midadex.artificers.Helper;
import com.midadex.artificers.Sign;

import java.util.List;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.fabric_extras.ranged_weapon.api.CustomCrossbow;
import net.fabric_extras.ranged_weapon.api.RangedConfig;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class RepeaterCrossbow extends CustomCrossbow {
    /**
     * This is the base magazine size before attribute modifiers are applied when shooting.
     */
    public final int magsize;
    public RepeaterCrossbow(Properties settings, RangedConfig config, Supplier<Ingredient> repairIngredientSupplier, int magsize) {
        super(settings, config,repairIngredientSupplier);
        this.magsize = magsize;
    }

    @Override
    protected Projectile createProjectile(Level world, LivingEntity shooter, ItemStack weaponStack, ItemStack projectileStack, boolean critical) {
        Projectile entity = super.createProjectile(world, shooter, weaponStack, projectileStack, critical);

        // Only projectiles implementing ArrowInterface get the repeater flag. Other projectile
        // types pass through unchanged.
        if (entity instanceof ArrowInterface) {
            ((ArrowInterface) entity).setRepeater(true);
        }
        return entity;

    }

    @Override
    public void performShooting(Level world, LivingEntity shooter, InteractionHand hand, ItemStack stack, float speed, float divergence, @Nullable LivingEntity target) {
        // The inherited shot is fired first. The refill logic below then prepares the stack for
        // the next use.
        super.performShooting(world, shooter, hand, stack, speed, divergence, target);

            // Draws the next load from the ammunition the shooter would use for this weapon. An
            // empty list means nothing was available.
            List<ItemStack> list = draw(stack, shooter.getProjectile(stack), shooter);
            if (stack.get(DataComponents.CUSTOM_DATA) != null) {

                if (!list.isEmpty()) {
                // The limit is max(1, modified magsize) - 1, truncated to int. Take magsize 5 with
                // no modifier: the limit is 4. A fired count of 0 to 3 refills and increments,
                // while 4 resets. One manual charge therefore gives 5 shots.
                if (stack.get(DataComponents.CUSTOM_DATA).copyTag().getInt("fired") < (int) (Math.max(1,Helper.applyAttributeModifiers(this.magsize, Sign.POSITIVE.wrap(shooter.getAttribute(ArtificersAttributes.MAGSIZE))))) - 1) {
                    CompoundTag nbt = stack.get(DataComponents.CUSTOM_DATA).copyTag();
                    nbt.putInt("fired", stack.get(DataComponents.CUSTOM_DATA).copyTag().getInt("fired") + 1);
                    // Removing the component and then calling update with identity stores the new
                    // tag. This works because update falls back to the given default when the
                    // component is absent.
                    stack.remove(DataComponents.CUSTOM_DATA);

                    stack.update(DataComponents.CUSTOM_DATA, CustomData.of(nbt), UnaryOperator.identity());
                    // Storing the drawn load as the charge lets the next use fire without a manual
                    // reload.
                    stack.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.of(list));

                } else {
                    // At the limit the count resets to 0 and the drawn load goes back to the player, so
                    // the next shot needs a manual charge.
                    if (shooter instanceof Player player) {
                        // Loads marked as intangible projectiles are not returned to the
                        // inventory.
                        list.stream().filter(load -> !load.has(DataComponents.INTANGIBLE_PROJECTILE)).forEach(player::addItem);
                    }
                    CompoundTag nbt = stack.get(DataComponents.CUSTOM_DATA).copyTag();
                    nbt.putInt("fired", 0);
                    stack.remove(DataComponents.CUSTOM_DATA);
                    stack.update(DataComponents.CUSTOM_DATA, CustomData.of(nbt), UnaryOperator.identity());

                }
                } else {
                    // When no ammunition could be drawn, the count resets to 0 and no charge is
                    // stored, so the weapon needs a manual charge.
                    CompoundTag nbt = stack.get(DataComponents.CUSTOM_DATA).copyTag();
                    nbt.putInt("fired", 0);
                    stack.remove(DataComponents.CUSTOM_DATA);
                    stack.update(DataComponents.CUSTOM_DATA, CustomData.of(nbt), UnaryOperator.identity());

                }
            } else {
                // A stack with no custom data yet counts this shot as the first, so "fired" starts
                // at 1 when a refill succeeds.
                if (!list.isEmpty()) {
                    CompoundTag nbt = new CompoundTag();
                    nbt.putInt("fired", 1);
                    stack.remove(DataComponents.CUSTOM_DATA);
                    stack.update(DataComponents.CUSTOM_DATA, CustomData.of(nbt), UnaryOperator.identity());

                    stack.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.of(list));

                } else
                {
                    // A first shot with nothing to draw just records 0, leaving the weapon
                    // uncharged.
                    CompoundTag nbt = new CompoundTag();
                    nbt.putInt("fired", 0);
                    stack.remove(DataComponents.CUSTOM_DATA);
                    stack.update(DataComponents.CUSTOM_DATA, CustomData.of(nbt), UnaryOperator.identity());
                }


            }
    }


    @Override
    protected void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float speed, float divergence, float yaw, @Nullable LivingEntity target) {
        super.shootProjectile(shooter, projectile, index, speed, divergence, yaw, target);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level world, LivingEntity user, int remainingUseTicks) {
        super.releaseUsing(stack, world, user, remainingUseTicks);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> list, TooltipFlag tooltipFlag) {
        super.appendHoverText(itemStack, tooltipContext, list, tooltipFlag);
    }

}
