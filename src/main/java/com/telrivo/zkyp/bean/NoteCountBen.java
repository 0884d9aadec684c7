/*
 * Holds two strings, noteNum and lotteryNumbersOrder, plus a selectFlag that starts false, with
 * plain accessors and no checks.
 */
package com.telrivo.zkyp.bean;

public class NoteCountBen {
    /**
     * noteNum is kept as a String, so any numeric use needs parsing and null handling.
     */
    private String noteNum;

    public String getLotteryNumbersOrder() {
        return lotteryNumbersOrder;
    }

    public void setLotteryNumbersOrder(String lotteryNumbersOrder) {
        this.lotteryNumbersOrder = lotteryNumbersOrder;
    }

    public String getNoteNum() {
        return noteNum;
    }

    public void setNoteNum(String noteNum) {
        this.noteNum = noteNum;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    private String lotteryNumbersOrder;
    private boolean selectFlag;
}
