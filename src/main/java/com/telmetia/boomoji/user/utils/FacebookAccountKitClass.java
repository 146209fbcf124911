package com.telmetia.boomoji.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

/**
 * Phone number verification by Facebook Account Kit (the served SDK; a sign-in service, not
 * rebuilt: its servers are gone, so its screen opens but no verified number comes back).
 * phoneLogin opens Account Kit's screen; the screen's result, handed to PhoneAccountState, gives
 * the verified number to the listener.
 */
public class FacebookAccountKitClass {

    /**
     * Request code of Account Kit's screen.
     */
    public static final int APP_REQUEST_CODE = 99;

    private static FacebookAccountKitClass sInstance;
    private IFacebookAccountKitClassChangedListener mListener;

    public static synchronized FacebookAccountKitClass getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FacebookAccountKitClass();
        }
        return sInstance;
    }

    /**
     * The listener of the next verification, in place of the last one.
     */
    public void addChangeListener(IFacebookAccountKitClassChangedListener listener) {
        mListener = listener;
    }

    /**
     * Opens Account Kit's phone number screen for a result, with phoneNumber filled in and the
     * country of countryCode (an ISO code such as "US") chosen, when given.
     */
    public void phoneLogin(PhoneNumber phoneNumber, Activity activity, String countryCode) {
        AccountKitConfiguration.AccountKitConfigurationBuilder builder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);
        if (phoneNumber != null) {
            builder.setInitialPhoneNumber(phoneNumber);
        }
        if (countryCode != null) {
            builder.setDefaultCountryCode(countryCode);
        }
        Intent intent = new Intent(activity, AccountKitActivity.class);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, builder.build());
        activity.startActivityForResult(intent, APP_REQUEST_CODE);
    }

    /**
     * Account Kit's result: a verified log-in gives its account's number (national number and
     * calling code, the code kept as PreferenceManager's mcc); a failed or cancelled one, error().
     */
    public void PhoneAccountState(Intent data) {
        AccountKitLoginResult result = data == null ? null
                : (AccountKitLoginResult) data.getParcelableExtra(AccountKitLoginResult.RESULT_KEY);
        if (result == null || result.getError() != null || result.wasCancelled()) {
            error();
            return;
        }
        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                PhoneNumber number = account.getPhoneNumber();
                if (number == null) {
                    error();
                    return;
                }
                PreferenceManager.getInstance().setMccThisMcc(number.getCountryCode());
                if (mListener != null) {
                    mListener.scuess(number.getPhoneNumber(), number.getCountryCode());
                }
            }

            @Override
            public void onError(AccountKitError accountKitError) {
                error();
            }
        });
    }

    private void error() {
        if (mListener != null) {
            mListener.error();
        }
    }

    public interface IFacebookAccountKitClassChangedListener {
        /**
         * A verified phone number and its country calling code.
         */
        void scuess(String phone, String mcc);

        void error();
    }
}
