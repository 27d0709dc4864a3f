package com.cyritix.froobly.mad.function.recall.manager;

import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData;

import java.util.List;

import functions.ComposeNodeSetter;
import functions.ModifierMaterializer;

/**
 * Carries everything one launch needs. The listener passes it back to the callbacks together with
 * launchCounter.
 */
public final class RecallLaunchRequest {
    public final RecallData data;
    public final LaunchStyle launchStyle;
    public final RecallActionConfig actionConfig;
    public final int launchCounter;
    public final List launchModes;
    public final ModifierMaterializer successCallback;
    public final ComposeNodeSetter cancelCallback;

    public RecallLaunchRequest(RecallData recallData, LaunchStyle launchStyle2, RecallActionConfig recallActionConfig, int launchCounter, List list, ModifierMaterializer modifierMaterializer, ComposeNodeSetter composeNodeSetter) {
        com.bumptech.glide.c.m(recallData, "data");
        com.bumptech.glide.c.m(launchStyle2, "launchStyle");
        com.bumptech.glide.c.m(recallActionConfig, "actionConfig");
        // The two callbacks are not checked here and may be null.
        com.bumptech.glide.c.m(list, "launchMode");
        this.data = recallData;
        this.launchStyle = launchStyle2;
        this.actionConfig = recallActionConfig;
        this.launchCounter = launchCounter;
        this.launchModes = list;
        this.successCallback = modifierMaterializer;
        this.cancelCallback = composeNodeSetter;
    }
}
