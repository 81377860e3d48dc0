/*
 * Holds the sign-in form: user name, password, area code, a pcorapp value, MAC address, IMEI and
 * device number, all as strings.
 */
package com.fenrorex.platecommon.http.entity.request;

/**
 * Sign-in body for HttpApi.login. Same fields as network LoginReq; Gson writes the field names.
 */
public class LoginRequest {

    private String username;
    private String password;
    private String areaCode;
    private String pcorapp;
    /**
     * mac and imei are plain strings; nothing formats or validates them, so an empty value goes
     * out as an empty string and an unset one is left out by Gson's default.
     */
    private String mac;
    private String imei;
    /**
     * Spelled all lower case, unlike deviceIdStr in the meeting requests, and Gson writes it under
     * exactly that field name.
     */
    private String devicenumber;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPcorapp() {
        return pcorapp;
    }

    public void setPcorapp(String pcorapp) {
        this.pcorapp = pcorapp;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDevicenumber() {
        return devicenumber;
    }

    public void setDevicenumber(String devicenumber) {
        this.devicenumber = devicenumber;
    }
}
