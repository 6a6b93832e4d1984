/*
 * Declares the mod's items and builds them in stages. Loading the class runs its static
 * initializers in textual order: melee and ranged entries are collected into two lists, the four
 * bundle-type items are registered into the item registry at once, and the fixed rifle, pistol and
 * crossbow entries are created without items. registerWeapons then adds optional pikes and hands
 * the melee list to Weapon.register. registerRanged adds optional ruby entries, builds and
 * registers an item for every ranged entry plus the detonator and the creative tab, and fills the
 * tab. alchemyRefresh separately hooks data-pack syncs to rebuild AlchemyPouch's reagent lists
 * from item tags.
 */
package com.midadex.artificers;

import com.midadex.artificers.items.AlchemyPouch;
import com.midadex.artificers.items.Pistol;
import com.midadex.artificers.items.RepeaterCrossbow;
import com.midadex.artificers.items.Rifle;
import com.midadex.artificers.items.SalvagingBundle;
import com.midadex.artificers.items.TinkersBundle;
import com.github.theredbrain.bundleapi.BundleAPI;
import com.github.theredbrain.bundleapi.component.type.CustomBundleContentsComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.fabric_extras.ranged_weapon.api.AttributeModifierIDs;
import net.fabric_extras.ranged_weapon.api.EntityAttributes_RangedWeapon;
import net.fabric_extras.ranged_weapon.api.RangedConfig;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.spell_engine.api.config.WeaponConfig;
import net.spell_engine.api.item.weapon.SpellSwordItem;
import net.spell_engine.rpg_series.item.Equipment;
import net.spell_engine.rpg_series.item.Equipment.LootProperties;
import net.spell_engine.rpg_series.item.Equipment.WeaponType;
import net.spell_engine.rpg_series.item.Weapon;
import net.spell_power.api.SpellSchools;

/**
 * Static fields are initialized in the order written, so each list must be declared above the
 * first helper call that adds to it.
 */
public class Items {
    public static Item BLUEPRINT;

    public static Item DETONATOR;

    /**
     * Assigned once in the static block below; since loot returns this, the field holds the
     * RangedEntry itself.
     */
    public static final RangedEntry diamond_rifle;
    public static final RangedEntry netherite_rifle;
    /**
     * Stays null unless registerRanged finds betternether loaded or ignore_items_required_mods
     * set.
     */
    public static RangedEntry ruby_rifle = null;
    public static RangedEntry pistol;
    public static RangedEntry diamond_pistol;
    public static RangedEntry netherite_pistol;
    public static RangedEntry ruby_pistol = null;

    /**
     * Builds a melee entry under the artificers namespace; it joins entries only when
     * isRequiredModInstalled reports true, but is returned either way so callers can chain loot on
     * it.
     */
    private static Weapon.Entry rifleEntry(String requiredMod, String name, Weapon.CustomMaterial material, Weapon.Factory item, WeaponConfig defaults, WeaponType type) {
        var e = new Weapon.Entry("artificers", name, material, item, defaults, type);
        if (e.isRequiredModInstalled()) {
            Items.entries.add(e);
        }
        return e;
    }
    /**
     * Creates a rifle entry with no item yet, marks it HEAVY_CROSSBOW and appends it to
     * rangedEntries; registerRanged later builds and registers its item, so callers must run after
     * rangedEntries is initialized.
     */
    private static RangedEntry rifle(String name, int durability, Supplier<Ingredient> repairItemSupplier, RangedConfig defaults, int magazineSize) {
        var e = new RangedEntry(ResourceLocation.fromNamespaceAndPath("artificers", name), Rifle::new, defaults, repairItemSupplier, durability,magazineSize);
        e.weaponType(Equipment.WeaponType.HEAVY_CROSSBOW);
        Items.rangedEntries.add(e);
        return e;
    }
    /**
     * Same as rifle, but the item is built by Pistol::new and the type is RAPID_CROSSBOW.
     */
    private static RangedEntry pistol(String name, int durability, Supplier<Ingredient> repairItemSupplier, RangedConfig defaults, int magazineSize) {
        var e = new RangedEntry(ResourceLocation.fromNamespaceAndPath("artificers", name), Pistol::new, defaults, repairItemSupplier, durability, magazineSize);
        e.weaponType(Equipment.WeaponType.RAPID_CROSSBOW);
        Items.rangedEntries.add(e);
        return e;
    }

    /**
     * Signature each ranged item constructor must match; Rifle::new, Pistol::new and
     * RepeaterCrossbow::new are passed as instances of it and receive properties that already
     * carry durability and attributes.
     */
    public interface RangedFactory {
        Item create(Item.Properties settings, RangedConfig config, Supplier<Ingredient> repairIngredientSupplier, int magazineSize);
    }

    /**
     * Writes the attribute modifiers derived from config onto settings and returns that builder,
     * so registerRanged can pass the result straight to RangedEntry.create.
     */
    public static Item.Properties addDefaultAttributes(Item.Properties settings, RangedConfig config) {
        var attributes = createAttributeModifiers(settings, config);
        return settings.attributes(attributes);
    }

    /**
     * Both modifiers use fixed IDs from the ranged weapon API with ADD_VALUE and apply in either
     * hand; if config.damage() returns 7, holding the item adds 7 to the ranged damage attribute.
     */
    private static ItemAttributeModifiers createAttributeModifiers(Item.Properties settings, RangedConfig config) {
        var damage = new AttributeModifier(AttributeModifierIDs.WEAPON_DAMAGE_ID, config.damage(), AttributeModifier.Operation.ADD_VALUE);
        var pullTime = new AttributeModifier(AttributeModifierIDs.WEAPON_PULL_TIME_ID, config.pull_time_bonus(), AttributeModifier.Operation.ADD_VALUE);
        var builder = ItemAttributeModifiers.builder()
                .add(EntityAttributes_RangedWeapon.DAMAGE.entry, damage, EquipmentSlotGroup.HAND)
                .add(EntityAttributes_RangedWeapon.PULL_TIME.entry, pullTime, EquipmentSlotGroup.HAND);
        return builder.build();
    }

    /**
     * Describes one ranged weapon before and after its item exists: id, factory, default config,
     * repair supplier, durability and magazine size are fixed at construction, while item,
     * lootProperties and weaponType are filled in later by create and the fluent setters.
     */
    public static final class RangedEntry {
        private final ResourceLocation id;
        private final RangedFactory factory;
        private final RangedConfig defaults;
        private final Supplier<Ingredient> repairIngredientSupplier;
        private final int durability;

        /**
         * Null until create runs, which registerRanged does; the creative-tab icon and the tab
         * listener read it afterwards.
         */
        public Item item;

        public final int magazineSize;

        public int magazineSize(){
            return this.magazineSize;
        }

        /**
         * An entry with no loot call keeps EMPTY; registerRanged reads its tier to decide fire
         * resistance.
         */
        public LootProperties lootProperties = LootProperties.EMPTY;
        public WeaponType weaponType;


        public RangedEntry(ResourceLocation id, RangedFactory factory, RangedConfig defaults, Supplier<Ingredient> repairIngredientSupplier, int durability, int magazineSize) {
            this.id = id;
            this.factory = factory;
            this.defaults = defaults;
            this.repairIngredientSupplier = repairIngredientSupplier;
            this.durability = durability;
            this.magazineSize = magazineSize;
        }

        public ResourceLocation id() { return id; }
        public RangedFactory factory() { return factory; }
        public RangedConfig defaults() { return defaults; }
        public Supplier<Ingredient> repairIngredientSupplier() { return repairIngredientSupplier; }
        public int durability() { return durability; }

        /**
         * Applies this entry's durability to the given properties, builds the item with the stored
         * defaults, repair supplier and magazine size, and keeps it in item so later reads return
         * the same instance; a second call replaces the stored item.
         */
        public Item create(Item.Properties settings) {
            item = this.factory.create(settings.durability(durability), this.defaults, this.repairIngredientSupplier, this.magazineSize );
            return item;
        }
        public Item item() { return this.item; }

        /**
         * Both setters return this so they can be chained onto the helpers' results.
         */
        public RangedEntry weaponType(WeaponType weaponType) {
            this.weaponType = weaponType;
            return this;
        }

        public RangedEntry loot(LootProperties lootProperties) {
            this.lootProperties = lootProperties;
            return this;
        }
    }
    /**
     * Must stay above the pike fields, whose initializers call entry and add to this list during
     * class loading.
     */
    public static final ArrayList<Weapon.Entry> entries = new ArrayList<>();
    /**
     * Loot tiers climb with the material: stone 0, iron 1, diamond 2, netherite 3; golden_pike has
     * no loot call.
     */
    public static final Weapon.Entry stone_pike = pike("stone_pike",    Weapon.CustomMaterial.matching(Tiers.STONE, () -> Ingredient.of(net.minecraft.world.item.Items.COBBLESTONE)),   5.5F).loot(LootProperties.of(0));
    public static final Weapon.Entry iron_pike = pike("iron_pike",      Weapon.CustomMaterial.matching(Tiers.IRON, () -> Ingredient.of(net.minecraft.world.item.Items.IRON_INGOT)),     6.7F).loot(LootProperties.of(1));
    public static final Weapon.Entry golden_pike = pike("golden_pike",  Weapon.CustomMaterial.matching(Tiers.GOLD, () -> Ingredient.of(net.minecraft.world.item.Items.GOLD_INGOT)),     4.2F);
    public static final Weapon.Entry diamond_pike = pike("diamond_pike",    Weapon.CustomMaterial.matching(Tiers.DIAMOND, () -> Ingredient.of(net.minecraft.world.item.Items.DIAMOND)), 7.4F).loot(LootProperties.of(2));
    public static final Weapon.Entry netherite_pike = pike("netherite_pike",    Weapon.CustomMaterial.matching(Tiers.NETHERITE, () -> Ingredient.of(net.minecraft.world.item.Items.NETHERITE_INGOT)), 9.2F).loot(LootProperties.of(3));

    /**
     * Overload for pikes that pass no required mod.
     */
    private static Weapon.Entry pike(String name, Weapon.CustomMaterial material, float damage) {
        return pike(null, name, material, damage);
    }
    /**
     * Every pike is a SpellSwordItem of type SPEAR, with the given damage and a fixed second
     * config value of -3.2.
     */
    private static Weapon.Entry pike(String requiredMod, String name, Weapon.CustomMaterial material, float damage) {
        return entry(requiredMod, name, material, SpellSwordItem::new, new WeaponConfig(damage, -3.2F), WeaponType.SPEAR);
    }
    /**
     * Melee entry factory used by pike; the list only receives entries whose required-mod check
     * passes, but the entry is returned regardless.
     */
    private static Weapon.Entry entry(String requiredMod, String name, Weapon.CustomMaterial material, Weapon.Factory item, WeaponConfig defaults, Equipment.WeaponType type) {
        var e = new Weapon.Entry("artificers", name, material, item, defaults, type);
        if (e.isRequiredModInstalled()) {
            Items.entries.add(e);
        }
        return e;
    }

    /**
     * Initialized before the crossbow fields and the static block that append to it.
     */
    public static final ArrayList<RangedEntry> rangedEntries = new ArrayList<>();
    /**
     * RepeaterCrossbow entries typed RAPID_CROSSBOW; the magazine size is passed through to the
     * item factory by create.
     */
    private static RangedEntry crossbow(String name, int durability, Supplier<Ingredient> repairItemSupplier, RangedConfig defaults, int magazineSize) {
        var e = new RangedEntry(ResourceLocation.fromNamespaceAndPath("artificers", name), RepeaterCrossbow::new, defaults, repairItemSupplier, durability, magazineSize);
        e.weaponType(Equipment.WeaponType.RAPID_CROSSBOW);
        Items.rangedEntries.add(e);
        return e;
    }


    /**
     * Registered into the item registry as soon as the class loads, so the class must be loaded
     * while the registry still accepts entries; this bundle is given the artificers:ammo tag and a
     * size multiplier of 1.
     */
    public static Item BUNDLE_PLENTY_ARROWS = registerItem("bundle_of_plentiful_arrows", new TinkersBundle(TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("artificers", "ammo")), new Item.Properties().stacksTo(1).component(BundleAPI.CUSTOM_BUNDLE_CONTENTS_COMPONENT, CustomBundleContentsComponent.builder().size_multiplier(1).build())));
    public static Item BUNDLE_PLENTY_RUNES = registerItem("bundle_of_plentiful_runes", new TinkersBundle(TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("runes", "runes")), new Item.Properties().stacksTo(1).component(BundleAPI.CUSTOM_BUNDLE_CONTENTS_COMPONENT, CustomBundleContentsComponent.builder().size_multiplier(1).build())));
    /**
     * Gets the same runes tag as the runes bundle but a size multiplier of 4; AlchemyPouch's
     * reagent lists are filled by alchemyRefresh.
     */
    public static Item ALCHEMISTS_POUCH = registerItem("alchemy_pouch", new AlchemyPouch(TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("runes", "runes")), new Item.Properties().stacksTo(1).component(BundleAPI.CUSTOM_BUNDLE_CONTENTS_COMPONENT, CustomBundleContentsComponent.builder().size_multiplier(4).build())));

    /**
     * Takes no tag, only the bundle contents component.
     */
    public static Item SCRAPPING_BUNDLE = registerItem("bundle_of_salvaging", new SalvagingBundle(new Item.Properties().stacksTo(1).component(BundleAPI.CUSTOM_BUNDLE_CONTENTS_COMPONENT, CustomBundleContentsComponent.builder().size_multiplier(1).build())));


    private static final int durabilityTier0 = 384;
    private static final int durabilityTier1 = 465;
    /**
     * Read from the vanilla tiers so these durabilities match diamond and netherite tools;
     * computed at class load, before the crossbow fields below use them.
     */
    private static final int durabilityTier2 = Tiers.DIAMOND.getUses();
    private static final int durabilityTier3 = Tiers.NETHERITE.getUses();

    private static final float pullTime_shortBow = -0.19999999F;
    private static final float pullTime_longBow = 1.0F;

    /**
     * Zero pull-time value shared by every flintlock config.
     */
    private static final float pullTime_flintlock = 0.0F;
    private static final float pullTime_rapidCrossbow = 0.0F;
    private static final float pullTime_heavyCrossbow = 0.75F;
    /**
     * Used by all three repeating crossbows.
     */
    private static final float pullTime_repeatCrossbow = 2.0F;

    /**
     * Magazine of 6 and loot tier 2; this entry's item also becomes the creative-tab icon.
     */
    public static RangedEntry repeating_crossbow = crossbow("repeating_crossbow", durabilityTier2, () -> Ingredient.of(net.minecraft.world.item.Items.DIAMOND), new RangedConfig(5.0F, pullTime_repeatCrossbow, 1.0F),6).weaponType(Equipment.WeaponType.RAPID_CROSSBOW).loot(LootProperties.of(2));

    /**
     * Same config as the diamond version, with netherite durability, a magazine of 8 and loot tier
     * 3.
     */
    public static RangedEntry netherite_repeating_crossbow = crossbow("netherite_repeating_crossbow", durabilityTier3, () -> Ingredient.of(net.minecraft.world.item.Items.NETHERITE_INGOT), new RangedConfig(5.0F, pullTime_repeatCrossbow, 1.0F),8).weaponType(Equipment.WeaponType.RAPID_CROSSBOW).loot(LootProperties.of(3));

    static {
        // Each rifle and pistol here has a magazine size of 1; loot tiers are 1 for the
        // iron-repaired flintlock, 2 for diamond and 3 for netherite.
        diamond_rifle = rifle(
                "firecannon",
                durabilityTier2,
                () -> Ingredient.of(net.minecraft.world.item.Items.DIAMOND),
                new RangedConfig( 10.5F, 1.0F, 1F), 1).loot(LootProperties.of(2)
        );
        netherite_rifle = rifle(
                "netherite_firecannon",
                durabilityTier3,
                () -> Ingredient.of(net.minecraft.world.item.Items.NETHERITE_INGOT),
                new RangedConfig(13F, 1.0F, 1F),1).loot(LootProperties.of(3)
        );
        // The base flintlock can be repaired with either iron ingot or flint.
        pistol =
                pistol(
                        "flintlock",
                        durabilityTier2,
                        () -> Ingredient.of(net.minecraft.world.item.Items.IRON_INGOT, net.minecraft.world.item.Items.FLINT),
                        new RangedConfig(7F, pullTime_flintlock, 1F),1).loot(LootProperties.of(1)
                );
        netherite_pistol =
                pistol(
                        "netherite_flintlock",
                        durabilityTier3,
                        () -> Ingredient.of(net.minecraft.world.item.Items.NETHERITE_INGOT),
                        new RangedConfig(11F, pullTime_flintlock, 1F),1).loot(LootProperties.of(3)
                );
        diamond_pistol =
                pistol(
                        "diamond_flintlock",
                        durabilityTier3,
                        () -> Ingredient.of(net.minecraft.world.item.Items.DIAMOND),
                        new RangedConfig(9F, pullTime_flintlock, 1F),1).loot(LootProperties.of(2)
                );
    }

    /**
     * Registers under the artificers namespace and returns the item so field initializers can
     * store it.
     */
    private static Item registerItem(String id, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("artificers", id), item);
    }
    /**
     * Each call adds its own listener to the tab's entry event, and Fabric runs listeners in
     * registration order, which fixes where the item appears.
     */
    private static void addItemToGroup(Item item) {
        ItemGroupEvents.modifyEntriesEvent(KEY).register(content -> {
            content.accept(item);
        });
    }

    /**
     * Built and registered in registerRanged; null before that.
     */
    public static         CreativeModeTab ARTIFICERS;
    /**
     * Shared by Weapon.register, the tab registration and every entry listener, so all these items
     * land in the same tab.
     */
    public static ResourceKey<CreativeModeTab> KEY = ResourceKey.create(BuiltInRegistries.CREATIVE_MODE_TAB.key(), ResourceLocation.fromNamespaceAndPath("artificers", "generic"));
    /**
     * Same lookup with diamond as the fallback.
     */
    private static Supplier<Ingredient> ingredient(String idString) {
        return ingredient(idString, net.minecraft.world.item.Items.DIAMOND);
    }
    /**
     * ResourceLocation.parse runs immediately, so a malformed id fails here, but the registry
     * lookup waits until the supplier is called; an id absent at that time yields the fallback
     * item instead.
     */
    private static Supplier<Ingredient> ingredient(String idString, Item fallback) {
        var id = ResourceLocation.parse(idString);
        return () -> {
            var ingredient = BuiltInRegistries.ITEM.containsKey(id) ? BuiltInRegistries.ITEM.get(id) : null;
            ingredient = ingredient != null ? ingredient : fallback;
            return Ingredient.of(ingredient);
        };
    }

    // When the requirement fails, the given item is used as is; otherwise the id is looked up with the item as fallback.
    private static Supplier<Ingredient> ingredient(String idString, boolean requirement,  Item item) {
        var id = ResourceLocation.parse(idString);
        if(!requirement) {
            return () -> Ingredient.of(item);
        }
        else {
            return () -> {
                var ingredient = BuiltInRegistries.ITEM.containsKey(id) ? BuiltInRegistries.ITEM.get(id) : null;
                ingredient = ingredient != null ? ingredient : item;
                return Ingredient.of(ingredient);
            };
        }
    }

    private static final String BETTER_NETHER = "betternether";

    /**
     * Registers a listener that runs whenever data pack contents are synced to a player, on join
     * and after reloads, and recomputes the eight reagent lists from the current tags; each call
     * of this method adds another listener.
     */
    public static void alchemyRefresh(){

        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.register(
                (player, joined)-> {

                    // Each list scans the whole item registry and keeps items whose default stack
                    // carries the tag; Stream.toList gives an unmodifiable list, and an empty or
                    // unbound tag yields an empty list.
                    AlchemyPouch.arcane_small = BuiltInRegistries.ITEM.stream().filter((item) -> item.getDefaultInstance().is(TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("runes",
                            "rune_crafting/reagent/arcane_small")))).toList();
                    // The large lists are filled from the medium tags.
                    AlchemyPouch.arcane_large=
                            BuiltInRegistries.ITEM.stream().filter((item) -> item.getDefaultInstance().is(TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("runes",
                                    "rune_crafting/reagent/arcane_medium")))).toList();
                    AlchemyPouch.fire_small=
                            BuiltInRegistries.ITEM.stream().filter((item) -> item.getDefaultInstance().is(TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("runes",
                                    "rune_crafting/reagent/fire_small")))).toList();
                    AlchemyPouch.fire_large=
                            BuiltInRegistries.ITEM.stream().filter((item) -> item.getDefaultInstance().is(TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("runes",
                                    "rune_crafting/reagent/fire_medium")))).toList();
                    AlchemyPouch.frost_small=
                            BuiltInRegistries.ITEM.stream().filter((item) -> item.getDefaultInstance().is(TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("runes",
                                    "rune_crafting/reagent/frost_small")))).toList();
                    AlchemyPouch.frost_large=
                            BuiltInRegistries.ITEM.stream().filter((item) -> item.getDefaultInstance().is(TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("runes",
                                    "rune_crafting/reagent/frost_medium")))).toList();
                    AlchemyPouch.healing_small =
                            BuiltInRegistries.ITEM.stream().filter((item) -> item.getDefaultInstance().is(TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("runes",
                                    "rune_crafting/reagent/healing_small")))).toList();
                    AlchemyPouch.healing_large=
                            BuiltInRegistries.ITEM.stream().filter((item) -> item.getDefaultInstance().is(TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("runes",
                                    "rune_crafting/reagent/healing_medium")))).toList();

                }

        );
    }
    /**
     * Optional pikes must be added before Weapon.register consumes the entries list; each block
     * runs when its mod is loaded or the ignore setting forces it, and entry still applies its own
     * required-mod check before adding.
     */
    public static void registerWeapons(Map<String, WeaponConfig> config) {

        if(Artificers.tweaksConfig.value.ignore_items_required_mods || FabricLoader.getInstance().isModLoaded("betternether")) {
            // Without betternether the supplier is plain netherite ingot; with it, the ruby id is
            // looked up when needed and still falls back to netherite ingot.
            var ruby = ingredient("betternether:nether_ruby", FabricLoader.getInstance().isModLoaded("betternether"), net.minecraft.world.item.Items.NETHERITE_INGOT);

            // Both optional pikes use netherite tier, 10.4 damage and loot tier 5.
            pike("ruby_pike", Weapon.CustomMaterial.matching(Tiers.NETHERITE, ruby), 10.4F).loot(LootProperties.of(5));

        }
        // This block checks betterend rather than betternether.
        if(Artificers.tweaksConfig.value.ignore_items_required_mods || FabricLoader.getInstance().isModLoaded("betterend")) {
            var aeternium = ingredient("betterend:aeternium_ingot", FabricLoader.getInstance().isModLoaded("betterend"),net.minecraft.world.item.Items.NETHERITE_INGOT);

            pike("aeternium_pike", Weapon.CustomMaterial.matching(Tiers.NETHERITE, aeternium), 10.4F).loot(LootProperties.of(5));

        }
        // Registers all collected melee entries under the artificers tab key using the given
        // config map.
        Weapon.register(config, entries, KEY);
    }
    /**
     * Must run after class loading has created the fixed ranged entries; appends optional ruby
     * ones, then builds and registers every item, the detonator and the tab, and finally the
     * listeners that fill the tab.
     */
    public static void registerRanged(Map<String,RangedConfig> rangedConfig){
        // With ignore_items_required_mods set, the ruby entries are added even without
        // betternether; their repair ingredient is then netherite ingot.
        if(Artificers.tweaksConfig.value.ignore_items_required_mods || FabricLoader.getInstance().isModLoaded("betternether")) {

            // Same supplier rule as in registerWeapons, shared by all three ruby weapons.
            var ruby = ingredient("betternether:nether_ruby", FabricLoader.getInstance().isModLoaded("betternether"), net.minecraft.world.item.Items.NETHERITE_INGOT);
            // Kept in no field, so this crossbow is reachable only through rangedEntries; magazine
            // 10, loot tier 4.
            crossbow("ruby_repeating_crossbow", durabilityTier3, ruby, new RangedConfig(5.0F, pullTime_repeatCrossbow, 1.0F),10).weaponType(Equipment.WeaponType.RAPID_CROSSBOW).loot(LootProperties.of(4));

            ruby_rifle = rifle(
                    "ruby_firecannon",
                    durabilityTier3,
                    ruby,
                    new RangedConfig(14.5F, 1.0F, 1F),1).loot(LootProperties.of(4)
            );
            ruby_pistol =
                    pistol(
                            "ruby_flintlock",
                            durabilityTier3,
                            ruby,
                            new RangedConfig(13F, pullTime_flintlock, 1F),1).loot(LootProperties.of(4)
                    );

        }
        // A stack-of-one item whose main-hand modifiers add 6 to the fire spell school attribute
        // and 12 to ranged damage; the trailing true is the show-in-tooltip flag.
        DETONATOR = registerItem("remote_detonator", new Item(new Item.Properties().stacksTo(1).
                attributes(new ItemAttributeModifiers(List.of(new ItemAttributeModifiers.Entry(SpellSchools.FIRE.attributeEntry,
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("artificers", "mine"), 6, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND),
                        new ItemAttributeModifiers.Entry(EntityAttributes_RangedWeapon.DAMAGE.entry,
                                new AttributeModifier(AttributeModifierIDs.WEAPON_DAMAGE_ID,  12, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)), true))));

        // Ranged entries whose loot tier is at least this number are made fire resistant in the
        // loop below.
        var netheriteTier = Equipment.Tier.TIER_4.getNumber();
        // The icon supplier is evaluated lazily, so it can read repeating_crossbow.item even
        // though the loop below is what sets it.
        ARTIFICERS = FabricItemGroup.builder()
                .icon(() -> new ItemStack(Items.repeating_crossbow.item))
                .title(Component.translatable("itemGroup.artificers.general"))
                .build();
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, KEY, ARTIFICERS);
        for (var entry: rangedEntries) {
            // The map is keyed by the full id string, such as artificers:firecannon; a missing key
            // is filled with the entry's defaults and written back, so the map must be mutable and
            // comes back complete.
            var config = rangedConfig.get(entry.id.toString());
            if (config == null) {
                config = entry.defaults;
                rangedConfig.put(entry.id.toString(), config);
            }
            var settings = new Item.Properties();
            var tier = entry.lootProperties.tier();
            if (tier >= netheriteTier) {
                settings.fireResistant();
            }

            // Attributes come from the possibly overridden config, while create hands the factory
            // the entry's own defaults and applies durability itself.
            var item = entry.create(addDefaultAttributes(settings, config));
            // Registered under the entry's own id, matching the config key used above.
            Registry.register(BuiltInRegistries.ITEM, entry.id, item);
        }

        // Reads rangedEntries when the tab is populated, after the loop above has set every item.
        ItemGroupEvents.modifyEntriesEvent(KEY).register((content) -> {
            for (var entry: rangedEntries) {
                content.accept(entry.item);
            }
        });
        // These follow the ranged weapons in the tab because their listeners are registered later.
        addItemToGroup(DETONATOR);
        addItemToGroup(Items.BUNDLE_PLENTY_ARROWS);
        addItemToGroup(Items.BUNDLE_PLENTY_RUNES);
        addItemToGroup(Items.ALCHEMISTS_POUCH);

        addItemToGroup(Items.SCRAPPING_BUNDLE);

    }
}
