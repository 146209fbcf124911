/*
 * Supplies a CharacterApi proxy built from the inherited BooRepository Retrofit setup, and returns
 * this service's fixed base URL from getBaseUrl.
 */
package com.telmetia.boomoji.character.api;

import com.telmetia.boomoji.user.net.BooRepository;

public class CharacterService extends BooRepository {

    private static final String URL = "https://res.app.example/v2/";

    public CharacterApi getCharacterApi() {
        return baseRetrofit().create(CharacterApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }
}
