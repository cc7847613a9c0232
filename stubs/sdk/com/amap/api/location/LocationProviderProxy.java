// Stand-in for the AMap (Gaode) location SDK's LocationProviderProxy: provider names.
package com.amap.api.location;

public class LocationProviderProxy {
    /**
     * Network (base station / Wi-Fi) positioning, the provider GetLocationInfo names as "lbs".
     */
    public static final String AMapNetwork = "lbs";
}
