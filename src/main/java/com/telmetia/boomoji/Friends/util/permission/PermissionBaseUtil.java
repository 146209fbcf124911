/*
 * Checks and requests one runtime permission at a time and reports each outcome as a
 * PermissionEvent on the default EventBus. A held permission is posted at once. Otherwise a tagged
 * RequestFragment is found or added on the activity and asks; it routes the system answer back or
 * sends the user to the settings page.
 */
package com.telmetia.boomoji.Friends.util.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.telmetia.boomoji.app.BooMojiApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Runtime permissions. getPermission asks through a headless fragment of the activity, so the
 * activity needs no result code of its own; the answer arrives as a PermissionEvent.
 */
public class PermissionBaseUtil {

    private static final String FRAGMENT_TAG = "PermissionBaseUtil";
    private static final int REQUEST_PERMISSION = 4001;
    private static final int REQUEST_SETTING = 4002;
    private static PermissionBaseUtil instance;

    public static synchronized PermissionBaseUtil getInstance() {
        if (instance == null) {
            instance = new PermissionBaseUtil();
        }
        return instance;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(BooMojiApplication.getAppContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for permission. A held permission is reported granted at once. When the user has
     * refused it for good and toSetting is true, the app settings open instead, and their
     * closing is reported as a settings event.
     */
    public void getPermission(Activity activity, String permission, boolean toSetting) {
        if (hasPermission(permission)) {
            EventBus.getDefault().post(new PermissionEvent(permission, true, false));
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // executePendingTransactions runs the add now, so the fragment is attached before
            // request calls requestPermissions; commitAllowingStateLoss lets the add go through
            // even after the activity has saved its state.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment.request(permission, toSetting);
    }

    public static class RequestFragment extends Fragment {

        private String mPermission;
        /**
         * Each request overwrites these, so a result is read against the last request; a second
         * request before the first answer loses the first permission's name.
         */
        private boolean mToSetting;

        void request(String permission, boolean toSetting) {
            mPermission = permission;
            mToSetting = toSetting;
            // Below Android 6 permissions are granted at install, so the current state is posted
            // without asking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
            } else {
                EventBus.getDefault().post(new PermissionEvent(permission, getInstance().hasPermission(permission), false));
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_PERMISSION || mPermission == null) {
                return;
            }
            // An empty grantResults, as when the request is interrupted, counts as refused.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // After a refusal, shouldShowRequestPermissionRationale is false once the user chose
            // not to be asked again, so only then, and only with toSetting set, does the settings
            // page open in place of a refused event.
            if (!granted && mToSetting && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !shouldShowRequestPermissionRationale(mPermission)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, REQUEST_SETTING);
                return;
            }
            EventBus.getDefault().post(new PermissionEvent(mPermission, granted, false));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // granted is false here whatever the user changed in settings.
            if (requestCode == REQUEST_SETTING) {
                EventBus.getDefault().post(new PermissionEvent(mPermission, false, true));
            }
        }
    }
}
