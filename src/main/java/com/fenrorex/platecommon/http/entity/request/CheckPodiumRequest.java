/*
 * Plain holder of two identifiers, a mono id and a serial number, each set and read through its
 * own getter and setter, with no other logic.
 */
package com.fenrorex.platecommon.http.entity.request;

public class CheckPodiumRequest {

    private String monoId;
    private String serialNumber;

    public String getMonoId() {
        return monoId;
    }

    public void setMonoId(String monoId) {
        this.monoId = monoId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
