/*
 * A crossbow-style weapon that is loaded through the inherited crossbow charging but fires a spell
 * instead of arrows. While no charged projectiles are stored, use starts the hold-to-use cycle.
 * Once the stack carries a charge, use casts artificers:full_metal_jacket_lesser at targets found
 * along the spell's targeting, then clears the charge. While aiming or holding a loaded pistol,
 * the body turns to the view direction and an aim animation is sent every 10 ticks. The only
 * ammunition this class accepts is runes:fire_stone.
 */
package com.midadex.artificers.items;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

import net.fabric_extras.ranged_weapon.api.CustomCrossbow;
import net.fabric_extras.ranged_weapon.api.RangedConfig;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.fx.PlayerAnimation;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_engine.internals.SpellHelper;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.casting.SpellCasterEntity;
import net.spell_engine.internals.target.SpellTarget;
import net.spell_engine.utils.AnimationHelper;

import org.jetbrains.annotations.Nullable;

public class Pistol extends CustomCrossbow  {

    /**
     * Every constructed Pistol adds itself here. The set is static, shared by all instances, and
     * nothing shown removes entries.
     */
    public static final HashSet<Pistol> instances = new HashSet<>();


    private final Supplier<Ingredient> repairIngredientSupplier;

    public Pistol(Properties settings, RangedConfig config, Supplier<Ingredient> repairIngredientSupplier,int magsize) {
        super(settings, config,repairIngredientSupplier);
        this.repairIngredientSupplier = repairIngredientSupplier;
        instances.add(this);
    }
    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack ingredient) {
        // A repair material is accepted if either this supplier's ingredient or the inherited rule
        // matches it.
        return this.repairIngredientSupplier.get().test(ingredient) || super.isValidRepairItem(stack, ingredient);
    }
    /**
     * An AzureLib animation command that plays the "shoot" animation once. It is shared by every
     * pistol.
     */
    private static final AzCommand FIRING_COMMAND = AzCommand.create("shoot", "shoot", AzPlayBehaviors.PLAY_ONCE);

    /**
     * Sends the shoot animation for this stack as held by the given entity.
     */
    public void firing(Entity animatable, ItemStack itemStack){
        FIRING_COMMAND.sendForItem(animatable,itemStack);
    }
    /**
     * Reset to false together with loaded whenever a new charge begins in use.
     */
    private boolean charged = false;

    private boolean loaded = false;
    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player user, InteractionHand hand) {
        ItemStack itemStack = user.getItemInHand(hand);

        // The charged-projectiles component is how the pistol knows it is loaded. A missing or
        // empty component means it still needs charging.
        ChargedProjectiles chargedProjectilesComponent = itemStack.get(DataComponents.CHARGED_PROJECTILES);

        if (chargedProjectilesComponent != null && !chargedProjectilesComponent.isEmpty()) {


            // The lookup happens on both sides, but the Optional is only unwrapped inside the
            // server branch below.
            Optional<Holder.Reference<Spell>> sp = SpellRegistry.from(world)
                    .getHolder(ResourceLocation.fromNamespaceAndPath("artificers", "full_metal_jacket_lesser"));

            // The shot is skipped on the client, for casters without Spell Engine's caster
            // interface, and while the spell is on cooldown. In those cases the charge stays on
            // the stack.
            if (!world.isClientSide() && user instanceof SpellCasterEntity caster && !caster.getCooldownManager().isCoolingDown(sp.get())) {
                // Targets come from the spell's own targeting rules, starting from an empty
                // previous result.
                SpellTarget.SearchResult targetResult = SpellTarget.findTargets(user, sp.get(), SpellTarget.SearchResult.empty(), true);

                SpellHelper.performSpell(world, user, sp.get(), targetResult, SpellCast.Action.RELEASE, 1.0F);

                // Clearing the charge only after a successful cast means the next use goes back to
                // the charging branch.
                itemStack.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY);
            }


            // The loaded branch always returns consume, even on the client or during cooldown, so
            // no charging starts while a charge is stored.
            return InteractionResultHolder.consume(itemStack);
        }

        this.charged = false;
        this.loaded = false;
        // Begins the held use that the inherited crossbow logic turns into a charge when released.
        user.startUsingItem(hand);
        return InteractionResultHolder.consume(itemStack);
    }
    @Override
    public void inventoryTick(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        ChargedProjectiles chargedProjectilesComponent = stack.get(DataComponents.CHARGED_PROJECTILES);

        // The aim pose is kept only while the pistol is loaded and in the selected slot.
        if (chargedProjectilesComponent != null && !chargedProjectilesComponent.isEmpty() && selected) {
            entity.setYBodyRot(entity.getViewYRot(1.0F));
            if (!world.isClientSide() && entity instanceof ServerPlayer player){
                // The animation is resent every 10 game ticks. For example, it is sent at tick 120
                // and tick 130, but not at tick 125.
                if (world.getGameTime() % 10 == 0) {
                    var entityList = PlayerLookup.tracking(entity);

                    AnimationHelper.sendAnimation(
                            player,
                            entityList,
                            SpellCast.Animation.CASTING,
                            PlayerAnimation.of("artificers:aim"),
                            1.0F
                    );
                    // A second send addressed to the holding player's own client, separate from
                    // the tracking list above.
                    AnimationHelper.sendAnimation(
                            player,
                            List.of(player),
                            SpellCast.Animation.CASTING,
                            PlayerAnimation.of("artificers:aim"),
                            1.0F

                    );
                }
            }
        }
        super.inventoryTick(stack, world, entity, slot, selected);
    }

    @Override
    public void onUseTick(Level world, LivingEntity user, ItemStack stack, int remainingUseTicks) {

                user.setYBodyRot(user.getViewYRot(1.0F));
                // The throttle here uses the remaining use ticks rather than game time. With 72000
                // remaining it sends, and with 71995 remaining it does not.
                if (!world.isClientSide() && user instanceof ServerPlayer player && remainingUseTicks % 10 == 0) {
                    var entityList = PlayerLookup.tracking(user);

                    AnimationHelper.sendAnimation(
                            player,
                            entityList,
                            SpellCast.Animation.CASTING,
                            PlayerAnimation.of("artificers:aim"),
                            1.0F
                    );
                    AnimationHelper.sendAnimation(
                            player,
                            List.of(player),
                            SpellCast.Animation.CASTING,
                            PlayerAnimation.of("artificers:aim"),
                            1.0F

                    );
                }
            super.onUseTick(world,user,stack,remainingUseTicks);

    }

    /**
     * The empty body means the inherited shooting path launches no projectile entity. Shots come
     * from the spell cast in use.
     */
    @Override
    protected void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float speed, float divergence, float yaw, @Nullable LivingEntity target) {
    }
    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> list, TooltipFlag tooltipFlag) {
        // Adds two gray translated lines ahead of the inherited tooltip.
        list.add(Component.translatable("item.artificers.rifle.desc").withStyle(ChatFormatting.GRAY));
        list.add(Component.translatable("item.artificers.rifle.desc_2").withStyle(ChatFormatting.GRAY));

        super.appendHoverText(itemStack, tooltipContext, list, tooltipFlag);
    }
    public Predicate<ItemStack> getAllSupportedProjectiles() {
        return itemStack -> {
            // Matches only the item whose built-in registry id is runes:fire_stone. Every other
            // stack is rejected as ammunition.
            return itemStack.getItem().builtInRegistryHolder().is(ResourceLocation.fromNamespaceAndPath("runes", "fire_stone"));

        };

    }

    @Override
    public Predicate<ItemStack> getSupportedHeldProjectiles() {
        return super.getSupportedHeldProjectiles();
    }

    /**
     * Returns a fixed range of 0.
     */
    public int getDefaultProjectileRange() {
        return 0;
    }
}
