/*
 * Plain holder of the signed-in account's string fields, written and read through setters and
 * getters. No field is validated, derived or defaulted, so each one stays null until something
 * sets it. Getters return exactly what the matching setter last stored.
 */
package com.fenrorex.platecommon.entity;

/**
 * The signed-in account; the fields of network LoginResponse. CommonConstant.account holds it and AccountSp stores it.
 */
public class Account {

    /**
     * All nine fields are independent strings; setting one never changes another.
     */
    private String company;
    private String monoid;
    private String sessionId;
    private String phone;
    private String statusInfo;
    private String username;
    private String header;
    private String pwd;
    private String area;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getMonoid() {
        return monoid;
    }

    public void setMonoid(String monoid) {
        this.monoid = monoid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
