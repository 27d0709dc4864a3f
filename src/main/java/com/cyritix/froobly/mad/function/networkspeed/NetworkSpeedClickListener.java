/*
 * Click handler shared by two controls of NetworkSpeedActivity, told apart by the action code
 * given at construction. Action 0 toggles the speed test. While the view model reports a test in
 * progress, it cancels the running job and resets the button, hint and Wi-Fi icon. Otherwise it
 * starts a test, but when the device is not on Wi-Fi it first shows a CleanCancelDialog whose
 * confirm callback starts the test. Any other action code acts as back navigation.
 */
package com.cyritix.froobly.mad.function.networkspeed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import analytics.Analytics;

import com.blankj.utilcode.util.NetworkUtils.NetworkType;
import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.function.base.BaseDialogFragment;
import com.cyritix.froobly.mad.function.dialog.CleanCancelDialog;

import kotlinx.coroutines.Job;

public final class NetworkSpeedClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 for the start/stop control, any other value for back.
     */
    public final int action;

    public final NetworkSpeedActivity activity;

    public NetworkSpeedClickListener(NetworkSpeedActivity networkSpeedActivity, int action) {
        this.action = action;
        this.activity = networkSpeedActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int notWifi = 0;
        NetworkSpeedActivity networkSpeedActivity = this.activity;
        switch (this.action) {
            case 0:
                // Starts or stops the speed test
                int defaultValue = NetworkSpeedActivity.defaultValue;
                Intrinsics.checkNotNullParameter(networkSpeedActivity, "this$0");
                if (networkSpeedActivity.getViewModel().isTesting) {
                    Analytics.logEvent("event_network_speed_test_stop");
                    final NetworkSpeedViewModel2 speedTestViewModel = networkSpeedActivity.getViewModel();
                    // Cleared before the job is cancelled so that the next click takes the start
                    // branch.
                    speedTestViewModel.isTesting = false;
                    Job testJob = speedTestViewModel.testJob;
                    if (testJob != null) {
                        // Passing null cancels with the default CancellationException; the null
                        // check skips cancelling when no job has been stored.
                        testJob.cancel((java.util.concurrent.CancellationException) null);
                    }
                    networkSpeedActivity.getBinding().startButton.setText(2131952280);
                    networkSpeedActivity.getBinding().tvHint.setText(2131952406);
                    ImageView imageView = networkSpeedActivity.getBinding().ivWifi;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivWifi");
                    imageView.setVisibility(View.GONE);
                } else {
                    Analytics.logEvent("event_network_speed_test_start");
                    networkSpeedActivity.getViewModel().getClass();
                    // Every network type other than NETWORK_WIFI counts as not Wi-Fi, including
                    // mobile, unknown or no connection.
                    if (com.blankj.utilcode.util.NetworkUtils.getNetworkType() != NetworkType.NETWORK_WIFI) {
                        notWifi = 1;
                    }
                    if (notWifi != 0) {
                        // Not on Wi-Fi: show the dialog before starting
                        if (networkSpeedActivity.loadingDialog == null) {
                            networkSpeedActivity.loadingDialog = new CleanCancelDialog();
                        }
                        BaseDialogFragment baseDialogFragment = networkSpeedActivity.loadingDialog;
                        Intrinsics.checkNotNull(baseDialogFragment);
                        FragmentManager supportFragmentManager = networkSpeedActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        baseDialogFragment.show(supportFragmentManager, "source");
                        CleanCancelDialog cleanCancelDialog = networkSpeedActivity.loadingDialog;
                        if (cleanCancelDialog != null) {
                            // Set after show(); the test starts only when the user confirms, and
                            // the lambda returns Unit to fit the Kotlin function type.
                            cleanCancelDialog.onConfirm = () -> { networkSpeedActivity.startSpeedTest(); return kotlin.Unit.INSTANCE; };
                        }
                    } else {
                        networkSpeedActivity.startSpeedTest();
                    }
                }
                break;
            default:
                int backDefaultValue = NetworkSpeedActivity.defaultValue;
                Intrinsics.checkNotNullParameter(networkSpeedActivity, "this$0");
                // Any action other than 0 reaches here and delegates to the activity's normal back
                // handling.
                networkSpeedActivity.onBackPressed();
                break;
        }
    }
}
