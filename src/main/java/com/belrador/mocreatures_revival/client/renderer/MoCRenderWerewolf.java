package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelWerehuman;
import com.belrador.mocreatures_revival.client.model.MoCModelWerewolf;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWerewolf;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderWerewolf extends MobRenderer<MoCEntityWerewolf, EntityModel<MoCEntityWerewolf>> {
    /**
     * Keeps the werewolf model built in the constructor so each frame can put it back into
     * f_115290_ and reach its hunched flag without looking it up.
     */
    private final EntityModel<MoCEntityWerewolf> werewolfModel;

    public MoCRenderWerewolf(EntityRendererProvider.Context context) {
        super(context, new MoCModelWerewolf<>(context.m_174023_(MoCModelWerewolf.LAYER_LOCATION)), 0.6F);
        // Must come after super, because f_115290_ only holds the model once the super constructor
        // has run.
        this.werewolfModel = this.f_115290_;
        this.m_115326_(new WereHumanLayer(this, new MoCModelWerehuman<>(context.m_174023_(MoCModelWerehuman.LAYER_LOCATION))));
    }

    @Override
    public void m_7392_(MoCEntityWerewolf entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        ((MoCModelWerewolf<MoCEntityWerewolf>) this.werewolfModel).hunched = entity.isHunched();
        this.f_115290_ = this.werewolfModel;
        this.f_115290_.f_102610_ = false;
        // Human form gets 0.5F and every other form gets 0.6F, the value the constructor passes to
        // super.
        this.f_114477_ = entity.isHumanForm() ? 0.5F : 0.6F;
        // Drawn before super, so it uses the pose stack before the body's own transforms are
        // pushed.
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    protected void m_7546_(MoCEntityWerewolf entity, PoseStack poseStack, float partialTickTime) {
        // Only the non-human form grows: a wolf-form frame scales all three axes by 1.15, and
        // human form stays at 1.0.
        float scale = entity.isHumanForm() ? 1.0F : 1.15F;
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityWerewolf entity) {
        // Unlike the other renderers in this package, this one uses the "mocreatures" namespace,
        // and the file name comes whole from the entity, with 0.0F passed to getTextureName.
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + entity.getTextureName(0.0F));
    }

    /**
     * Layer that draws the human body with its own texture, chosen by the entity each frame.
     */
    private static class WereHumanLayer extends RenderLayer<MoCEntityWerewolf, EntityModel<MoCEntityWerewolf>> {
        private final MoCModelWerehuman<MoCEntityWerewolf> humanModel;

        private WereHumanLayer(MoCRenderWerewolf renderer, MoCModelWerehuman<MoCEntityWerewolf> humanModel) {
            super(renderer);
            this.humanModel = humanModel;
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, MoCEntityWerewolf entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            // In wolf form the layer draws nothing and leaves the body model to stand alone.
            if (!entity.isHumanForm()) {
                return;
            }
            // Passes the human model to the parent model's m_102624_ before posing it, so the
            // steps below start from the parent's state.
            this.m_117386_().m_102624_(this.humanModel);
            this.humanModel.f_102610_ = false;
            this.humanModel.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            // The texture file name comes from getHumanTextureName, so it is picked apart from the
            // body texture.
            ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + entity.getHumanTextureName());
            VertexConsumer consumer = buffer.m_6299_(RenderType.m_110452_(texture));
            // The overlay value comes from m_115338_ with 0.0F, and the four 1.0F values leave the
            // colour and alpha at full.
            this.humanModel.m_7695_(poseStack, consumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
