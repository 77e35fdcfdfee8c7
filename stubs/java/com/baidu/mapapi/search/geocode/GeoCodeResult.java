// Stand-in for the Baidu search SDK's GeoCodeResult (not obtainable here): address → point (never searched here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
