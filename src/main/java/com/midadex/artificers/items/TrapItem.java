/*
 * An item that, on use, casts the "artificers:laytrap" spell from the server with an empty target
 * search. The item's own use result comes from the inherited Item.use after the spell is cast.
 */
package com.midadex.artificers.items;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileItem;
import net.minecraft.world.level.Level;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_engine.internals.SpellHelper;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.target.SpellTarget;

public class TrapItem extends Item implements ProjectileItem {
    public TrapItem(Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player user, InteractionHand hand) {
        // Only a server level casts the spell; on the client this method just returns the
        // inherited result.
        if(world instanceof ServerLevel) {
            // The holder is unwrapped directly, so the laytrap spell must be registered; no
            // targets are searched for before the immediate release.
            SpellHelper.performSpell(world,user, SpellRegistry.from(world).getHolder(ResourceLocation.fromNamespaceAndPath("artificers", "laytrap")).get(), SpellTarget.SearchResult.empty(), SpellCast.Action.RELEASE, 1);
        }
        return super.use(world, user, hand);
    }

    @Override
    public Projectile asProjectile(Level world, Position pos, ItemStack stack, Direction direction) {
        return null;
    }
}
