// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

// Carries one block state; falls and sets the block back where it lands.
public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.f_50069_.m_49966_();
    public int f_31942_;
    public boolean f_31943_ = true;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(EntityType.f_20450_, level);
        entity.blockState = state;
        entity.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
        // The real one leaves a waterlogged block's water behind; this stub always sets air.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.m_7967_(entity);
        return entity;
    }

    public BlockState m_31980_() {
        return this.blockState;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        this.f_31942_++;
        if (!this.m_20068_()) this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(this.m_20184_().m_82490_(0.98D));
        if (this.m_9236_().f_46443_) return;
        BlockPos at = this.m_20183_();
        // Unlike the real entity, landing needs air rather than a replaceable spot, no item ever
        // drops, and past 600 ticks the block is still placed.
        if (this.m_20096_() || this.f_31942_ > 600) {
            if (this.m_9236_().m_8055_(at).m_60795_()) this.m_9236_().m_7731_(at, this.blockState, 3);
            this.m_146870_();
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128365_("BlockState", NbtUtils.m_129202_(this.blockState));
        tag.m_128405_("Time", this.f_31942_);
        tag.m_128379_("DropItem", this.f_31943_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.blockState = NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), tag.m_128469_("BlockState"));
        this.f_31942_ = tag.m_128451_("Time");
        this.f_31943_ = tag.m_128471_("DropItem");
    }
}
