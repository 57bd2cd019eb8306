/*
 * Renders horse-family entities with one shared horse model, sized by growth and briefly enlarged
 * during a transformation pulse. The texture is chosen through a chain of static helpers. A base
 * file name comes from the render type, and the nightmare and undead types swap it for animated
 * frame files driven by the tick count. An armor suffix is then spliced in before .png, but only
 * when the type supports that armor tier. The health bar is drawn after the model, and only when
 * m_30614_ returns true.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderHorse<T extends MoCEntityHorse> extends MobRenderer<T, MoCModelHorse<T>> {
    public MoCRenderHorse(EntityRendererProvider.Context context) {
        super(context, new MoCModelHorse<>(context.m_174023_(MoCModelHorse.LAYER_LOCATION)), 0.75f);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return texture(entity);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        if (entity.m_30614_()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    protected void m_7546_(T entity, PoseStack poseStack, float partialTickTime) {
        // Growth-based scale, briefly enlarged while a transformation pulses.
        float scale = MoCGrowthRenderer.scaleFor(entity, 0.55f, 1.0f);
        float transformPulse = entity.getTransformPulse(partialTickTime);
        if (transformPulse > 0.0f) {
            // The pulse multiplies the growth scale by 1 + 0.035 * pulse; a pulse of 1.0 turns a
            // scale of 1.0 into 1.035.
            scale *= 1.0f + (transformPulse * 0.035f);
        }
        poseStack.m_85841_(scale, scale, scale);
    }

    private static ResourceLocation texture(MoCEntityHorse entity) {
        int type = entity.getRenderTypeMoC();
        // Armor is shown only while the render type equals the actual type; when they differ the
        // armor argument is 0, which yields an empty suffix.
        int armor = type == entity.getTypeMoC() ? entity.getArmorTypeMoC() : 0;
        return texture(type, armor, entity.f_19797_, entity.getUndeadAgeMoC());
    }

    private static ResourceLocation texture(int type, int armor, int tickCount, int undeadAge) {
        String file = fileName(type);
        // Type 38 and types 23 to 25 replace the static name with an animated frame, so their
        // fileName entries are not used.
        if (type == 38) {
            file = nightmareFrameFile(tickCount);
        } else if (type >= 23 && type < 26) {
            file = undeadFrameFile(type, undeadAge, tickCount);
        }

        String armorSuffix = armorSuffix(armor);
        // The suffix goes before the extension, so type 3 with armor 2 gives horsebrowngold.png.
        // Armor 0, or any value above 4, leaves the name unchanged.
        if (!armorSuffix.isEmpty() && supportsArmor(type, armor)) {
            file = file.replace(".png", armorSuffix + ".png");
        }

        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + file);
    }

    private static String armorSuffix(int armor) {
        return switch (armor) {
            case 1 -> "metal";
            case 2 -> "gold";
            case 3 -> "diamond";
            case 4 -> "crystaline";
            default -> "";
        };
    }

    private static String nightmareFrameFile(int tickCount) {
        // The frame advances every 10 ticks through frames 1 to 5. For tick 57, 57/10 = 5 and
        // floorMod(5, 5) = 0, which gives frame 1. floorMod keeps the result non-negative.
        int frame = Math.floorMod(tickCount / 10, 5) + 1;
        return "horsenightmare" + frame + ".png";
    }

    private static String undeadFrameFile(int type, int undeadAge, int tickCount) {
        String base = switch (type) {
            case 24 -> "horseundeadunicorn";
            case 25 -> "horseundeadpegasus";
            default -> "horseundead";
        };
        // Type 24 cycles through 6 frames; types 23 and 25 cycle through 7.
        int maxFrame = type == 24 ? 6 : 7;
        // The decay stage is undeadAge/100 clamped to 0..3, and the frame advances every 3 ticks.
        // For type 25 at age 250 and tick 10, the decay is 2 and 10/3 = 3 gives frame 4, so the
        // file is horseundeadpegasus24.png.
        int decay = Math.max(0, Math.min(3, undeadAge / 100));
        int frame = Math.floorMod(tickCount / 3, maxFrame) + 1;
        return base + decay + frame + ".png";
    }

    private static boolean supportsArmor(int type, int armor) {
        // Tiers 1 to 3 apply only to types below 21. Tier 4 applies only to the listed ghost, bat,
        // unicorn, pegasus and fairy types. Any other armor value never gets a suffix.
        if (armor >= 1 && armor <= 3) {
            return type < 21;
        }
        if (armor == 4) {
            return switch (type) {
                case 21, 22, 32, 36, 39, 40, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59 -> true;
                default -> false;
            };
        }
        return false;
    }

    private static String fileName(int type) {
        // Unlisted type numbers fall back to horsebug.png, the same file as type 99. These include
        // 0, 10, 14, 15, 18 to 20 and 29 to 31.
        return switch (type) {
            case 1 -> "horsewhite.png";
            case 2 -> "horsecreamy.png";
            case 3 -> "horsebrown.png";
            case 4 -> "horsedarkbrown.png";
            case 5 -> "horseblack.png";
            case 6 -> "horsebrightcreamy.png";
            case 7 -> "horsespeckled.png";
            case 8 -> "horsepalebrown.png";
            case 9 -> "horsegrey.png";
            case 11 -> "horsepinto.png";
            case 12 -> "horsebrightpinto.png";
            case 13 -> "horsepalespeckles.png";
            case 16 -> "horsespotted.png";
            case 17 -> "horsecow.png";
            case 21 -> "horseghost.png";
            case 22 -> "horseghostb.png";
            case 23 -> "horseundead.png";
            case 24 -> "horseundeadunicorn.png";
            case 25 -> "horseundeadpegasus.png";
            case 26 -> "horseskeleton.png";
            case 27 -> "horseunicornskeleton.png";
            case 28 -> "horsepegasusskeleton.png";
            case 32 -> "horsebat.png";
            case 36 -> "horseunicorn.png";
            case 38 -> "horsenightmare.png";
            case 39 -> "horsepegasus.png";
            case 40 -> "horsedarkpegasus.png";
            case 48 -> "horsefairyyellow.png";
            case 49 -> "horsefairypurple.png";
            case 50 -> "horsefairywhite.png";
            case 51 -> "horsefairyblue.png";
            case 52 -> "horsefairypink.png";
            case 53 -> "horsefairylightgreen.png";
            case 54 -> "horsefairyblack.png";
            case 55 -> "horsefairyred.png";
            case 56 -> "horsefairydarkblue.png";
            case 57 -> "horsefairycyan.png";
            case 58 -> "horsefairygreen.png";
            case 59 -> "horsefairyorange.png";
            case 60 -> "horsezebra.png";
            case 61 -> "horsezorse.png";
            case 65 -> "horsedonkey.png";
            case 66 -> "horsemule.png";
            case 67 -> "horsezonky.png";
            case 99 -> "horsebug.png";
            default -> "horsebug.png";
        };
    }
}
