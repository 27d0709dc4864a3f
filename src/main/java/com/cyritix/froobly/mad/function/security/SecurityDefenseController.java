package com.cyritix.froobly.mad.function.security;

import com.bumptech.glide.c;

import java.util.ArrayList;

import kotlinx.coroutines.internal.p_2;
import kotlinx.coroutines.k0_2;
import kotlinx.coroutines.x0_2;

public final class SecurityDefenseController {
    public final SecurityActivity activity;

    public SecurityDefenseController(SecurityActivity securityActivity) {
        this.activity = securityActivity;
    }

    /**
     * Starts the scan work for the given IP list and returns without waiting for it. A null list
     * fails the check before anything is launched.
     */
    public final void startScan(ArrayList ips) {
        c.m(ips, "ips");
        ips.toString();
        x0_2 scope = x0_2.a;
        p9.e_2 dispatcher = k0_2.a;
        kotlin.reflect.full.a_2.R(scope, p_2.a, null, new SecurityActivity$initDefenseView$4$scanStart$1(ips, this.activity, null), 2);
    }
}
