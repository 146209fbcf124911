package com.telmetia.boomoji.user.sign;

import android.content.Intent;

import com.telmetia.boomoji.Activity.LoginActivity;
import com.telmetia.boomoji.Activity.RegisterEmailActivity;

/**
 * Sign-up with e-mail and password as the newer screens open it (UgradeBooMojiActivity): the
 * older RegisterEmailActivity, with its checks, its request to the account server and its
 * messages, which goes on into the newer program once the account is made, and offers the newer
 * log-in for an e-mail that already has one.
 */
public class SignUpActivity extends RegisterEmailActivity {

    /**
     * Extra (key and value alike) of the newer start screen after a sign-in or sign-up.
     */
    public static final String ANONYMOUS_LEFT_COUNT = "package com.telmetia.boomoji.CongratulateActivity";

    @Override
    public void startActivity(Intent intent) {
        if (SignInActivity.isOlderHome(intent)) {
            SignInActivity.signedIn(this);
            return;
        }
        if (intent.getComponent() != null && LoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent.setClass(this, SignInActivity.class);
        }
        super.startActivity(intent);
    }
}
