// Stand-in for Minecraft's CrossbowItem (with ProjectileWeaponItem): charge on use, load on release, shoot when charged.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.level.Level;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) {
        super(properties);
    }

    public Predicate<ItemStack> getAllSupportedProjectiles() { return stack -> stack.is(Items.ARROW); }
    /**
     * Minecraft also accepts firework rockets in hand; here held ammo is arrows only.
     */
    public Predicate<ItemStack> getSupportedHeldProjectiles() { return getAllSupportedProjectiles(); }
    public int getDefaultProjectileRange() { return 8; }
    /**
     * Fixed 25 ticks; Minecraft shortens it with the Quick Charge enchantment.
     */
    public int getChargeDuration(ItemStack stack, LivingEntity shooter) { return 25; }
    @Override public int getUseDuration(ItemStack stack, LivingEntity entity) { return 72000; }

    public static boolean isCharged(ItemStack stack) {
        var charged = stack.get(DataComponents.CHARGED_PROJECTILES);
        return charged != null && !charged.isEmpty();
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        var stack = player.getItemInHand(hand);
        if (isCharged(stack)) {
            performShooting(level, player, hand, stack, 3.15F, 1.0F, null);
            return InteractionResultHolder.consume(stack);
        }
        if (player.getProjectile(stack).isEmpty()) {
            return InteractionResultHolder.fail(stack);
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int remainingUseTicks) {
        if (getUseDuration(stack, entity) - remainingUseTicks >= getChargeDuration(stack, entity) && !isCharged(stack)) {
            var loaded = draw(stack, entity.getProjectile(stack), entity);
            if (!loaded.isEmpty()) {
                stack.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.of(loaded));
            }
        }
    }

    protected static List<ItemStack> draw(ItemStack weapon, ItemStack ammo, LivingEntity shooter) {
        // One item is always split off, even for a creative player; Minecraft copies instead then
        // and loads extra shots with Multishot.
        return ammo.isEmpty() ? List.of() : List.of(ammo.split(1));
    }

    public void performShooting(Level level, LivingEntity shooter, InteractionHand hand, ItemStack weapon, float speed, float divergence, LivingEntity target) {
        if (level instanceof ServerLevel) {
            var charged = weapon.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY);
            var projectiles = charged == null ? List.<ItemStack>of() : charged.getItems();
            for (int i = 0; i < projectiles.size(); i++) {
                var projectile = createProjectile(level, shooter, weapon, projectiles.get(i), true);
                shootProjectile(shooter, projectile, i, speed, divergence, 0, target);
                level.addFreshEntity(projectile);
            }
        }
    }

    protected Projectile createProjectile(Level level, LivingEntity shooter, ItemStack weapon, ItemStack ammo, boolean critical) {
        return new AbstractArrow(level, shooter);
    }

    /**
     * Empty, so projectiles get no velocity; Minecraft aims and launches them here.
     */
    protected void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float speed, float divergence, float yaw, LivingEntity target) {
    }
}
