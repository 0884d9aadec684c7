/*
 * Holds one draw's period and numbers, both as text, with its opening time. The class offers
 * getters only.
 */
package com.telrivo.zkyp.bean;

/**
 * One past draw.
 */
public class HistoryLotteryreal11x5Bean {
    private String period;
    /**
     * All numbers come as one string, and the class does not split them.
     */
    private String lotteryNumbers;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String openDate;

    public String getPeriod() {
        return period;
    }

    public String getLotteryNumbers() {
        return lotteryNumbers;
    }

    public String getOpenDate() {
        return openDate;
    }
}
