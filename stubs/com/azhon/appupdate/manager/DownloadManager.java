// Stand-in for AppUpdate's DownloadManager (com.azhon.appupdate.manager), which no registry serves
// in the API the app uses. It hands the download on to Android's own DownloadManager, whose
// notification shows the progress and opens the finished APK.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class DownloadManager {
    private final Context context;
    private String apkName;
    private String apkUrl;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        // Each call builds a new manager, so settings made on one instance are not seen by the
        // next; the library's getInstance keeps a single shared instance.
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * Has no effect: the system's download notification draws its own icon.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    /**
     * Queues the APK into the app's external Downloads folder.
     */
    public long download() {
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(apkUrl))
                .setTitle(apkName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkName);
        return ((android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
