/*
 * Using this item casts the artificers:place_mortar spell through Spell Engine on the server, as a
 * released cast with no preselected targets. Its tooltip adds two gray translated description
 * lines ahead of whatever the base item contributes. Both behaviours sit on a plain item that also
 * declares ProjectileItem.
 */
package com.midadex.artificers.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_engine.internals.SpellHelper;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.target.SpellTarget;

public class Mortar extends Item implements ProjectileItem {
    public Mortar(Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player playerEntity, InteractionHand hand) {
        // Only the server performs the cast. On the client the method goes straight to the
        // inherited result.
        if (world instanceof ServerLevel) {
            // The holder lookup ends in get(), which throws when the spell id is not registered in
            // this level's spell registry.
            var spell = SpellRegistry.from(world)
                    .getHolder(ResourceLocation.fromNamespaceAndPath("artificers", "place_mortar")).get();
            SpellHelper.performSpell(world, playerEntity, spell, SpellTarget.SearchResult.empty(),SpellCast.Action.RELEASE, 1.0F);
        }
        // The base item's use result is returned after any cast, so no extra consumption or swing
        // logic is added here.
        return super.use(world, playerEntity, hand);
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> list, TooltipFlag tooltipFlag) {
        // The desc line comes first and desc_2 second. Both are styled gray, and their text lives
        // in the language files under these keys.
        list.add(Component.translatable("item.artificers.mortar.desc").withStyle(ChatFormatting.GRAY));
        list.add(Component.translatable("item.artificers.mortar.desc_2").withStyle(ChatFormatting.GRAY));

        // Calling super last places any inherited tooltip lines after the two description lines.
        super.appendHoverText(itemStack, tooltipContext, list, tooltipFlag);
    }

    @Override
    public Projectile asProjectile(Level world, Position pos, ItemStack stack, Direction direction) {
        return null;
    }
}
