/*
 * Carries a credits balance, an address count and a list of products, each ProductsBean holding
 * id, title, price, small image and sell count as strings.
 */
package com.valrira.supermath.bean;

import java.util.List;

public class CreditsGiftBean {
    private List<ProductsBean> products;
    /**
     * credits and address_counts are ints and read 0 when never set.
     */
    private int credits;
    private int address_counts;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public int getCredits() {
        return credits;
    }

    public int getAddress_counts() {
        return address_counts;
    }

    /**
     * Price and sell_number are strings, so comparing or sorting them as numbers needs parsing
     * first.
     */
    public static class ProductsBean {
        private String pid;
        private String title;
        private String price;
        private String image_small;
        private String sell_number;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getImage_small() {
            return image_small;
        }

        public String getSell_number() {
            return sell_number;
        }
    }
}
