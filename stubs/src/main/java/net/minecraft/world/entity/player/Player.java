// Stand-in for Minecraft's Player: an inventory and the ammo lookup.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.fabric_extras.ranged_weapon.api.EntityAttributes_RangedWeapon;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.spell_power.api.SpellSchools;

public class Player extends LivingEntity {
    public final List<ItemStack> inventory = new ArrayList<>();

    public Player(Level level) {
        super(level, createAttributes().build());
    }

    /** Spell Power and Ranged Weapon API add their attributes here too. */
    public static AttributeSupplier.Builder createAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.ATTACK_DAMAGE).add(Attributes.ATTACK_SPEED).add(SpellSchools.FIRE.attributeEntry)
                .add(EntityAttributes_RangedWeapon.DAMAGE.entry).add(EntityAttributes_RangedWeapon.PULL_TIME.entry);
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    /** Held ammo first (off hand, then main hand), then the inventory. */
    @Override
    public ItemStack getProjectile(ItemStack weapon) {
        // Only crossbows find ammo here; Minecraft also serves bows and gives creative players an
        // arrow when none is found.
        if (!(weapon.getItem() instanceof CrossbowItem crossbow)) {
            return ItemStack.EMPTY;
        }
        for (var hand : new InteractionHand[]{InteractionHand.OFF_HAND, InteractionHand.MAIN_HAND}) {
            if (crossbow.getSupportedHeldProjectiles().test(getItemInHand(hand))) {
                return getItemInHand(hand);
            }
        }
        return inventory.stream().filter(crossbow.getAllSupportedProjectiles()).findFirst().orElse(ItemStack.EMPTY);
    }

    @Override
    public void tick() {
        // The held item ticks as slot 0 and inventory entries from 1 on; Minecraft ticks each
        // inventory slot with its own index.
        getMainHandItem().getItem().inventoryTick(getMainHandItem(), level, this, 0, true);
        for (int slot = 0; slot < inventory.size(); slot++) {
            inventory.get(slot).getItem().inventoryTick(inventory.get(slot), level, this, slot + 1, false);
        }
        super.tick();
    }
}
