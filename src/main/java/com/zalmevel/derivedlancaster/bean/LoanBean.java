/*
 * Carries the product-list answer as its JSON nests it: getCode gives the top-level code, and
 * getData gives the list of products, each with an id, name, link and logo.
 */
package com.zalmevel.derivedlancaster.bean;

import java.util.List;

/**
 * Answer of /v1/product/getProduct: {"code":200,"data":[{"id":…,"name":…,"link":…,"product_logo":…}]}.
 */
public class LoanBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String link;
        /**
         * Named after the JSON key product_logo, so its getter keeps the underscore.
         */
        private String product_logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }

        public String getProduct_logo() {
            return product_logo;
        }
    }
}
