// Stand-in for com.nx.pay.googlepay.util.IabHelper of the maker's in-house payment SDK (not had), the Google Play
// in-app billing helper. No purchase flow can be launched here, so no activity result is ever one of its own.
package com.nx.pay.googlepay.util;

import android.content.Intent;

public class IabHelper {

    /** Returns true only for the result of a purchase flow this helper launched; there are none. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Holds no connection to the billing service, so there is nothing to release. */
    public void disposeWhenFinished() {
    }
}
