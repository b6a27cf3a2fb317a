/*
 * Runs the runtime permission flow for SplashActivity over four permissions at once: reading and
 * writing external storage, the camera, and phone state. requestStoragePermissions reports success
 * at once if they are already held, lets the activity show a rationale, or issues the system
 * request with code 1. onRequestPermissionsResult turns the forwarded result into a granted,
 * denied or never-ask-again callback on the activity.
 */
package com.valrira.supermath.activity;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StoragePermission {
    private static final int REQUEST_STORAGE = 1;
    /**
     * Requested and checked as one set under a single request code.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
    };

    static void requestStoragePermissions(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.onPermissionsGranted();
            return;
        }
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.showPermissionRationale(new RationaleCallback(target));
            return;
        }
        ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_STORAGE);
    }

    static void onRequestPermissionsResult(SplashActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
                    target.onPermissionsDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionsGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                    target.onNeverAskAgain();
                } else {
                    target.onPermissionsDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class RationaleCallback implements PermissionRequest {
        /**
         * A weak reference, so a pending rationale doesn't keep the splash activity alive;
         * proceed() does nothing once the activity has been collected.
         */
        private final WeakReference<SplashActivity> weakTarget;

        private RationaleCallback(SplashActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SplashActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_STORAGE);
        }
    }
}
