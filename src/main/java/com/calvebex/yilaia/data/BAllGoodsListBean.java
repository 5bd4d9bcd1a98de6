/*
 * Holds one page of goods as a list of ListBean entries, each with an id, name, price and image,
 * all read through getters.
 */
package com.calvebex.yilaia.data;

import java.util.List;

/**
 * A page of a supplier's goods.
 */
public class BAllGoodsListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        /**
         * Price is kept as a string and shown as-is by the supplier list adapter.
         */
        private String price;
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }
    }
}
