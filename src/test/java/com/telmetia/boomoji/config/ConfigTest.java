/*
 * Checks two config helpers. LocalData must keep typed values in storage shared between instances
 * and return fixed defaults for unset keys. Constant.gerErroMsg must turn a server message id into
 * the matching localized error string, with a fallback for ids it doesn't know.
 */
package com.telmetia.boomoji.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /**
     * The Robolectric application gives every LocalData here the same backing storage.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void localDataKeepsValuesAcrossInstancesAndDefaultsWhenUnset() {
        // A fresh LocalData with nothing stored returns "" for strings, -1 for ints and longs and
        // false for booleans.
        LocalData first = new LocalData(context);
        assertEquals("", first.getString(LocalData.KEY_USE_TOKEN));
        assertEquals(-1, first.getInt(Constant.SCREEN_WIDTH));
        assertEquals(-1L, first.getLong(LocalData.KEY_CURRENT_TIME));
        assertFalse(first.getBoolean(Constant.HASCREATBOOMOJI));

        first.setString(LocalData.KEY_USE_TOKEN, "token-1");
        first.setInt(Constant.SCREEN_WIDTH, 1080);
        first.setLong(LocalData.KEY_CURRENT_TIME, 1234567890123L);
        first.setBoolean(Constant.HASCREATBOOMOJI, true);

        // A second instance sees the first one's writes, so the values live in shared storage and
        // not in the object.
        LocalData second = new LocalData(context);
        assertEquals("token-1", second.getString(LocalData.KEY_USE_TOKEN));
        assertEquals(1080, second.getInt(Constant.SCREEN_WIDTH));
        assertEquals(1234567890123L, second.getLong(LocalData.KEY_CURRENT_TIME));
        assertTrue(second.getBoolean(Constant.HASCREATBOOMOJI));

        // Storing null through one instance reads back as the "" default through the other.
        second.setString(LocalData.KEY_USE_TOKEN, null);
        assertEquals("", first.getString(LocalData.KEY_USE_TOKEN));
    }

    @Test
    public void errorMessagesFollowTheServersMsgId() {
        // Ids 1001, 1003 and 1005 each map to their own string; any other id, such as 42, falls
        // back to common_err_unknown.
        assertEquals(context.getString(R.string.common_err_email_registered), Constant.gerErroMsg(1001, context));
        assertEquals(context.getString(R.string.common_err_password_wrong), Constant.gerErroMsg(1003, context));
        assertEquals(context.getString(R.string.common_err_code_expired), Constant.gerErroMsg(1005, context));
        assertEquals(context.getString(R.string.common_err_unknown), Constant.gerErroMsg(42, context));
    }
}
