/*
 * Declares an Activity subclass, annotated for API level M, that adds nothing to Activity.
 */
package com.telmetia.boomoji.Utils.PermissionMan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.M)
public class ShadowActivity extends Activity {
}
