/*
 * Wraps two baked models and forwards every BakedModel call to one of them. It picks fastModel
 * when the client's GraphicsStatus is FAST and fancyModel for any other status. Nothing is cached:
 * the setting is read again on each call, so a change of graphics mode takes effect the next time
 * quads, render types or textures are requested.
 */
package com.belrador.mocreatures_revival.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

import org.jetbrains.annotations.Nullable;

public class FastGraphicsLeavesModel implements BakedModel {
    private final BakedModel fancyModel;
    private final BakedModel fastModel;

    /**
     * Both models must be non-null, since whichever one is selected is called directly.
     */
    public FastGraphicsLeavesModel(BakedModel fancyModel, BakedModel fastModel) {
        this.fancyModel = fancyModel;
        this.fastModel = fastModel;
    }

    private BakedModel selected() {
        GraphicsStatus graphics = Minecraft.m_91087_().f_91066_.m_232060_().m_231551_();
        return graphics == GraphicsStatus.FAST ? fastModel : fancyModel;
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
        return selected().m_213637_(state, side, random);
    }

    /**
     * The Forge overload that takes ModelData and a RenderType forwards as well, so both quad
     * queries agree on which model answers.
     */
    @Override
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, RandomSource random,
            ModelData data, @Nullable RenderType renderType) {
        return selected().getQuads(state, side, random, data, renderType);
    }

    @Override
    public boolean m_7541_() {
        return selected().m_7541_();
    }

    @Override
    public boolean m_7539_() {
        return selected().m_7539_();
    }

    @Override
    public boolean m_7547_() {
        return selected().m_7547_();
    }

    @Override
    public boolean m_7521_() {
        return selected().m_7521_();
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return selected().m_6160_();
    }

    /**
     * The particle sprite also follows the setting, so break particles can differ between fast and
     * fancy modes.
     */
    @Override
    public TextureAtlasSprite getParticleIcon(ModelData data) {
        return selected().getParticleIcon(data);
    }

    @Override
    public ItemTransforms m_7442_() {
        return selected().m_7442_();
    }

    @Override
    public ItemOverrides m_7343_() {
        return selected().m_7343_();
    }

    /**
     * The result is whatever the selected model returns rather than this wrapper, so calls made on
     * it no longer switch with the setting.
     */
    @Override
    public BakedModel applyTransform(ItemDisplayContext transformType, PoseStack poseStack, boolean applyLeftHandTransform) {
        return selected().applyTransform(transformType, poseStack, applyLeftHandTransform);
    }

    /**
     * The two models may declare different render types; the set in force is the one that belongs
     * to the currently selected model.
     */
    @Override
    public ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) {
        return selected().getRenderTypes(state, random, data);
    }

    @Override
    public List<RenderType> getRenderTypes(ItemStack itemStack, boolean fabulous) {
        return selected().getRenderTypes(itemStack, fabulous);
    }
}
