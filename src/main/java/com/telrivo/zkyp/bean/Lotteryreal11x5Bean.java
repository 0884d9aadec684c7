/*
 * Holds one draw record with a code, numbers, period, start and end times, an interval, sums, a
 * status and a current timestamp. The numeric fields use boxed types, so an absent value stays
 * null instead of becoming 0.
 */
package com.telrivo.zkyp.bean;

public class Lotteryreal11x5Bean {
    /**
     * tCode : CQSSC
     * newNum : 985,669,609
     * newNumsort : 913
     * period : 20191201065
     * s_time : 20191201005930
     * e_time : 20191201010830
     * inval : 60
     * sum : 964
     * newSum : 24
     * status : 1
     * nowTime : 1575212389684
     */

    private String tCode;
    /**
     * newNum is a single comma-separated string such as "985,669,609", not a parsed list.
     */
    private String newNum;
    private String newNumsort;
    private String period;
    /**
     * sTime and eTime hold digit strings in the form shown in the sample above. The sample keys
     * are s_time and e_time, which differ from these field names, so mapping by name needs an
     * explicit rule for them.
     */
    private String sTime;
    private String eTime;
    /**
     * inval, sum, newSum and status are Integer, so unboxing a null one into an int throws a
     * NullPointerException.
     */
    private Integer inval;
    private Integer sum;
    private Integer newSum;
    private Integer status;
    private Long nowTime;

    public String gettCode() {
        return tCode;
    }

    public void settCode(String tCode) {
        this.tCode = tCode;
    }

    public String getNewNum() {
        return newNum;
    }

    public void setNewNum(String newNum) {
        this.newNum = newNum;
    }

    public String getNewNumsort() {
        return newNumsort;
    }

    public void setNewNumsort(String newNumsort) {
        this.newNumsort = newNumsort;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public Integer getInval() {
        return inval;
    }

    public void setInval(Integer inval) {
        this.inval = inval;
    }

    public Integer getSum() {
        return sum;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }

    public Integer getNewSum() {
        return newSum;
    }

    public void setNewSum(Integer newSum) {
        this.newSum = newSum;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public void setNowTime(Long nowTime) {
        this.nowTime = nowTime;
    }
}
