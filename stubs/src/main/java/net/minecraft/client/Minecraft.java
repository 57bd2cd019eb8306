// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;

// The client: holds player, level, options, screen and font; the host's start fills player and level.
public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public LevelRenderer f_91060_ = new LevelRenderer();
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public Screen f_91080_;
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private int guiWidth = 427;
    private int guiHeight = 240;
    private float frameTime;

    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /**
     * A null screen stays null here; the real setScreen opens the title screen when no level is
     * loaded, or the death screen for a dead player.
     */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, guiWidth, guiHeight);
        }
    }

    public float m_91296_() {
        return frameTime;
    }

    public void setFrameTime(float partialTick) {
        frameTime = partialTick;
    }

    public void setGuiSize(int width, int height) {
        guiWidth = width;
        guiHeight = height;
    }

    /** The attack key was pressed: mods may take the click; otherwise the hand swings (no target is picked). */
    public boolean startAttack() {
        net.minecraftforge.client.event.InputEvent.InteractionKeyMappingTriggered event = new net.minecraftforge.client.event.InputEvent.InteractionKeyMappingTriggered(
                0, f_91066_.keyAttack, net.minecraft.world.InteractionHand.MAIN_HAND);
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event)) {
            if (event.shouldSwingHand()) f_91074_.m_6674_(net.minecraft.world.InteractionHand.MAIN_HAND);
            return false;
        }
        f_91074_.m_6674_(net.minecraft.world.InteractionHand.MAIN_HAND);
        return false;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }
}
