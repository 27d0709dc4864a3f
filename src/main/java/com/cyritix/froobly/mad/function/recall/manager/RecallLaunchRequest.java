/*
 * Carries everything needed to launch one recall: the data, its launch style, the action config, a
 * launch counter, the launch modes and two callbacks. RecallRequestListener calls successCallback
 * with the request, a drawable and the counter, or cancelCallback with the request and the
 * counter. RecallNotifier's handler also calls cancelCallback, passing the message's what value.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import kotlin.jvm.internal.Intrinsics;

import com.cyritix.froobly.mad.function.recall.manager.entity.RecallData;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RecallLaunchRequest {
    public final RecallData data;
    public final LaunchStyle launchStyle;
    public final RecallActionConfig actionConfig;
    public final int launchCounter;
    public final List launchModes;
    public final Function3 successCallback;
    public final Function2 cancelCallback;

    public RecallLaunchRequest(RecallData recallData, LaunchStyle launchStyle2, RecallActionConfig recallActionConfig, int launchCounter, List list, Function3 modifierMaterializer, Function2 composeNodeSetter) {
        // These four throw at construction when null. The two callbacks are not checked.
        Intrinsics.checkNotNullParameter(recallData, "data");
        Intrinsics.checkNotNullParameter(launchStyle2, "launchStyle");
        Intrinsics.checkNotNullParameter(recallActionConfig, "actionConfig");
        Intrinsics.checkNotNullParameter(list, "launchMode");
        this.data = recallData;
        this.launchStyle = launchStyle2;
        this.actionConfig = recallActionConfig;
        this.launchCounter = launchCounter;
        this.launchModes = list;
        this.successCallback = modifierMaterializer;
        this.cancelCallback = composeNodeSetter;
    }
}
