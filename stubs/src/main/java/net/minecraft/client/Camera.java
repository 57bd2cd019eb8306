// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Entity entity;
    private Vec3 position = new Vec3(0.0D, 0.0D, 0.0D);
    private float xRot;
    private float yRot;
    private final Quaternionf rotation = new Quaternionf();

    // Places the camera at the entity's eyes, looking where it looks.
    public void m_90575_(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        this.entity = entity;
        this.position = new Vec3(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_());
        this.yRot = entity.m_146908_();
        this.xRot = entity.m_146909_();
        float rad = (float) Math.PI / 180.0F;
        rotation.rotationYXZ(-yRot * rad, xRot * rad, 0.0F);
    }

    public Entity m_90592_() {
        return entity;
    }

    public Vec3 m_90583_() {
        return position;
    }

    public Quaternionf m_253121_() {
        return rotation;
    }
}
