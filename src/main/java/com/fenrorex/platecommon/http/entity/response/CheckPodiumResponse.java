/*
 * Holds the fields of a reply: a tid, the input voice type, two translation language codes, a
 * status and a balance. Each field has a getter and setter and no other logic.
 */
package com.fenrorex.platecommon.http.entity.response;

public class CheckPodiumResponse {

    /**
     * inputVoiceType : auto
     * firstTransLang : zh-CN
     * secondTransLang : en-US
     * status : 1
     */

    private String tid;
    private String inputVoiceType;
    private String firstTransLang;
    private String secondTransLang;
    /**
     * Primitive int, so if it is never set it reads as 0 rather than null, and 0 cannot be told
     * apart from a real zero.
     */
    private int status;
    /**
     * Also a primitive int that reads as 0 when never set; it does not appear in the sample block
     * above.
     */
    private int balance;

    /**
     * Unlike the other fields, tid is absent from the sample block above, and it stays null until
     * setTid runs.
     */
    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getInputVoiceType() {
        return inputVoiceType;
    }

    public void setInputVoiceType(String inputVoiceType) {
        this.inputVoiceType = inputVoiceType;
    }

    public String getFirstTransLang() {
        return firstTransLang;
    }

    public void setFirstTransLang(String firstTransLang) {
        this.firstTransLang = firstTransLang;
    }

    public String getSecondTransLang() {
        return secondTransLang;
    }

    public void setSecondTransLang(String secondTransLang) {
        this.secondTransLang = secondTransLang;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
