// Stand-in for NeoForged's OnlyIn.
package net.neoforged.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
