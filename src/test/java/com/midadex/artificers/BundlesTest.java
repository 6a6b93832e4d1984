/*
 * Tests which items each bundle accepts and how many it takes, and that the alchemy pouch's
 * reagent lists follow the registered test reagents after a player joins and after a resource
 * reload. The game starts once for the class, and eight reagents are registered under the test
 * namespace before any test runs. Both tests share those reagents and the static AlchemyPouch
 * lists, so the second test relies on the lists having no reagents until its join.
 */
package com.midadex.artificers;

import static org.junit.jupiter.api.Assertions.*;

import com.midadex.artificers.items.AlchemyPouch;

import java.util.List;

import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BundlesTest {
    static List<Item> reagents;

    @BeforeAll
    static void start() throws Exception {
        Game.start();
        // The order matches AlchemyPouch's fields, so reagent i is expected in the i-th list;
        // index 2 is fire_small and index 3 fire_medium.
        reagents = List.of("arcane_small", "arcane_medium", "fire_small", "fire_medium", "frost_small", "frost_medium", "healing_small", "healing_medium")
                .stream().map(name -> Game.register("test:" + name)).toList();
    }

    /** A right click with the stack on the bundle; how many it took. */
    static int put(ItemStack bundle, Item item, int count) {
        var stack = new ItemStack(item, count);
        bundle.getItem().overrideOtherStackedOnMe(bundle, stack, null, ClickAction.SECONDARY, null, null);
        // The call shrinks the given stack in place, so the amount taken is the count minus what
        // is left.
        return count - stack.getCount();
    }

    static ItemStack bundle(String name) {
        return new ItemStack(Game.item("artificers:" + name));
    }

    @Test
    void bundlesTakeWhatTheyAreMadeFor() {
        var arrows = bundle("bundle_of_plentiful_arrows");
        // A 70-arrow stack fills the arrow bundle at 64, after which it refuses even one more;
        // arrows and runes each go only into their own bundle.
        assertEquals(64, put(arrows, Items.ARROW, 70));
        assertEquals(0, put(arrows, Items.ARROW, 1));
        assertEquals(0, put(bundle("bundle_of_plentiful_arrows"), Game.fireStone, 1));
        assertEquals(0, put(bundle("bundle_of_plentiful_runes"), Items.ARROW, 1));
        assertEquals(64, put(bundle("bundle_of_plentiful_runes"), Game.fireStone, 100));
        // The pouch takes 256 of 300 fire stones, four times what the plain bundles hold.
        assertEquals(256, put(bundle("alchemy_pouch"), Game.fireStone, 300));
        assertEquals(10, put(bundle("bundle_of_salvaging"), Items.DIAMOND, 10));
    }

    @Test
    void alchemistsPouchFollowsTheReagentTagsOnEverySync() {
        // Before the join no list holds fire_small, so the untagged reagent is refused.
        assertEquals(0, put(bundle("alchemy_pouch"), reagents.get(2), 1));
        Game.server.join();
        assertEquals(1, put(bundle("alchemy_pouch"), reagents.get(2), 1));
        // Each list must hold exactly its one reagent, in field order.
        assertEquals(reagents.stream().map(List::of).toList(), List.of(AlchemyPouch.arcane_small, AlchemyPouch.arcane_large, AlchemyPouch.fire_small,
                AlchemyPouch.fire_large, AlchemyPouch.frost_small, AlchemyPouch.frost_large, AlchemyPouch.healing_small, AlchemyPouch.healing_large));
        // Registered after the join, this reagent reaches fire_large only once resources reload,
        // and it is appended after fire_medium.
        var late = Game.register("test:late_reagent");
        Game.server.reloadResources();
        assertEquals(List.of(reagents.get(3), late), AlchemyPouch.fire_large);
    }
}
