package com.telmetia.boomoji.Friends.service.model;

/**
 * The "data" of the user info reply, read with Gson: the user's moji (avatar) files.
 */
public class FriendInfo {

    private MojiBean moji;

    public MojiBean getMoji() {
        return moji;
    }

    /**
     * Where the user's avatar lives: the 3D profile archive, the icon, the home scene, the selfie
     * and the standard GIFs of the me page and the chat.
     */
    public static class MojiBean {

        private String avatar_3d_url;
        private String icon;
        private String home;
        private String selfie;
        private String me_standard_url;
        private String chat_standard_url;

        public String getavatar_3d_url() {
            return avatar_3d_url;
        }

        public String getIcon() {
            return icon;
        }

        public String getHome() {
            return home;
        }

        public String getSelfie() {
            return selfie;
        }

        public String getMe_standard_url() {
            return me_standard_url;
        }

        public String getChat_standard_url() {
            return chat_standard_url;
        }
    }
}
