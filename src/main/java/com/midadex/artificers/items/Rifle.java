/*
 * Turns a crossbow-style item into a rifle whose shot is the "artificers:rifle_blast" spell rather
 * than a vanilla projectile. Using it while empty starts the inherited crossbow charge, and
 * onUseTick runs during that charge. Using it once charged projectiles are stored casts the spell
 * on the server and clears them, which unloads it again. While it is charging, or loaded and
 * selected, the holder's body turns to face the view direction, and the server sends an aim
 * animation every 10 ticks. The only accepted ammunition is the "runes:fire_stone" item.
 */
package com.midadex.artificers.items;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

import net.fabric_extras.ranged_weapon.api.CustomCrossbow;
import net.fabric_extras.ranged_weapon.api.RangedConfig;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.ChatFormatting;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.spell_engine.api.spell.fx.PlayerAnimation;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_engine.internals.SpellHelper;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.casting.SpellCasterEntity;
import net.spell_engine.internals.target.SpellTarget;
import net.spell_engine.utils.AnimationHelper;

import org.jetbrains.annotations.Nullable;

public class Rifle extends CustomCrossbow {

    /**
     * Each constructed Rifle adds itself here from the constructor, so the set collects every
     * instance made.
     */
    public static final HashSet<Rifle> instances = new HashSet<>();
    private final Supplier<Ingredient> repairIngredientSupplier;
    public Rifle(Properties settings, RangedConfig config, Supplier<Ingredient> repairIngredient, int maxShotsIn) {
        super(settings, config, repairIngredient);
        this.repairIngredientSupplier = repairIngredient;
        instances.add(this);
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack ingredient) {
        // The supplier is read on every check, and an ingredient passes if either it or the
        // inherited repair test accepts it.
        return repairIngredientSupplier.get().test(ingredient) || super.isValidRepairItem(stack,ingredient);
    }

    /**
     * An AzureLib command that plays the "shoot" animation once; firing sends it for the given
     * entity's item stack.
     */
    private static final AzCommand FIRING_COMMAND = AzCommand.create("shoot", "shoot", AzPlayBehaviors.PLAY_ONCE);
    public void firing(Entity entity, ItemStack itemStack) {
        Rifle.FIRING_COMMAND.sendForItem(entity,itemStack);
    }


    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player playerEntity, InteractionHand hand) {
        ItemStack itemStack = playerEntity.getItemInHand(hand);
        ChargedProjectiles chargedProjectilesComponent = itemStack.get(DataComponents.CHARGED_PROJECTILES);
        // A present, non-empty charged-projectiles component means the rifle is loaded, so this
        // branch fires; otherwise the code falls through to start charging.
        if (chargedProjectilesComponent != null && !chargedProjectilesComponent.isEmpty()){

            // The holder is unwrapped with get() below, so the spell must be in the world's spell
            // registry.
            var sp = SpellRegistry.from(world).getHolder(ResourceLocation.fromNamespaceAndPath("artificers", "rifle_blast"));

            // Casting happens only on the server, only for spell casters and only when rifle_blast
            // is off cooldown; otherwise the rifle keeps its load and the use is still consumed.
            if (!world.isClientSide()  && playerEntity instanceof SpellCasterEntity caster && !caster.getCooldownManager().isCoolingDown(sp.get())) {
                var targetResult = SpellTarget.findTargets(playerEntity,  sp.get(), SpellTarget.SearchResult.empty(), true);

                // The cast goes straight to release with the found targets, skipping any charge-up
                // of the spell itself.
                SpellHelper.performSpell(world, playerEntity, sp.get(), targetResult, SpellCast.Action.RELEASE, 1);


                // Emptying the component unloads the rifle, so the next use takes the charging
                // path.
                itemStack.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY);


            }
            // Consuming here instead of calling the inherited use keeps a loaded rifle from
            // running the vanilla crossbow shot.
            return InteractionResultHolder.consume(itemStack);
        }
        this.charged = false;
        this.loaded = false;
        // Starting use begins the inherited charge; onUseTick then runs on each tick of it.
        playerEntity.startUsingItem(hand);
        return InteractionResultHolder.consume(itemStack);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level world, Entity user, int slot, boolean selected) {
        ChargedProjectiles chargedProjectilesComponent = stack.get(DataComponents.CHARGED_PROJECTILES);

        if(chargedProjectilesComponent != null && !chargedProjectilesComponent.isEmpty() && selected){
            // Runs on both sides so the body lines up with the view yaw while aiming.
            user.setYBodyRot(user.getViewYRot(1));
            if(!world.isClientSide() && user instanceof ServerPlayer player
                    && (world.getGameTime() % 10 == 0)){
                Collection<ServerPlayer> entityList = PlayerLookup.tracking(user);
                // The first send reaches players tracking the user; the next one sends the same
                // animation to the user itself.
                AnimationHelper.sendAnimation(player, entityList, SpellCast.Animation.CASTING, PlayerAnimation.of("artificers:aim"), 1F);
                AnimationHelper.sendAnimation(player, List.of(player), SpellCast.Animation.CASTING, PlayerAnimation.of("artificers:aim"), 1);

            }
        }
        super.inventoryTick(stack,world,user,slot,selected);
    }

    private boolean charged = false;

    private boolean loaded = false;

    @Override
    public void onUseTick(Level world, LivingEntity user, ItemStack stack, int remainingUseTicks) {
        // Keeps the body facing the view while charging, matching the loaded-and-selected pose in
        // inventoryTick.
        user.setYBodyRot(user.getViewYRot(1));
        if(!world.isClientSide() && user instanceof ServerPlayer player
                && (remainingUseTicks % 10 == 0)){
            Collection<ServerPlayer> entityList = PlayerLookup.tracking(user);
            AnimationHelper.sendAnimation(player, entityList, SpellCast.Animation.CASTING, PlayerAnimation.of("artificers:aim"), 1F);
            AnimationHelper.sendAnimation(player, List.of(player), SpellCast.Animation.CASTING, PlayerAnimation.of("artificers:aim"), 1);

        }
        // The inherited tick still has to run so the charge progresses.
        super.onUseTick(world, user, stack, remainingUseTicks);

    }

    // Firing is handled by the rifle_blast spell, so no vanilla projectile is shot.
    @Override
    protected void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float speed, float divergence, float yaw, @Nullable LivingEntity target) {
    }


    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag type) {

        // Two gray description lines come first, ahead of whatever the inherited tooltip adds.
        tooltip.add(Component.translatable("item.artificers.rifle.desc").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.artificers.rifle.desc_2").withStyle(ChatFormatting.GRAY));

        super.appendHoverText(stack, context, tooltip, type);
    }

    @Override
    public Predicate<ItemStack> getAllSupportedProjectiles() {
        return (itemStack)->{
            // Ammunition is matched by registry id, so only the "runes:fire_stone" item can be
            // loaded.
            return itemStack.getItem().builtInRegistryHolder().is(ResourceLocation.fromNamespaceAndPath("runes","fire_stone"));
        };    }

    @Override
    public Predicate<ItemStack> getSupportedHeldProjectiles() {
        return  super.getSupportedHeldProjectiles();
    }

    @Override
    public int getDefaultProjectileRange() {
        return 0;
    }
}
