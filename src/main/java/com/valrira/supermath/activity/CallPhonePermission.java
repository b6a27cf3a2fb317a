/*
 * Runs the runtime CALL_PHONE permission flow for AboutCJKTActivity: requestCallPhonePermission
 * either calls callServicePhone at once, asks the activity to show a rationale, or issues the
 * system request. onRequestPermissionsResult finishes the flow once the activity forwards the
 * system result to it. The rationale path hands the activity a callback whose proceed() issues the
 * same request, so both request routes end in onRequestPermissionsResult with code 0.
 */
package com.valrira.supermath.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CallPhonePermission {
    /**
     * onRequestPermissionsResult only acts on this code; a result with any other code is ignored.
     */
    private static final int REQUEST_CALL_PHONE = 0;
    private static final String[] PERMISSIONS = {android.Manifest.permission.CALL_PHONE};

    static void requestCallPhonePermission(AboutCJKTActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.callServicePhone();
            return;
        }
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.showCallPermissionRationale(new RationaleCallback(target));
            return;
        }
        ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CALL_PHONE);
    }

    static void onRequestPermissionsResult(AboutCJKTActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                // When the target SDK is below M and the permission is still not held, the result
                // is reported as denied before grantResults are read; otherwise the grant array
                // decides.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
                    target.showCallPermissionDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.callServicePhone();
                } else {
                    target.showCallPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class RationaleCallback implements PermissionRequest {
        /**
         * Held weakly so a pending rationale doesn't keep the activity alive; once the activity
         * has been collected, proceed() does nothing.
         */
        private final WeakReference<AboutCJKTActivity> weakTarget;

        private RationaleCallback(AboutCJKTActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AboutCJKTActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CALL_PHONE);
        }
    }
}
