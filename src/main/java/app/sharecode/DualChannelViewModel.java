package app.sharecode;

import androidx.lifecycle.i1_2;

import androidx.lifecycle.m0_2;

public final class DualChannelViewModel extends i1_2 {
    /**
     * Two separate m0_2 instances, each constructed with 1.
     */
    public final m0_2 primaryFlow = new m0_2(1);
    public final m0_2 secondaryFlow = new m0_2(1);
}
