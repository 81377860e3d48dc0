/*
 * A mutable bean of three strings, company, name and position, each stored and returned as given
 * with no checks or formatting.
 */
package com.fenrorex.platecommon.service.entity;

/**
 * The nameplate display values pushed by the server (meet.examine.nameplate).
 */
public class NameplateInfoEntity {

    private String company;
    private String name;
    /**
     * Any field may stay null if the push omits it; nothing here substitutes a default.
     */
    private String position;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
