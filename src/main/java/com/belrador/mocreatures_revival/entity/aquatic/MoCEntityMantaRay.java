/*
 * A rideable ray that an untamed player must win over with riding attempts before it binds to
 * them. Interaction runs on the server. It either throws the player off with a random push, or
 * tames the ray, records the owner, asks that player's client to open the naming screen and mounts
 * them. While a Player controls it, movement comes from the rider's yaw, input and pitch instead
 * of the parent's. The attempt count is saved, so refusals carry across reloads.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import com.belrador.mocreatures_revival.entity.MoCPetNames;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public class MoCEntityMantaRay extends MoCEntityRay {

    /**
     * Counts empty-hand mounting tries while the ray is untamed. It is never reset after taming.
     */
    private int rideAttempts;

    public MoCEntityMantaRay(EntityType<? extends MoCEntityMantaRay> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return MoCEntityRay.createAttributes().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.35D);
    }

    @Override
    public boolean isMantaRay() {
        return true;
    }

    /**
     * An untamed manta ray may throw the player off on the first attempts; once
     * it accepts the player it becomes tamed to them and the name screen opens.
     * A tamed ray is mounted with an empty hand.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Only an empty hand while m_36341_ is false takes this path. Anything else falls through
        // to the parent's interaction.
        if (player.m_21120_(hand).m_41619_() && !player.m_36341_()) {
            if (!this.m_9236_().f_46443_) {
                if (!this.isMoCTamed()) {
                    rideAttempts++;
                    // Attempts one and two each have a 2-in-3 chance of a throw. From the third
                    // attempt on the condition fails and the ray always accepts.
                    if (rideAttempts < 3 && f_19796_.m_188503_(3) != 0) {
                        kickRider(player);
                        this.m_9236_().m_7605_(this, (byte) 6);
                        return InteractionResult.SUCCESS;
                    }
                    // Tamed state and owner are set before the event is broadcast. The naming
                    // packet carries the entity id, an empty current name and the default name.
                    setMoCTamed(true);
                    setMoCOwnerId(player.m_20148_());
                    this.m_21530_();
                    this.m_9236_().m_7605_(this, (byte) 7);
                    if (player instanceof ServerPlayer serverPlayer) {
                        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                                new OpenPetNameScreenPacket(this.m_19879_(), "", MoCPetNames.defaultName(this), true));
                    }
                }
                // Mounting happens both right after taming and for an already tamed ray.
                player.m_20329_(this);
            }
            // Both sides return a success result, but mounting happened only on the server.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    private void kickRider(Player player) {
        // The horizontal push components fall between -0.4 and 0.4, and the upward one between
        // 0.25 and 0.5.
        Vec3 push = new Vec3((f_19796_.m_188500_() - 0.5D) * 0.8D, 0.25D + f_19796_.m_188500_() * 0.25D,
                (f_19796_.m_188500_() - 0.5D) * 0.8D);
        player.m_20256_(push);
        if (player instanceof ServerPlayer serverPlayer) {
            // The motion packet goes straight to that player's connection so their client applies
            // the push.
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
        }
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // Unless the ray is alive, carrying passengers and controlled by a Player, the parent's
        // movement is used.
        if (!this.m_6084_() || !this.m_20160_() || !(this.m_6688_() instanceof Player rider)) {
            super.m_7023_(travelVector);
            return;
        }

        // Yaw, previous yaw, body yaw and head yaw all copy the rider's yaw, so the ray turns with
        // the rider.
        this.m_146922_(rider.m_146908_());
        this.f_19859_ = this.m_146908_();
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.m_146908_();
        float strafe = rider.f_20900_ * 0.35F;
        float forward = rider.f_20902_;
        // Backward input is cut to a quarter, so -1.0 becomes -0.25. Strafe was already cut to
        // 35%.
        if (forward <= 0.0F) {
            forward *= 0.25F;
        }
        this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
        this.m_19920_(this.m_6113_(), new Vec3(strafe, travelVector.f_82480_, forward));

        // Rider looking up makes the ray rise, looking down makes it sink
        Vec3 motion = this.m_20184_();
        // Pitch below -10 adds 0.04 upward and pitch above 25 adds 0.04 downward, so pitch -30
        // climbs and pitch 0 holds height.
        double vertical = rider.m_146909_() < -10.0F ? 0.04D : (rider.m_146909_() > 25.0F ? -0.04D : 0.0D);
        this.m_6478_(MoverType.SELF, motion.m_82520_(0.0D, vertical, 0.0D));
        // Motion is damped by 0.8 after each move, so it dies away once input stops.
        this.m_20256_(this.m_20184_().m_82490_(0.8D));
    }

    public net.minecraft.world.entity.LivingEntity m_6688_() {
        // Only the first passenger counts, and only if it is a LivingEntity. Otherwise there is no
        // controller.
        net.minecraft.world.entity.Entity passenger = this.m_146895_();
        return passenger instanceof net.minecraft.world.entity.LivingEntity living ? living : null;
    }

    protected void m_19956_(net.minecraft.world.entity.Entity passenger, net.minecraft.world.entity.Entity.MoveFunction callback) {
        if (this.m_20363_(passenger)) {
            // Seats the passenger at the ray's position, 0.2 higher plus the passenger's own
            // m_6049_ offset.
            callback.m_20372_(passenger, this.m_20185_(),
                    this.m_20186_() + 0.2D + passenger.m_6049_(), this.m_20189_());
        }
    }

    public boolean m_6109_() {
        return true;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("RideAttempts", rideAttempts);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key reads as 0, which restarts the taming odds.
        rideAttempts = tag.m_128451_("RideAttempts");
    }
}
