// Stand-in for the Baidu search SDK's GeoCoder (not obtainable here): no address database, so a reverse geocode
// answers with the address settings (system properties "baidu.location.city", "baidu.location.district",
// "baidu.location.street" else "baidu.location.address", "baidu.location.streetNumber"), and with the coordinates
// as the semantic description when no street is set. Results are posted to the main thread, unless destroy() came first.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Drops the listener, so a result still on its way is not delivered. */
    public void destroy() {
        listener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option == null || option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            ReverseGeoCodeResult.AddressComponent a = new ReverseGeoCodeResult.AddressComponent();
            a.city = System.getProperty("baidu.location.city", "");
            a.district = System.getProperty("baidu.location.district", "");
            a.street = System.getProperty("baidu.location.street", System.getProperty("baidu.location.address", ""));
            a.streetNumber = System.getProperty("baidu.location.streetNumber", "");
            result.addressDetail = a;
            result.sematicDescription = a.street.isEmpty()
                    ? String.format(Locale.US, "(%.6f,%.6f)附近", option.location.latitude, option.location.longitude) : "";
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }
}
