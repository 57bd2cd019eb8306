// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean isMeat;
    private final boolean canAlwaysEat;
    private final boolean fastFood;
    private final List<Effect> effects;

    private FoodProperties(Builder b) {
        this.nutrition = b.nutrition;
        this.saturationModifier = b.saturationModifier;
        this.isMeat = b.isMeat;
        this.canAlwaysEat = b.canAlwaysEat;
        this.fastFood = b.fastFood;
        this.effects = List.copyOf(b.effects);
    }

    public int m_38744_() { return nutrition; }
    public float m_38745_() { return saturationModifier; }
    public boolean m_38746_() { return isMeat; }
    public boolean m_38747_() { return canAlwaysEat; }
    public boolean m_38748_() { return fastFood; }
    /** Each effect with its chance; the instance is made fresh on each call. */
    public List<Effect> effects() { return effects; }

    /**
     * Holds the supplier itself, whereas Minecraft hands callers pairs of an already made effect
     * instance and its chance.
     */
    public record Effect(Supplier<MobEffectInstance> effect, float probability) {}

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean isMeat;
        private boolean canAlwaysEat;
        private boolean fastFood;
        private final List<Effect> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) { this.nutrition = nutrition; return this; }
        public Builder m_38758_(float saturation) { this.saturationModifier = saturation; return this; }
        public Builder m_38757_() { this.isMeat = true; return this; }
        public Builder m_38765_() { this.canAlwaysEat = true; return this; }
        public Builder m_38766_() { this.fastFood = true; return this; }
        public Builder effect(Supplier<MobEffectInstance> effect, float probability) { effects.add(new Effect(effect, probability)); return this; }
        public Builder m_38762_(MobEffectInstance effect, float probability) { effects.add(new Effect(() -> effect, probability)); return this; }
        public FoodProperties m_38767_() { return new FoodProperties(this); }
    }
}
