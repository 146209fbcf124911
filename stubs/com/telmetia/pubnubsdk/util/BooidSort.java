// Stand-in for com.telmetia.pubnubsdk.util.BooidSort of the maker's IM SDK (not had): the room (channel) of two
// users, the same whichever of them asks: the type, then both booids in ascending order, joined by '_'.
package com.telmetia.pubnubsdk.util;

public class BooidSort {

    public static String friendCreateRoomid(String type, String booId1, String booId2) {
        String first = String.valueOf(booId1);
        String second = String.valueOf(booId2);
        if (first.compareTo(second) > 0) {
            String swap = first;
            first = second;
            second = swap;
        }
        return type + "_" + first + "_" + second;
    }
}
