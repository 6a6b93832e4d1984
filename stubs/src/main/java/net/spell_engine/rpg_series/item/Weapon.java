// Stand-in for Spell Engine's Weapon: registers melee weapon entries with their configs.
package net.spell_engine.rpg_series.item;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.spell_engine.api.config.WeaponConfig;

public class Weapon {
    public interface Factory {
        Item create(CustomMaterial material, Item.Properties settings);
    }

    public record CustomMaterial(Tiers tier, Supplier<Ingredient> repairIngredient) {
        public static CustomMaterial matching(Tiers tier, Supplier<Ingredient> repairIngredient) {
            return new CustomMaterial(tier, repairIngredient);
        }
    }

    public static class Entry {
        private final String namespace;
        private final String name;
        private final CustomMaterial material;
        private final Factory factory;
        private final WeaponConfig defaults;
        private String requiredMod;
        private Equipment.LootProperties lootProperties = Equipment.LootProperties.EMPTY;

        public Entry(String namespace, String name, CustomMaterial material, Factory factory, WeaponConfig defaults, Equipment.WeaponType type) {
            this.namespace = namespace;
            this.name = name;
            this.material = material;
            this.factory = factory;
            this.defaults = defaults;
        }

        public Entry loot(Equipment.LootProperties lootProperties) {
            this.lootProperties = lootProperties;
            return this;
        }

        public boolean isRequiredModInstalled() {
            return requiredMod == null || requiredMod.isEmpty() || FabricLoader.getInstance().isModLoaded(requiredMod);
        }
    }

    /** Registers each entry with its config (the default written back when missing) and adds it to the tab. */
    public static void register(Map<String, WeaponConfig> configs, List<Entry> entries, ResourceKey<CreativeModeTab> itemGroupKey) {
        for (var entry : entries) {
            if (!entry.isRequiredModInstalled()) {
                continue;
            }
            var config = configs.computeIfAbsent(entry.name, name -> entry.defaults);
            var settings = new Item.Properties().attributes(ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, config.attack_damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, config.attack_speed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .build());
            if (entry.lootProperties.tier() >= 3) {
                settings.fireResistant();
            }
            var item = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(entry.namespace, entry.name), entry.factory.create(entry.material, settings));
            ItemGroupEvents.modifyEntriesEvent(itemGroupKey).register(content -> content.accept(item));
        }
    }
}
