// Stand-in for the Baidu location SDK's LocationClientOption (not obtainable here): request options, only kept.
package com.baidu.location;

public class LocationClientOption {
    /**
     * This stub has only Hight_Accuracy; the Baidu SDK enum also has Battery_Saving and
     * Device_Sensors.
     */
    public enum LocationMode {Hight_Accuracy}

    boolean openGps, needAddress;
    String coorType, prodName;
    int scanSpan;
    LocationMode locationMode;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
