/*
 * Holds the treasure box answer that CoinsPresenter.getTreasureBax hands whole to the view when
 * its code is 200. The top level carries a code and a DataBean. The DataBean holds the sign-in day
 * count and four GiftBoxBean slots, and each slot carries its own countdown, reward, claim flag
 * and progress counters. The classes have only getters and setters, with no logic or checks, so
 * every rule about when a box may open is applied by whatever reads them.
 */
package com.telmetia.boomoji.coins.model;

/**
 * The server's answer about the four treasure boxes: {"code":200,"data":{"sign_days":n,
 * "giftbox_1":{...},...,"giftbox_4":{...}}}. Box one opens when its countdown left_sec is over;
 * boxes two to four open when the friend and day counts reach their totals and is_boo_active.
 */
public class TreasureBoxModel {
    /**
     * Stays 0 if the answer never sets it, and CoinsPresenter sends any value other than 200 to
     * getTreasureBaxError.
     */
    private int code;
    /**
     * Left null when the answer has no "data"; the getter returns it as is, and the presenter
     * passes the model on without looking inside.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int sign_days;
        /**
         * The four boxes are separate fields named like the answer's keys, and openTreasureBax
         * takes these same key names ("giftbox_1" to "giftbox_4") as the box to claim.
         */
        private GiftBoxBean giftbox_1;
        private GiftBoxBean giftbox_2;
        private GiftBoxBean giftbox_3;
        private GiftBoxBean giftbox_4;

        public int getSign_days() {
            return sign_days;
        }

        public void setSign_days(int sign_days) {
            this.sign_days = sign_days;
        }

        public GiftBoxBean getGiftbox_1() {
            return giftbox_1;
        }

        public void setGiftbox_1(GiftBoxBean giftbox_1) {
            this.giftbox_1 = giftbox_1;
        }

        public GiftBoxBean getGiftbox_2() {
            return giftbox_2;
        }

        public void setGiftbox_2(GiftBoxBean giftbox_2) {
            this.giftbox_2 = giftbox_2;
        }

        public GiftBoxBean getGiftbox_3() {
            return giftbox_3;
        }

        public void setGiftbox_3(GiftBoxBean giftbox_3) {
            this.giftbox_3 = giftbox_3;
        }

        public GiftBoxBean getGiftbox_4() {
            return giftbox_4;
        }

        public void setGiftbox_4(GiftBoxBean giftbox_4) {
            this.giftbox_4 = giftbox_4;
        }
    }

    public static class GiftBoxBean {
        /**
         * Seconds still to wait. It is a long, unlike the int counters, so a large countdown
         * cannot overflow.
         */
        private long left_sec;
        /**
         * Coins the server adds to the balance when this box is claimed.
         */
        private int boocoins;
        /**
         * Set once the box has been claimed, so it can be told apart from a box that is open but
         * not yet taken.
         */
        private boolean is_got;
        private boolean is_boo_active;
        /**
         * Progress pairs are read together: present 2 with total 5 means three friends are still
         * missing, and the same holds for days_present and days_total.
         */
        private int friend_present;
        private int friend_total;
        private int days_present;
        private int days_total;

        public long getLeft_sec() {
            return left_sec;
        }

        public void setLeft_sec(long left_sec) {
            this.left_sec = left_sec;
        }

        public int getBoocoins() {
            return boocoins;
        }

        public void setBoocoins(int boocoins) {
            this.boocoins = boocoins;
        }

        /**
         * The getter is named isIs_got because the boolean field is itself called is_got; renaming
         * either one changes the property name.
         */
        public boolean isIs_got() {
            return is_got;
        }

        public void setIs_got(boolean is_got) {
            this.is_got = is_got;
        }

        public boolean isIs_boo_active() {
            return is_boo_active;
        }

        public void setIs_boo_active(boolean is_boo_active) {
            this.is_boo_active = is_boo_active;
        }

        public int getFriend_present() {
            return friend_present;
        }

        public void setFriend_present(int friend_present) {
            this.friend_present = friend_present;
        }

        public int getFriend_total() {
            return friend_total;
        }

        public void setFriend_total(int friend_total) {
            this.friend_total = friend_total;
        }

        public int getDays_present() {
            return days_present;
        }

        public void setDays_present(int days_present) {
            this.days_present = days_present;
        }

        public int getDays_total() {
            return days_total;
        }

        public void setDays_total(int days_total) {
            this.days_total = days_total;
        }
    }
}
