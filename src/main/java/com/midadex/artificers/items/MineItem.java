/*
 * Using this item performs the artificers:1_placemine spell through Spell Engine as a released
 * cast. The cast has an empty target search and a 1.0 multiplier. The interaction result is then
 * left to the base item.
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

public class MineItem  extends Item implements ProjectileItem {
    public MineItem(Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player playerEntity, InteractionHand hand) {
        // The cast is limited to the server, so the client does not trigger the spell a second
        // time.
        if (world instanceof ServerLevel){
            // The Optional is unwrapped with get(), which throws when the registry lacks this
            // spell id. The id must therefore exist in the loaded spell data.
            var spell = SpellRegistry.from(world)
                    .getHolder(ResourceLocation.fromNamespaceAndPath("artificers", "1_placemine")).get();
            SpellHelper.performSpell(world, playerEntity, spell, SpellTarget.SearchResult.empty(),SpellCast.Action.RELEASE, 1.0F);
        }
        // The return value comes from the base item in every case, independent of the cast above.
        return super.use(world, playerEntity, hand);
    }

    @Override
    public Projectile asProjectile(Level world, Position pos, ItemStack stack, Direction direction) {
        return null;
    }
}
