package store;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/** Permission state the storage prompts check after a first request. */
public final class InstallTimeStore {

    private InstallTimeStore() {
    }

    /**
     * True when one of the permissions is still refused and the system no longer shows its rationale,
     * i.e. after a request it was denied with "don't ask again"; only the app settings can grant it.
     */
    public static boolean isPermanentlyDenied(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPermissionDenied(Activity activity, List<String> permissions) {
        return isPermanentlyDenied(activity, permissions);
    }

    /**
     * The delete confirmation of the file screens: title, message, cancel, and a delete button
     * that unlocks after a 3-second countdown.
     */
    public static androidx.appcompat.app.AlertDialog showConfirmDialog(Activity activity, String title, String message,
            android.view.View.OnClickListener confirm, android.view.View.OnClickListener cancel) {
        return com.cyritix.froobly.mad.function.files.ui.DeleteConfirmDialog.show(activity, title, message, confirm, cancel);
    }
}
