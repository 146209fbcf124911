/*
 * Mutable holder for the crush-count reply. getData is null when the reply has no data, and count
 * stays 0 when absent.
 */
package com.telmetia.boomoji.Friends.anony.bean;

/**
 * Reply of the anonymous-crush count: {"code", "data": {"count"}}.
 */
public class AnonyPointBean {

    private int code;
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

        /**
         * The count as the reply sends it; it is not checked or limited here.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
