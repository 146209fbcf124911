package com.telmetia.boomoji.me.setting.code;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.telmetia.boomoji.R;

/**
 * The Boo code scanner. Its decoder (zxing.decoding.DecodeHandler) reports each preview frame to
 * getHandler(): a frame with a code ends the scan with the code's text as the result
 * (RESULT_TEXT); a frame without one leaves the scan going.
 */
public class MipcaActivityCapture extends Activity {

    public static final String RESULT_TEXT = "result";

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == R.id.decode_succeeded) {
                Intent data = new Intent();
                data.putExtra(RESULT_TEXT, ((Result) message.obj).getText());
                setResult(RESULT_OK, data);
                finish();
            }
        }
    };

    public Handler getHandler() {
        return mHandler;
    }
}
