// Stand-in for the AMap (Gaode) location SDK's AMapLocation: a position taken from the host's
// android.location.LocationManager plus the place name looked up with android.location.Geocoder.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String city;

    public AMapLocation(Location location) {
        super(location);
    }

    void setCity(String city) {
        this.city = city;
    }

    /**
     * City name (Geocoder's locality); null when the Geocoder knows none.
     */
    public String getCity() {
        return city;
    }
}
