package com.belrador.mocreatures_revival.entity;

/** A tameable pet that can additionally be made rideable. */
public interface MoCSaddledPet extends MoCTameablePet {
    /**
     * Adds a rideable flag alongside the taming and owner state.
     */
    boolean getIsRideable();

    void setRideable(boolean rideable);
}
