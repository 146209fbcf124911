package com.telmetia.boomoji.user.usermodel;

import com.google.gson.Gson;

/**
 * Base of the models read from the server's replies; getGson() is the Gson they are parsed with.
 */
public class BaseModel {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
