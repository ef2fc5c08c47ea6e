/*
 * Gives static typed getters and setters over one EasyStorer store, grouped by the screens they
 * feed: the signed-in user, the WeChat look-alike and the AliPay look-alike. Each key carries its
 * group's prefix, so all three groups share the store without clashing. Each read passes a default
 * that also fixes the type the value is read as. This class keeps no copy, so a value set on one
 * screen is what the next read anywhere sees. Only User has a bulk clear, so the WeChat and AliPay
 * values are kept after sign-out.
 */
package com.IxriNo.WeBusiness.Core;

import priv.songxusheng.easystorer.EasyStorer;

/**
 * The signed-in user and the figures that the simulated apps show, kept in the "Constants" store
 * so that they outlive a restart. Text that is not set reads as "", money as "0.00".
 */
public class Constants {
    /**
     * Name of the store that every key below lives in. Values saved under another name are not
     * read by any getter here.
     */
    private static final String STORE = "Constants";

    /**
     * The default both fills in for a missing key and fixes the result type: get("User_isVip",
     * false) yields a boolean, and on a fresh install it yields false itself.
     */
    private static <T> T get(String key, T defaultValue) {
        return EasyStorer.get(key, defaultValue, STORE);
    }

    /**
     * Writes under the key exactly as given with no prefix added, so each caller passes the full
     * prefixed key.
     */
    private static void put(String key, Object value) {
        EasyStorer.put(key, value, STORE);
    }

    public static class User {
        /**
         * Lists each key a User setter writes. clear removes only these, so a new User key must be
         * added here or it survives sign-out.
         */
        private static final String[] KEYS = {"User_token", "User_id", "User_userName", "User_userPhone",
                "User_headImage", "User_isVip", "User_videoCount", "User_deviceResetCount", "User_vipValidDate"};

        /**
         * Signed in while a sign-in token is kept.
         */
        public static boolean isLogin() {
            // Compares against the same default that getToken returns for a missing token. Storing
            // that default through setToken therefore also reads as signed out.
            return !"".equals(getToken());
        }

        public static String getToken() {
            return get("User_token", "");
        }

        public static void setToken(String token) {
            put("User_token", token);
        }

        public static void setId(String id) {
            put("User_id", id);
        }

        public static String getUserName() {
            return get("User_userName", "");
        }

        public static void setUserName(String userName) {
            put("User_userName", userName);
        }

        public static String getUserPhone() {
            return get("User_userPhone", "");
        }

        public static void setUserPhone(String userPhone) {
            put("User_userPhone", userPhone);
        }

        public static String getHeadImage() {
            return get("User_headImage", "");
        }

        public static void setHeadImage(String headImage) {
            put("User_headImage", headImage);
        }

        public static boolean isVip() {
            return get("User_isVip", false);
        }

        public static void setIsVip(boolean isVip) {
            put("User_isVip", isVip);
        }

        public static int getVideoCount() {
            return get("User_videoCount", 0);
        }

        public static void setVideoCount(int videoCount) {
            put("User_videoCount", videoCount);
        }

        public static int getGetDeviceResetCount() {
            return get("User_deviceResetCount", 0);
        }

        public static void setGetDeviceResetCount(int count) {
            put("User_deviceResetCount", count);
        }

        public static String getVipValidDate() {
            return get("User_vipValidDate", "");
        }

        public static void setVipValidDate(String vipValidDate) {
            put("User_vipValidDate", vipValidDate);
        }

        /**
         * Signs out: forgets the token and everything known of the user.
         */
        public static void clear() {
            // Removes the keys one by one instead of the whole store, so the WeChat and AliPay
            // values in the same store are kept.
            for (String key : KEYS) {
                EasyStorer.remove(key, STORE);
            }
        }
    }

    public static class WeChat {
        public static String getNickname() {
            return get("WeChat_nickname", "");
        }

        public static void setNickname(String nickname) {
            put("WeChat_nickname", nickname);
        }

        public static String getImage() {
            return get("WeChat_image", "");
        }

        public static void setImage(String image) {
            put("WeChat_image", image);
        }

        public static String getWeChatNo() {
            return get("WeChat_weChatNo", "");
        }

        public static void setWeChatNo(String weChatNo) {
            put("WeChat_weChatNo", weChatNo);
        }

        /**
         * Holds the balance as yuan text, "0.00" until the first save. saveMoney and drawMoney
         * parse this text and write it back.
         */
        public static String getWalletMoney() {
            return get("WeChat_walletMoney", "0.00");
        }

        /**
         * Adds the yuan amount to the wallet.
         */
        public static synchronized void saveMoney(String yuan) {
            // Adds in hundredths through Money, so "0.10" plus "0.20" gives 30, stored as "0.30",
            // with no floating-point error. Text Money cannot parse counts as 0. synchronized
            // keeps two saveMoney or drawMoney calls from interleaving their read and write.
            put("WeChat_walletMoney", new Money(new Money(getWalletMoney()).toHundredLong() + new Money(yuan).toHundredLong()).toString());
        }

        /**
         * Takes the yuan amount out of the wallet.
         */
        public static synchronized void drawMoney(String yuan) {
            // Subtracts the same way, and the result may go below zero: "1.00" minus "2.50" stores
            // "-1.50". Money.canSub is the test for whether an amount fits.
            put("WeChat_walletMoney", new Money(new Money(getWalletMoney()).toHundredLong() - new Money(yuan).toHundredLong()).toString());
        }

        /**
         * Like the wallet, these money fields default to "0.00", but their setters store the
         * caller's text as given, with no Money normalisation.
         */
        public static String getChangeThroughMoney() {
            return get("WeChat_changeThroughMoney", "0.00");
        }

        public static void saveChangeThroughMoney(String money) {
            put("WeChat_changeThroughMoney", money);
        }

        public static String getAnnualRate() {
            return get("WeChat_annualRate", "0.00");
        }

        public static void saveAnnualRate(String annualRate) {
            put("WeChat_annualRate", annualRate);
        }

        public static String getEarnings() {
            return get("WeChat_earnings", "");
        }

        public static void saveEarnings(String earnings) {
            put("WeChat_earnings", earnings);
        }

        public static String getEarningsTitle() {
            return get("WeChat_earningsTitle", "");
        }

        public static void saveEarningsTitle(String earningsTitle) {
            put("WeChat_earningsTitle", earningsTitle);
        }

        public static String getAnnualRateTitle() {
            return get("WeChat_annualRateTitle", "");
        }

        public static void setAnnualRateTitle(String annualRateTitle) {
            put("WeChat_annualRateTitle", annualRateTitle);
        }

        public static String getChangeDetailTitle() {
            // This title and the next have non-empty defaults, unlike the other texts here. They
            // show until a custom text is saved.
            return get("WeChat_changeDetailTitle", "我的零钱");
        }

        public static void setChangeDetailTitle(String changeDetailTitle) {
            put("WeChat_changeDetailTitle", changeDetailTitle);
        }

        public static String getPayChangeDetailBottom() {
            return get("WeChat_payChangeDetailBottom", "常见问题");
        }

        public static void setPayChangeDetailBottom(String payChangeDetailBottom) {
            put("WeChat_payChangeDetailBottom", payChangeDetailBottom);
        }

        /**
         * Defaults to true, as does getIsFirstMine. The other flags in this group default to
         * false.
         */
        public static boolean getIsFirstBill() {
            return get("WeChat_isFirstBill", true);
        }

        public static void setIsFirstBill(boolean isFirstBill) {
            put("WeChat_isFirstBill", isFirstBill);
        }

        public static boolean getIsFirstMine() {
            return get("WeChat_isFirstMine", true);
        }

        public static void setIsFirstMine(boolean isFirstMine) {
            put("WeChat_isFirstMine", isFirstMine);
        }

        public static boolean getIsState() {
            return get("WeChat_isState", false);
        }

        public static void setIsState(boolean isState) {
            put("WeChat_isState", isState);
        }

        public static boolean getIsVague() {
            return get("WeChat_isVague", false);
        }

        public static void setIsVague(boolean isVague) {
            put("WeChat_isVague", isVague);
        }

        public static String getStateBackgroundImagePath() {
            return get("WeChat_stateBackgroundImagePath", "");
        }

        public static void setStateBackgroundImagePath(String path) {
            put("WeChat_stateBackgroundImagePath", path);
        }

        public static String getStateContent() {
            return get("WeChat_stateContent", "");
        }

        public static void setStateContent(String stateContent) {
            put("WeChat_stateContent", stateContent);
        }

        public static String getStateLocation() {
            return get("WeChat_stateLocation", "");
        }

        public static void setStateLocation(String stateLocation) {
            put("WeChat_stateLocation", stateLocation);
        }

        public static int getStatePic() {
            return get("WeChat_statePic", 0);
        }

        public static void setStatePic(int statePic) {
            put("WeChat_statePic", statePic);
        }

        /**
         * The chat of the 微信支付 account's messages; 0 until its screen first opens.
         */
        public static long getPayChatId() {
            return get("WeChat_payChatId", 0L);
        }

        public static void setPayChatId(long payChatId) {
            put("WeChat_payChatId", payChatId);
        }
    }

    public static class AliPay {
        public static String getUserName() {
            return get("AliPay_userName", "");
        }

        public static int getTotalRedCount() {
            return get("AliPay_totalRedCount", 0);
        }

        public static void setTotalRedCount(int totalRedCount) {
            put("AliPay_totalRedCount", totalRedCount);
        }

        public static String getFundEarnings() {
            return get("AliPay_fundEarnings", "0.00");
        }

        public static void setFundEarnings(String fundEarnings) {
            put("AliPay_fundEarnings", fundEarnings);
        }

        public static String getBalance() {
            // This default already carries the 元 unit, unlike WeChat's "0.00", so it is display
            // text. Money would read it as 0.
            return get("AliPay_balance", "0.00元");
        }

        public static void setBalance(String balance) {
            put("AliPay_balance", balance);
        }

        public static String getBorrowMoney() {
            return get("AliPay_borrowMoney", "0.00");
        }

        public static void setBorrowMoney(String borrowMoney) {
            put("AliPay_borrowMoney", borrowMoney);
        }

        public static String getBorrowMoneyCombination() {
            return get("AliPay_borrowMoneyCombination", "");
        }

        public static void setBorrowMoneyCombination(String combination) {
            put("AliPay_borrowMoneyCombination", combination);
        }

        public static String getBorrowMoneyRateOfInterest() {
            return get("AliPay_borrowMoneyRateOfInterest", "");
        }

        public static void setBorrowMoneyRateOfInterest(String rateOfInterest) {
            put("AliPay_borrowMoneyRateOfInterest", rateOfInterest);
        }

        public static String getAntCreditPay() {
            return get("AliPay_antCreditPay", "0.00");
        }

        public static void setAntCreditPay(String antCreditPay) {
            put("AliPay_antCreditPay", antCreditPay);
        }

        public static String getZhimaCredit() {
            return get("AliPay_zhimaCredit", "");
        }

        public static void setZhimaCredit(String zhimaCredit) {
            put("AliPay_zhimaCredit", zhimaCredit);
        }
    }
}
