// Stand-in for the Baidu search SDK's ReverseGeoCodeResult (not obtainable here): point → address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String city, district, street, streetNumber;
    }

    AddressComponent addressDetail;
    String sematicDescription;

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }
}
