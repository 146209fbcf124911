package com.telmetia.boomoji.Profile.ProfilePhoto.service;

import com.telmetia.boomoji.home.homeunity.service.HomeInfo;
import com.telmetia.boomoji.home.homeunity.service.HomeResponse;

import java.util.List;

/**
 * The resource server's profile photos: the {code, data} envelope, data the groups of photos, each
 * with its photos in "info".
 */
public class SelfieInfo extends HomeResponse<List<SelfieInfo.Info>> {

    public static class Info extends HomeInfo<ProfileModel> {
    }
}
