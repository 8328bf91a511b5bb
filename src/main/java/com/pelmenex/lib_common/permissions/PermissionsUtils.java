/*
 * Turns each permission group into a single granted-or-not answer. request returns at once when
 * every permission is already held. Otherwise it attaches one tag-keyed RequestFragment to the
 * activity, which queues asks and runs them one at a time through the system dialog. The handle
 * methods pick a group and adapt the answer to one of four callback shapes, all funnelled into the
 * PermissionCallback form of request.
 */
package com.pelmenex.lib_common.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;

/**
 * Asks for runtime permissions by group and reports the answer. Permissions already granted are
 * reported at once; otherwise a headless fragment asks the system.
 */
public final class PermissionsUtils {

    /** The answer for a group: granted, and whether the system would still show its prompt. */
    public static final class Permission {
        public final String name;
        public final boolean granted;
        public final boolean shouldShowRequestPermissionRationale;

        public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
            this.name = name;
            this.granted = granted;
            this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
        }
    }

    public interface PermissinCallBack {
        void callBackOk();

        void callBackFail();
    }

    public interface DenyPermissionHandler {
        void onOk(String name);

        void onDeny(String name, boolean shouldShowRequest);
    }

    public interface GrantedCallback {
        void onResult(boolean granted);
    }

    public interface PermissionCallback {
        void onResult(Permission permission);
    }

    private static final String FRAGMENT_TAG = "PermissionsUtils";

    private PermissionsUtils() {
    }

    /**
     * From API 33 the storage group is the images media permission alone; below that it is read
     * plus write external storage.
     */
    public static String[] storagePermissions() {
        return Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Every listed permission must be granted; an empty list counts as granted.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasSTORAGE(Context context) {
        return hasPermission(context, storagePermissions());
    }

    /**
     * The activity must be a FragmentActivity, or the cast below throws. Reusing the fragment
     * found by tag keeps one queue per activity. Committing now attaches the fragment before ask
     * runs, so its requestPermissions call has a host.
     */
    public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        if (hasPermission(activity, permissions)) {
            // When everything is already held, the answer comes synchronously on the caller's
            // thread, with no rationale and the first permission's name.
            callback.onResult(new Permission(permissions[0], true, false));
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.ask(permissions, callback);
    }

    private static void request(Activity activity, String[] permissions, GrantedCallback callback) {
        // The cast selects the PermissionCallback overload; an untyped lambda would also fit
        // GrantedCallback and make the call ambiguous.
        request(activity, permissions, (PermissionCallback) p -> callback.onResult(p.granted));
    }

    private static void request(Activity activity, String[] permissions, PermissinCallBack callBack) {
        request(activity, permissions, (PermissionCallback) p -> {
            if (p.granted) {
                callBack.callBackOk();
            } else {
                callBack.callBackFail();
            }
        });
    }

    public static void handleSTORAGE(Activity activity, PermissinCallBack callBack) {
        request(activity, storagePermissions(), callBack);
    }

    public static void handleCAMER(Activity activity, PermissinCallBack callBack) {
        request(activity, new String[]{Manifest.permission.CAMERA}, callBack);
    }

    /**
     * Asks for storage and discards the answer.
     */
    public static void handPermissionSTORAGE(Activity activity) {
        request(activity, storagePermissions(), (PermissionCallback) p -> { });
    }

    public static void handPermissionStorageCallback(Activity activity, PermissionCallback callback) {
        request(activity, storagePermissions(), callback);
    }

    public static void handStoragePermission(FragmentActivity activity, DenyPermissionHandler handler) {
        request(activity, storagePermissions(), (PermissionCallback) p -> {
            if (p.granted) {
                handler.onOk(p.name);
            } else {
                handler.onDeny(p.name, p.shouldShowRequestPermissionRationale);
            }
        });
    }

    public static void handleLocation(Activity activity, GrantedCallback callback) {
        request(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, callback);
    }

    public static void handleBluetooth31(Activity activity, GrantedCallback callback) {
        request(activity, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, callback);
    }

    public static void handleCONTACTS(Activity activity, GrantedCallback callback) {
        request(activity, new String[]{Manifest.permission.READ_CONTACTS}, callback);
    }

    public static void handleSMS(Activity activity, GrantedCallback callback) {
        request(activity, new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS}, callback);
    }

    public static void handlePhone(Activity activity, PermissionCallback callback) {
        request(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.CALL_PHONE}, callback);
    }

    /** Asks the system and hands the combined answer to the waiting callback. */
    public static class RequestFragment extends Fragment {
        /**
         * Matched in onRequestPermissionsResult, so answers to other requests made through this
         * fragment are ignored.
         */
        private static final int REQUEST_CODE = 0x5e;
        /**
         * The callback whose system dialog is open. It is null when none is open, which lets ask
         * start the next request at once.
         */
        private PermissionCallback pending;
        /**
         * The two queues are filled and polled together, so the nth permission array belongs to
         * the nth callback.
         */
        private final ArrayDeque<String[]> queuedPermissions = new ArrayDeque<>();
        private final ArrayDeque<PermissionCallback> queuedCallbacks = new ArrayDeque<>();

        /**
         * Queues the request and starts it only when nothing is pending; otherwise it waits until
         * the current answer moves the queue on.
         */
        void ask(String[] permissions, PermissionCallback callback) {
            queuedPermissions.add(permissions);
            queuedCallbacks.add(callback);
            if (pending == null) {
                askNext();
            }
        }

        private void askNext() {
            if (queuedCallbacks.isEmpty()) {
                return;
            }
            pending = queuedCallbacks.poll();
            requestPermissions(queuedPermissions.poll(), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            // An empty result, as when the dialog is interrupted, counts as denied. The group is
            // granted only if every entry is granted. Rationale is true if any denied permission
            // would still show its prompt, so location with fine denied and coarse granted gives
            // granted false.
            boolean granted = grantResults.length > 0;
            boolean rationale = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            // The next queued request starts before this callback runs, so a callback that asks
            // again is queued behind it rather than overlapping it.
            PermissionCallback callback = pending;
            pending = null;
            askNext();
            callback.onResult(new Permission(permissions.length > 0 ? permissions[0] : "", granted, rationale));
        }
    }
}
