package com.telmetia.boomoji.user.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.telmetia.boomoji.utils.generalutils.DevUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.TimeZone;

/**
 * Device facts sent along with sign-up and token requests. The identifier and the address are
 * also kept in PreferenceManager (PreferenceManager.init must have run).
 */
public class PhoneInfo {

    /**
     * The device id, saved as this device's identifier ("did").
     */
    public static String getIdentifier(Context context) {
        String identifier = DevUtil.getDeviceId(context);
        PreferenceManager.getInstance().setMyIdentifier(identifier);
        return identifier;
    }

    /**
     * The device's time zone id, such as "Asia/Shanghai".
     */
    public static String getTimeZone(Context context) {
        return TimeZone.getDefault().getID();
    }

    /**
     * The device's first non-loopback IPv4 address, saved as its network ip; "" when there is
     * none.
     */
    public static String getPublicNetworkIP(Context context) {
        String ip = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        ip = address.getHostAddress();
                        break;
                    }
                }
                if (!ip.isEmpty()) {
                    break;
                }
            }
        } catch (SocketException | NullPointerException e) {
            ip = "";
        }
        PreferenceManager.getInstance().setPhoneNetwordIp(ip);
        return ip;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
