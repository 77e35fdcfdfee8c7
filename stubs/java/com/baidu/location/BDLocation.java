// Stand-in for the Baidu location SDK's BDLocation (not obtainable here): one location fix.
// The fix is a setting (system properties), see fromSettings(); LocationClient delivers null when none is set.
package com.baidu.location;

public class BDLocation {
    private double latitude, longitude;
    private String street, streetNumber;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** 街道, null when unknown */
    public String getStreet() {
        return street;
    }

    /** 门牌号, null when unknown */
    public String getStreetNumber() {
        return streetNumber;
    }

    /**
     * "baidu.location.lat" / "baidu.location.lng" (bd09ll); "baidu.location.street" (else "baidu.location.address")
     * and "baidu.location.streetNumber" (else "" when a street is set). Returns null (定位失败) without lat/lng.
     */
    static BDLocation fromSettings() {
        try {
            String lat = System.getProperty("baidu.location.lat"), lng = System.getProperty("baidu.location.lng");
            if (lat == null || lng == null) return null;
            BDLocation loc = new BDLocation();
            loc.latitude = Double.parseDouble(lat.trim());
            loc.longitude = Double.parseDouble(lng.trim());
            loc.street = System.getProperty("baidu.location.street", System.getProperty("baidu.location.address"));
            loc.streetNumber = System.getProperty("baidu.location.streetNumber", loc.street == null ? null : "");
            return loc;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
