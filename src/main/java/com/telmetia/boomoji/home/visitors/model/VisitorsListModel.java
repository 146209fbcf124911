/*
 * Holds a visitors response: a total count and a list of visitor entries, each with an id,
 * nickname, icon address and visit time. It has plain getters and setters only, and the count is
 * stored apart from the list.
 */
package com.telmetia.boomoji.home.visitors.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A home's visits: how many there were in all, and the latest visitors, newest first.
 */
public class VisitorsListModel {

    private int total;
    /**
     * Starts empty rather than null, so callers can iterate it before any setUsers call; setUsers
     * can still replace it with null.
     */
    private List<UsersBean> users = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * One visitor and the time of the visit (milliseconds).
     */
    public static class UsersBean {

        private String booid;
        private String nickname;
        private String icon;
        private long visit_time;

        public String getBooid() {
            return booid;
        }

        public void setBooid(String booid) {
            this.booid = booid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public long getVisit_time() {
            return visit_time;
        }

        public void setVisit_time(long visit_time) {
            this.visit_time = visit_time;
        }
    }
}
