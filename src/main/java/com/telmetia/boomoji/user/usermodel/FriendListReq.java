package com.telmetia.boomoji.user.usermodel;

import java.util.List;

/**
 * Body of the friend lookup: the phone numbers of the contacts, written by Gson as {"list": [...]}.
 */
public class FriendListReq {

    private List<String> list;

    public void setList(List<String> list) {
        this.list = list;
    }
}
