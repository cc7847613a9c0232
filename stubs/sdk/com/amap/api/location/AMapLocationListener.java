// Stand-in for the AMap (Gaode) location SDK's AMapLocationListener: the platform LocationListener
// plus a callback taking the SDK's AMapLocation.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
