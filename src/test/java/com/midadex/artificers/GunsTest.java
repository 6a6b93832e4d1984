/*
 * Tests the flintlock, the firecannon and the throwable items through the spell engine. Loading
 * needs fire stones rather than arrows, and firing casts a spell that hurts a zombie by its power
 * coefficient times spell power and starts the spell's cooldown. Use on a client neither casts nor
 * starts a cooldown. Other tests cover the aim animation sent to nearby players, tooltips and
 * repair items, and a spell with no container doing nothing. Every test shares the server started
 * once in start, so each puts its player at its own x.
 */
package com.midadex.artificers;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_engine.internals.SpellHelper;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.casting.SpellCasterEntity;
import net.spell_engine.internals.target.SpellTarget;
import net.spell_power.api.SpellSchools;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class GunsTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    static Holder<Spell> spell(String id) {
        // Looks the id up in the overworld's spell registry; orElseThrow makes a wrong id fail the
        // test at once.
        return SpellRegistry.from(Game.server.overworld()).getHolder(ResourceLocation.parse(id)).orElseThrow();
    }

    static boolean cooling(Player player, String spell) {
        // Only artificers spells are checked, since the id is always given that namespace.
        return ((SpellCasterEntity) player).getCooldownManager().isCoolingDown(spell("artificers:" + spell));
    }

    static void load(Player player) {
        // Use starts the draw, 40 ticks let it finish and release ends it; whether the gun ends up
        // charged depends on the ammunition in the inventory.
        Game.use(player);
        Game.tick(40);
        player.releaseUsingItem();
    }

    /** A player on a client level who uses the stack. */
    static Player client(ItemStack stack) {
        // Level(true) makes a client-side level, where using an item must not cast.
        var client = new Player(new Level(true));
        client.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Game.use(client);
        return client;
    }

    /** Gives the player fire spell power 10; a zombie 5 blocks ahead. */
    static Zombie zombieAhead(Player player) {
        // Adds 10 fire spell power as a transient ADD_VALUE modifier.
        player.getAttribute(SpellSchools.FIRE.attributeEntry).addTransientModifier(new AttributeModifier(ResourceLocation.parse("test:power"), 10, AttributeModifier.Operation.ADD_VALUE));
        var zombie = new Zombie(player.level());
        // Five blocks along +z, the direction Game.player faces.
        zombie.setPos(player.position().add(new Vec3(0, 0, 5)));
        player.level().addFreshEntity(zombie);
        return zombie;
    }

    @ParameterizedTest
    @CsvSource({"0, flintlock, full_metal_jacket_lesser", "10, firecannon, rifle_blast"})
    void gunLoadsFireStonesAndCastsAtTheAimedZombie(double x, String gun, String spell) {
        var player = Game.player(x, "artificers:" + gun);
        // Four arrows alone must leave the gun uncharged.
        player.inventory.add(new ItemStack(Items.ARROW, 4));
        load(player);
        assertFalse(CrossbowItem.isCharged(player.getMainHandItem()));
        // Two fire stones then do charge it.
        player.inventory.add(new ItemStack(Game.fireStone, 2));
        load(player);
        assertTrue(CrossbowItem.isCharged(player.getMainHandItem()));

        var zombie = zombieAhead(player);
        Game.use(player);
        float coefficient = spell("artificers:" + spell).value().impacts.get(0).action.damage.spell_power_coefficient;
        // Expected health is 20 minus the coefficient times the power of 10; for example, a
        // coefficient of 0.8 leaves 12.
        assertEquals(20 - coefficient * 10, zombie.getHealth(), 1e-4);
        assertFalse(CrossbowItem.isCharged(player.getMainHandItem()));
        assertTrue(cooling(player, spell));

        // Reloading during the cooldown charges the gun, but the second use fires nothing, so the
        // gun stays charged and the zombie's health is unchanged.
        load(player);
        Game.use(player);
        assertTrue(CrossbowItem.isCharged(player.getMainHandItem()));
        assertEquals(20 - coefficient * 10, zombie.getHealth(), 1e-4);

        // The same charged stack used on a client stays charged and starts no cooldown there.
        var client = client(player.getMainHandItem());
        assertTrue(CrossbowItem.isCharged(client.getMainHandItem()) && !cooling(client, spell));
    }

    @Test
    void loadedAndDrawnGunsSendTheAimAnimationEveryTenTicks() {
        // The holder's gun is charged directly through the component, which skips loading; the
        // tracker stands one block away holding a bomb.
        var holder = Game.player(20, "artificers:flintlock");
        var tracker = Game.player(21, "artificers:bomb");
        holder.getMainHandItem().set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.of(List.of(new ItemStack(Game.fireStone))));
        // Ten ticks cover one send, which must reach both the holder and the nearby tracker.
        Game.tick(10);
        assertTrue(holder.receivedAnimations.contains("artificers:aim") && tracker.receivedAnimations.contains("artificers:aim"));

        // Emptying the holder's hand and clearing the tracker's record let the second check count
        // only the firecannon being drawn.
        holder.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        tracker.receivedAnimations.clear();
        var drawing = Game.player(22, "artificers:firecannon");
        Game.use(drawing);
        Game.tick(10);
        assertTrue(drawing.receivedAnimations.contains("artificers:aim") && tracker.receivedAnimations.contains("artificers:aim"));
    }

    @Test
    void tooltipsAndRepair() {
        for (var name : List.of("flintlock", "firecannon", "mortar")) {
            var tooltip = new ArrayList<Component>();
            // An empty stack is passed, so the tooltip depends on the item alone; both guns share
            // the rifle keys and the mortar has its own.
            Game.item("artificers:" + name).appendHoverText(ItemStack.EMPTY, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
            var key = name.equals("mortar") ? "item.artificers.mortar.desc" : "item.artificers.rifle.desc";
            assertEquals(List.of(key, key + "_2"), tooltip.stream().map(Component::key).toList());
        }
        // The flintlock repairs with flint, and the firecannon with diamond but not with flint.
        assertTrue(Game.item("artificers:flintlock").isValidRepairItem(ItemStack.EMPTY, new ItemStack(Items.FLINT)));
        assertTrue(Game.item("artificers:firecannon").isValidRepairItem(ItemStack.EMPTY, new ItemStack(Items.DIAMOND)));
        assertFalse(Game.item("artificers:firecannon").isValidRepairItem(ItemStack.EMPTY, new ItemStack(Items.FLINT)));
    }

    /**
     * Each throwable item is paired with the spell its use casts.
     */
    @ParameterizedTest
    @CsvSource({"bomb, throwbomb", "mine, 1_placemine", "mortar, place_mortar", "trap, laytrap"})
    void throwableCastsItsSpellOnTheServerOnly(String item, String spell) {
        var player = Game.player(30, "artificers:" + item);
        Game.use(player);
        assertTrue(cooling(player, spell));
        // A client-side use of the same stack leaves that client's cooldown untouched.
        assertFalse(cooling(client(player.getMainHandItem()), spell));
    }

    @Test
    void spellTheMixinDoesNotMatchIsDroppedWithoutAContainer() {
        var player = Game.player(40, "artificers:bomb");
        var zombie = zombieAhead(player);
        var targets = new SpellTarget.SearchResult(List.of(zombie), zombie.position());
        // test:plain_blast is cast straight at the zombie with no item container behind it; health
        // staying at 20 shows the cast was dropped.
        SpellHelper.performSpell(player.level(), player, spell("test:plain_blast"), targets, SpellCast.Action.RELEASE, 1);
        assertEquals(20, zombie.getHealth());
    }
}
