package com.telmetia.boomoji.home.tools;

/**
 * The user's BooMoji resources as the user-json service returns them: the path of the avatar
 * resource ("" when the user has no BooMoji yet) and the home resource, which arrives Base64
 * encoded and is replaced by the JSON with local file paths once the presenter has rewritten it.
 */
public class UserInfoData {

    private String userResoucePath = "";
    private String homeResourcePath = "";

    public String getUserResoucePath() {
        return userResoucePath;
    }

    public void setUserResoucePath(String userResoucePath) {
        this.userResoucePath = userResoucePath;
    }

    public String getHomeResourcePath() {
        return homeResourcePath;
    }

    public void setHomeResourcePath(String homeResourcePath) {
        this.homeResourcePath = homeResourcePath;
    }
}
