package installinfo;

import android.content.Context;
import android.content.pm.PackageManager;

/** When the app was first installed, read from the package manager and kept in installTime. */
public final class InstallTimeStore {

    /** 0 until getInstallTime has read it. */
    public static long installTime;

    private InstallTimeStore() {
    }

    public static long getInstallTime(Context context) {
        try {
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            installTime = System.currentTimeMillis();
        }
        return installTime;
    }
}
