/*
 * Tests how items.json shapes the registered weapons. The config overrides only the firecannon's
 * damage and pull time and iron_pike's attack stats. Even so, every listed crossbow, firecannon
 * and flintlock must carry the damage and pull-time modifiers of its config entry, and every pike
 * its attack modifiers. Other tests cover the detonator's main-hand bonuses, the absence of the
 * required-mod weapons and the creative tab's order.
 */
package com.midadex.artificers;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import net.fabric_extras.ranged_weapon.api.EntityAttributes_RangedWeapon;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.spell_power.api.SpellSchools;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RangedWeaponsTest {
    static Artificers.ItemConfig config;

    @BeforeAll
    static void start() throws Exception {
        Game.start("items", "{\"ranged_weapons\": {\"artificers:firecannon\": {\"damage\": 20, \"pull_time_bonus\": 0.5}},"
                + " \"weapons\": {\"iron_pike\": {\"attack_damage\": 8, \"attack_speed\": -3}}}");
        // Refreshed again after start so the static manager holds the file just written rather
        // than values left by an earlier start in the same JVM.
        Artificers.itemConfig.refresh();
        config = Artificers.itemConfig.value;
    }

    static double modifier(Item item, Holder<Attribute> attribute) {
        // Takes the first modifier for the attribute and throws when the item has none, so a
        // missing modifier fails the test.
        return new ItemStack(item).get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().stream()
                .filter(entry -> entry.attribute() == attribute).findFirst().orElseThrow().modifier().amount();
    }

    @Test
    void rangedWeaponsTakeDurabilityAndTheItemConfig() {
        // Durability is fixed per tier rather than configured: 1561 for the base items, 2031 for
        // netherite items and the diamond flintlock.
        var durabilities = Map.of("repeating_crossbow", 1561, "netherite_repeating_crossbow", 2031, "firecannon", 1561,
                "netherite_firecannon", 2031, "flintlock", 1561, "diamond_flintlock", 2031, "netherite_flintlock", 2031);
        durabilities.forEach((name, durability) -> {
            var item = Game.item("artificers:" + name);
            var entry = config.ranged_weapons.get("artificers:" + name);
            assertEquals(durability, new ItemStack(item).get(DataComponents.MAX_DAMAGE), name);
            // Every listed weapon must have a config entry, including those the file omits, or
            // reading entry.damage() throws.
            assertEquals(entry.damage(), modifier(item, EntityAttributes_RangedWeapon.DAMAGE.entry), 1e-6, name);
            assertEquals(entry.pull_time_bonus(), modifier(item, EntityAttributes_RangedWeapon.PULL_TIME.entry), 1e-6, name);
            assertFalse(item.isFireResistant(), name);
        });
        // The firecannon's configured 20 replaces its default.
        assertEquals(20, modifier(Game.item("artificers:firecannon"), EntityAttributes_RangedWeapon.DAMAGE.entry));
        for (var name : List.of("ruby_repeating_crossbow", "ruby_firecannon", "ruby_flintlock", "ruby_pike", "aeternium_pike")) {
            // Without the ignore tweak these ids resolve to null.
            assertNull(Game.item("artificers:" + name), name);
        }
    }

    @Test
    void pikesTakeAttackModifiersFromTheirWeaponConfig() {
        for (var name : List.of("stone_pike", "iron_pike", "golden_pike", "diamond_pike", "netherite_pike")) {
            var entry = config.weapons.get(name);
            assertEquals(entry.attack_damage, modifier(Game.item("artificers:" + name), Attributes.ATTACK_DAMAGE), 1e-6, name);
            assertEquals(entry.attack_speed, modifier(Game.item("artificers:" + name), Attributes.ATTACK_SPEED), 1e-6, name);
        }
        // iron_pike's configured 8 comes through unchanged.
        assertEquals(8, modifier(Game.item("artificers:iron_pike"), Attributes.ATTACK_DAMAGE));
    }

    @Test
    void detonatorPowersOnlyTheMainHand() {
        var player = Game.player(0, "artificers:remote_detonator");
        // In the main hand the detonator gives 6 fire power and 12 ranged damage; moved to the off
        // hand, both drop to 0.
        assertEquals(6, player.getAttributeValue(SpellSchools.FIRE.attributeEntry));
        assertEquals(12, player.getAttributeValue(EntityAttributes_RangedWeapon.DAMAGE.entry));
        player.setItemInHand(InteractionHand.OFF_HAND, player.getMainHandItem());
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertEquals(0, player.getAttributeValue(SpellSchools.FIRE.attributeEntry));
        assertEquals(0, player.getAttributeValue(EntityAttributes_RangedWeapon.DAMAGE.entry));
    }

    @Test
    void creativeTabListsRangedWeaponsThenDetonatorAndBundlesThenPikes() {
        // Items here is the mod's own class in this package, since the vanilla Items is not
        // imported; KEY is its creative tab key.
        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(Items.KEY.location());
        assertEquals("itemGroup.artificers.general", tab.getDisplayName().key());
        assertEquals(Game.item("artificers:repeating_crossbow"), tab.getIconItem().getItem());
        // The expected order is ranged weapons, then the detonator and bundles, then pikes; the
        // tab icon is the repeating crossbow.
        assertEquals(List.of("repeating_crossbow", "netherite_repeating_crossbow", "firecannon", "netherite_firecannon", "flintlock",
                "netherite_flintlock", "diamond_flintlock", "remote_detonator", "bundle_of_plentiful_arrows", "bundle_of_plentiful_runes",
                "alchemy_pouch", "bundle_of_salvaging", "stone_pike", "iron_pike", "golden_pike", "diamond_pike", "netherite_pike"),
                tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList());
    }
}
