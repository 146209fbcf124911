package com.telmetia.boomoji.user.usermodel;

import java.util.List;

/**
 * Reply of the friend lookup: the code and the profiles of the contacts that have an account.
 */
public class FriendModel extends BaseModel {

    private int code;
    private List<AvartProfileModel> data;

    public int getCode() {
        return code;
    }

    public List<AvartProfileModel> getData() {
        return data;
    }
}
