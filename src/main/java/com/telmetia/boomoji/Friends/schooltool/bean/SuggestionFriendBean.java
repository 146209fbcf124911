package com.telmetia.boomoji.Friends.schooltool.bean;

import java.util.List;

/**
 * Reply of the suggestion list: {"code", "data": {"data": [{"boo_id", "type", "count"}]}}. type
 * tells why the user is suggested (1: in my contacts, 2: has me in his), count the contacts we share.
 */
public class SuggestionFriendBean {

    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }

    public static class DataBean {

        private String boo_id;
        private int type;
        private int count;

        public String getBoo_id() {
            return boo_id;
        }

        public void setBoo_id(String boo_id) {
            this.boo_id = boo_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
