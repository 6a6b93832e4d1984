/*
 * Tests the repeating crossbow's magazine and the effects an arrow hit applies. shotsPerLoad draws
 * for 60 ticks, releases, then uses the crossbow until the stack is no longer charged, reading the
 * fired counter from the stack's custom data after each use. The hit helper invokes the private
 * hitTargetOrDeflectSelf by reflection on a new arrow, so hits are tested without any flight.
 * Tests share one server and keep their players at distinct x positions.
 */
package com.midadex.artificers;

import static org.junit.jupiter.api.Assertions.*;

import com.midadex.artificers.effects.Effects;
import com.midadex.artificers.items.RepeaterCrossbow;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RepeaterAndArrowTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    /** Loads by hand, then shoots until empty; the fired count after each shot. */
    static List<Integer> shotsPerLoad(Player player) {
        Game.use(player);
        // The loop ends on the use that leaves the stack uncharged, and that last use reports 0.
        Game.tick(60);
        player.releaseUsingItem();
        var counts = new ArrayList<Integer>();
        while (CrossbowItem.isCharged(player.getMainHandItem())) {
            Game.use(player);
            counts.add(player.getMainHandItem().get(DataComponents.CUSTOM_DATA).copyTag().getInt("fired"));
        }
        return counts;
    }

    @Test
    void repeatingCrossbowReloadsItselfForItsMagazine() throws Exception {
        var player = Game.player(0, "artificers:repeating_crossbow");
        player.inventory.add(new ItemStack(Items.ARROW, 10));
        // With ten arrows the first load takes six uses and the second four, which together use up
        // all ten.
        assertEquals(List.of(1, 2, 3, 4, 5, 0), shotsPerLoad(player));
        var arrow = (AbstractArrow) player.level().entities.stream().filter(AbstractArrow.class::isInstance).findFirst().orElseThrow();
        // The field is looked up on Projectile, so the flag is held by every projectile, not just
        // arrows.
        var repeater = Projectile.class.getDeclaredField("repeater");
        repeater.setAccessible(true);
        assertTrue(arrow.getOwner() == player && (boolean) repeater.get(arrow));

        assertEquals(List.of(1, 2, 3, 0), shotsPerLoad(player));

        // A +2 MAGSIZE modifier lengthens a load from six uses to eight.
        player.getAttribute(ArtificersAttributes.MAGSIZE).addTransientModifier(new AttributeModifier(ResourceLocation.parse("test:magsize"), 2, AttributeModifier.Operation.ADD_VALUE));
        player.inventory.add(new ItemStack(Items.ARROW, 20));
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 0), shotsPerLoad(player));
        assertEquals(8, ((RepeaterCrossbow) Game.item("artificers:netherite_repeating_crossbow")).magsize);
    }

    /** An arrow of the owner's lands the hit, as a flying one does; then two ticks pass. */
    static void hit(Player owner, HitResult result) throws Exception {
        var hit = Projectile.class.getDeclaredMethod("hitTargetOrDeflectSelf", HitResult.class);
        hit.setAccessible(true);
        // The arrow is new and never fired, so only the hit logic runs for it.
        hit.invoke(new AbstractArrow(owner.level(), owner), result);
        Game.tick(2);
    }

    @Test
    void arrowHitsStepTrueShotAndInspiration() throws Exception {
        var owner = Game.player(10, "artificers:bomb");
        var zombie = new Zombie(owner.level());
        // Without True Shot on the owner, a hit applies no Sundered and grants no Inspiration.
        hit(owner, new EntityHitResult(zombie));
        assertNull(zombie.getEffect(Effects.SUNDERED));
        assertNull(owner.getEffect(Effects.INSPIRATION));
        // True Shot at amplifier 2 and Inspiration at amplifier 0, each lasting 100 ticks.
        owner.addEffect(new MobEffectInstance(Effects.TRUE_SHOT, 100, 2, false, true));
        owner.addEffect(new MobEffectInstance(Effects.INSPIRATION, 100, 0, false, true));
        hit(owner, new EntityHitResult(zombie));
        // One hit then leaves Sundered at amplifier 4 with 5 ticks, steps True Shot down from 2 to
        // 1 with 80 ticks, and raises Inspiration from 0 to 1 with 240 ticks.
        assertEquals(4, zombie.getEffect(Effects.SUNDERED).getAmplifier());
        assertEquals(5, zombie.getEffect(Effects.SUNDERED).getDuration());
        assertEquals(1, owner.getEffect(Effects.TRUE_SHOT).getAmplifier());
        assertEquals(80, owner.getEffect(Effects.TRUE_SHOT).getDuration());
        assertEquals(1, owner.getEffect(Effects.INSPIRATION).getAmplifier());
        assertEquals(240, owner.getEffect(Effects.INSPIRATION).getDuration());
        // At amplifier 0, one more hit removes True Shot instead of stepping it lower.
        owner.addEffect(new MobEffectInstance(Effects.TRUE_SHOT, 100, 0, false, true));
        hit(owner, new EntityHitResult(zombie));
        assertNull(owner.getEffect(Effects.TRUE_SHOT));
    }

    @Test
    void missesAndClientHitsChangeNothing() throws Exception {
        var owner = Game.player(30, "artificers:bomb");
        var zombie = new Zombie(owner.level());
        owner.addEffect(new MobEffectInstance(Effects.TRUE_SHOT, 100, 2, false, true));
        // An entity result whose type reports MISS, which must change nothing.
        hit(owner, new EntityHitResult(zombie) {
            @Override
            public Type getType() {
                return Type.MISS;
            }
        });
        // A hit by a client-side owner must not apply effects either.
        var clientOwner = new Player(new Level(true));
        var clientZombie = new Zombie(clientOwner.level());
        clientOwner.addEffect(new MobEffectInstance(Effects.TRUE_SHOT, 100, 2, false, true));
        hit(clientOwner, new EntityHitResult(clientZombie));
        assertTrue(zombie.getEffect(Effects.SUNDERED) == null && clientZombie.getEffect(Effects.SUNDERED) == null);
        // True Shot stays at 2, so neither hit used up a step.
        assertEquals(2, owner.getEffect(Effects.TRUE_SHOT).getAmplifier());
    }
}
