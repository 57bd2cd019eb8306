/*
 * Anchors ropes to a fence block as an invisible-sized server-ticked entity. getOrCreate reuses
 * any knot already registered for a block position or spawns a new one. Each server tick checks
 * that the block still carries the fence tag, making attached ropes fall and removing the knot
 * otherwise, and drops an idle knot with no ropes. Ropes count as attached when held by this
 * knot's id in mode 1 or statically anchored to its fence position. Interacting detaches every
 * attached rope and refunds rope items unless the player's ability flag is set.
 */
package com.belrador.mocreatures_revival.entity.item;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class MoCEntityRopeKnot extends Entity {

    /**
     * Holds the origin constant until setFencePos runs, so a knot built only through the type
     * constructor matches ropes anchored at the origin.
     */
    private BlockPos fencePos = BlockPos.f_121853_;

    public MoCEntityRopeKnot(EntityType<? extends MoCEntityRopeKnot> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public MoCEntityRopeKnot(Level level, BlockPos pos) {
        this(ModEntities.ROPE_KNOT.get(), level);
        this.setFencePos(pos);
    }

    /**
     * The 0.15 inflation keeps the search to the block itself, and filtering on the exact fence
     * position stops repeated calls from stacking several knots on one fence.
     */
    public static MoCEntityRopeKnot getOrCreate(Level level, BlockPos pos) {
        AABB box = new AABB(pos).m_82400_(0.15D);
        List<MoCEntityRopeKnot> knots = level.m_6443_(MoCEntityRopeKnot.class, box, knot -> knot.getFencePos().equals(pos));
        if (!knots.isEmpty()) {
            return knots.get(0);
        }

        MoCEntityRopeKnot knot = new MoCEntityRopeKnot(level, pos);
        level.m_7967_(knot);
        return knot;
    }

    public BlockPos getFencePos() {
        return this.fencePos;
    }

    private void setFencePos(BlockPos pos) {
        // Stores an immutable copy so later equality checks compare against a value that cannot
        // change. For example, pos (10,64,-3) puts the knot at (10.5,64.875,-2.5) with a box 0.7
        // wide on each axis around that point.
        this.fencePos = pos.m_7949_();
        this.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.875D, pos.m_123343_() + 0.5D);
        this.m_20011_(new AABB(
            this.m_20185_() - 0.35D, this.m_20186_() - 0.35D, this.m_20189_() - 0.35D,
            this.m_20185_() + 0.35D, this.m_20186_() + 0.35D, this.m_20189_() + 0.35D
        ));
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only the server decides removal; clients just follow the discard.
        if (this.m_9236_().f_46443_) {
            return;
        }

        BlockState state = this.m_9236_().m_8055_(this.fencePos);
        // When the fence is gone, ropes begin falling instead of vanishing, and only then is the
        // knot discarded.
        if (!state.m_204336_(BlockTags.f_13039_)) {
            dropAttachedRopesWithAnimation();
            this.m_146870_();
            return;
        }

        // The first 10 ticks are a grace period so a knot spawned by getOrCreate survives until
        // its rope has been created.
        if (this.f_19797_ > 10 && getAttachedRopes().isEmpty()) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("FenceX", this.fencePos.m_123341_());
        tag.m_128405_("FenceY", this.fencePos.m_123342_());
        tag.m_128405_("FenceZ", this.fencePos.m_123343_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.setFencePos(new BlockPos(
            tag.m_128451_("FenceX"),
            tag.m_128451_("FenceY"),
            tag.m_128451_("FenceZ")
        ));
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!this.m_9236_().f_46443_) {
            boolean dropItems = !player.m_150110_().f_35937_;
            int detached = detachAttachedRopes(player, dropItems);
            // A knot with no ropes still refunds one rope, so clicking a bare knot returns the
            // item it took to place it.
            if (detached == 0 && dropItems) {
                MoCEntityRope.giveRopeToPlayerOrDrop(player, this.m_20185_(), this.m_20186_(), this.m_20189_());
            }
            this.m_146870_();
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    /**
     * Gives one rope per detached rope to the player, while the overload below drops the items at
     * the knot. Both return how many ropes were removed.
     */
    public int detachAttachedRopes(Player player, boolean returnItem) {
        int detached = 0;
        for (MoCEntityRope rope : getAttachedRopes()) {
            if (returnItem) {
                MoCEntityRope.giveRopeToPlayerOrDrop(player, this.m_20185_(), this.m_20186_(), this.m_20189_());
            }
            rope.m_146870_();
            detached++;
        }
        return detached;
    }

    public int detachAttachedRopes(boolean dropItems) {
        int detached = 0;
        for (MoCEntityRope rope : getAttachedRopes()) {
            if (dropItems) {
                this.m_19983_(new ItemStack(ModItems.ROPE.get()));
            }
            rope.m_146870_();
            detached++;
        }
        return detached;
    }

    private void dropAttachedRopesWithAnimation() {
        for (MoCEntityRope rope : getAttachedRopes()) {
            rope.beginFalling(true);
        }
    }

    private List<MoCEntityRope> getAttachedRopes() {
        // Ropes whose entity lies more than 24 blocks beyond the knot's box are not found, and so
        // are neither detached nor dropped.
        AABB area = this.m_20191_().m_82400_(24.0D);
        return this.m_9236_().m_6443_(
            MoCEntityRope.class,
            area,
            rope -> (rope.getMode() == 1 && rope.getHolderId() == this.m_19879_()) || rope.isStaticAnchoredTo(this.fencePos)
        );
    }

    @Override
    public boolean m_6087_() {
        // Stays pickable so player clicks reach the interaction handler despite the tiny box.
        return true;
    }

    @Override
    public boolean m_6783_(double distance) {
        return distance < 4096.0D;
    }

    @Override
    public boolean m_20068_() {
        return true;
    }
}
