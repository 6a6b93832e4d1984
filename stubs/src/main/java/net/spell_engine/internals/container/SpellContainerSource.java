// Stand-in for Spell Engine's SpellContainerSource: finds the container that offers a spell.
package net.spell_engine.internals.container;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.spell_engine.api.spell.container.SpellContainer;

public class SpellContainerSource {
    public record SourcedContainer(String name, ItemStack itemStack, SpellContainer container) {}

    /** No item of this game carries spells. */
    public static SpellContainer activeContainerOf(Player player) {
        // Always empty, unlike Spell Engine, which collects containers from the player's items.
        return SpellContainer.EMPTY;
    }

    public static SourcedContainer getFirstSourceOfSpell(ResourceLocation spellId, Player player) {
        var container = activeContainerOf(player);
        return container.spell_ids().contains(spellId.toString()) ? new SourcedContainer("main_hand", player.getMainHandItem(), container) : null;
    }
}
