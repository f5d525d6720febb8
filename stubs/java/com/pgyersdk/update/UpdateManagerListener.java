// Stand-in for the Pgyer update SDK (com.pgyersdk): the update-check listener and its helpers.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {
    public abstract void onNoUpdateAvailable();

    public abstract void onUpdateAvailable(String result);

    /** Reads downloadURL from the result JSON (at the top level or under "data"). */
    public static AppBean getAppBeanFromString(String result) {
        AppBean bean = new AppBean();
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            bean.setDownloadURL((data != null ? data : json).optString("downloadURL", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /** Hands the download address to whatever app views it. */
    public static void startDownloadTask(Activity activity, String downloadURL) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL)));
    }
}
