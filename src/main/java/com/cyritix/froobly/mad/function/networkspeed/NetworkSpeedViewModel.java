/*
 * View model for the speed screen that holds a LiveData for speed updates and the header of speeds
 * to display; loadFromIntent swaps the default header for a NetworkSpeedHeader passed in the
 * launching Intent.
 */
package com.cyritix.froobly.mad.function.networkspeed;

import android.content.Intent;
import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class NetworkSpeedViewModel extends ViewModel {

    public final MutableLiveData speedData = new MutableLiveData<>();

    public NetworkSpeedHeader header = new NetworkSpeedHeader();

    public final void loadFromIntent(Intent intent) {
        intent.getBooleanExtra("key_is_from_recall", false);
        intent.getBooleanExtra("key_is_from_recommend", false);
        // If the extra_data entry is absent or of another type, the current header stays
        // unchanged.
        Parcelable parcelableExtra = intent.getParcelableExtra("extra_data");
        NetworkSpeedHeader networkSpeedHeader = null;
        if (parcelableExtra instanceof NetworkSpeedHeader) {
            networkSpeedHeader = (NetworkSpeedHeader) parcelableExtra;
        }
        if (networkSpeedHeader == null) {
            return;
        }
        this.header = networkSpeedHeader;
    }
}
