/*
 * Signed-in user data with nested business-account details; at the top level only isBusiness and
 * the account are exposed.
 */
package com.calvebex.yilaia.data;

/**
 * The signed-in user; a supplier (isBusiness 1) has a business account.
 */
public class HomeUserInfoBean {

    private int id;
    private String nickname;
    private String phone;
    /**
     * An int flag; a value of 1 marks a supplier.
     */
    private int isBusiness;
    /**
     * Carries the account id and an amount held as a string.
     */
    private AccountUserBusinessBean accountUserBusiness;

    public int getIsBusiness() {
        return isBusiness;
    }

    public AccountUserBusinessBean getAccountUserBusiness() {
        return accountUserBusiness;
    }

    public static class AccountUserBusinessBean {

        private int id;
        private String amount;

        public int getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }
    }
}
