// Stand-in for the Pgyer update SDK (com.pgyersdk): there is no update service here, so every check reports no update.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {
    public static void register(Activity activity, String providerAuthority, UpdateManagerListener listener) {
        listener.onNoUpdateAvailable();
    }

    public static void unregister() {
    }
}
