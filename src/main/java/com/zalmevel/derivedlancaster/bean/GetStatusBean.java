/*
 * Carries the status answer as its JSON nests it: getCode gives the top-level code, and
 * getData().getStatus() gives the status inside data.
 */
package com.zalmevel.derivedlancaster.bean;

/**
 * Answer of /v1/vest/getStatus: {"code":200,"data":{"status":1}}.
 */
public class GetStatusBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
