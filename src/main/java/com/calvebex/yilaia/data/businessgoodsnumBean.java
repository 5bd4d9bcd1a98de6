/*
 * Supplier counts held as ints (on shelf, not on shelf, taken down, num) plus money as a string,
 * all read through getters.
 */
package com.calvebex.yilaia.data;

/**
 * A supplier's figures: goods counts by state, pending orders, sales.
 */
public class businessgoodsnumBean {

    private int shelves;
    private int notShelves;
    private int takedown;
    private int num;
    /**
     * Money is a string, so it can be shown without any number formatting.
     */
    private String money;

    public int getShelves() {
        return shelves;
    }

    public int getNotShelves() {
        return notShelves;
    }

    public int getTakedown() {
        return takedown;
    }

    public int getNum() {
        return num;
    }

    public String getMoney() {
        return money;
    }
}
