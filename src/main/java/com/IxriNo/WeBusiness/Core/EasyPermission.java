package com.IxriNo.WeBusiness.Core;

/**
 * The answer to a runtime permission request made through BaseActivity.requestPermission.
 */
public class EasyPermission {
    /**
     * Callers pass this in to hear whether the user granted the permission.
     */
    public interface PermissionResultListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
