/*
 * Gives callers a PhotoBoothApi proxy whose base URL is the fixed URL constant below; each
 * getPhotoBoothJsonServiceApi call builds a new proxy.
 */
package com.telmetia.boomoji.discover.photobooth.service;

import com.telmetia.boomoji.user.net.BooRepository;

/**
 * get Photo booth json conf
 */

public class PhotoBoothJsonService extends BooRepository {

    private static final String URL = "https://auth.photobooth-api.example/";
    
    public PhotoBoothApi getPhotoBoothJsonServiceApi() {
        return baseRetrofit().create(PhotoBoothApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }
}
