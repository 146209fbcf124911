package com.telmetia.boomoji.user.usermodel;

/**
 * The phone numbers of the friend list screen; it declares one but reads nothing from it.
 */
public class NumberModel extends BaseModel {
}
