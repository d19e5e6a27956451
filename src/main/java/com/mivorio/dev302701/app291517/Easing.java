package com.mivorio.dev302701.app291517;

public final class Easing {
    /**
     * Cubic ease-out from 0 to changeInValue; at time 0 it gives 0, and at time == duration it
     * gives changeInValue. For example, half-way through with a change of 100 gives (-0.125 + 1) *
     * 100 = 87.5.
     */
    public static float easeOutCubic(float time, float changeInValue, float duration) {
        // cubic ease-out over the given duration
        time = time / duration;
        // Shifts the normalised time from 0..1 to -1..0 so that t^3 + 1 rises quickly and then
        // flattens.
        time--;
        return (time * time * time + 1.0f) * changeInValue;
    }
}
