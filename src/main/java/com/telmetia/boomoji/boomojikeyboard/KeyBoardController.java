/*
 * Static checks of whether the app's input method, identified by Constant.KEYBOARDID, is the
 * system default and whether it is among the enabled input methods, logging analytics events along
 * the way. Both swallow every exception and return false in that case, so callers cannot tell a
 * failure from a negative answer.
 */
package com.telmetia.boomoji.BooMojiKeyBoard;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;

import java.util.List;

public class KeyBoardController {

    private static final String TAG = "KeyBoardController";

    // 判断键盘是否选中
    public static boolean checkIsDefault(Activity activity, Context context) {
        boolean isDefault = false;
        try {
            // Reads the secure setting through the activity's resolver. If the setting is unset
            // the string is null, the equals call throws, and the catch below leaves the result
            // false.
            String curInputMethodId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            if (curInputMethodId.equals(Constant.KEYBOARDID)) {
                isDefault = true;
                FabricManagement.getInstance(context).addFlurryEvent("android_keyboard_beenuse");
            }
        } catch (Exception e) {
        }
        return isDefault;
    }

    //判断键盘是否生效
    public static boolean checkAction(Context context) {
        boolean ischoose = false;
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> inputMethodInfoList = imm.getEnabledInputMethodList();
            for (int i = 0; i < inputMethodInfoList.size(); i++) {
                if (inputMethodInfoList.get(i).getId().equals(Constant.KEYBOARDID)) {
                    ischoose = true;
                    // The flag defaults to true and is cleared right after, so the activation
                    // event is logged only on the first successful check for the stored
                    // preference.
                    if (PrefUtils.getBoolean(context, Constant.ISACTIVEKEYBOARF, true)) {
                        FabricManagement.getInstance(context).addFlurryEvent("android_keyboard_active");
                    }
                    PrefUtils.setBoolean(context, Constant.ISACTIVEKEYBOARF, false);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ischoose;
    }

}
