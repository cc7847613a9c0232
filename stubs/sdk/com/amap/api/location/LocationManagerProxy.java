// Stand-in for the AMap (Gaode) location SDK's LocationManagerProxy. It uses no AMap service: the
// position is the newest last known location of the host's android.location.LocationManager
// (gps and network providers; a Robolectric test sets it through ShadowLocationManager), and the
// city comes from android.location.Geocoder. Fixes are delivered on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Runnable> requests = new HashMap<>();

    private LocationManagerProxy(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /**
     * Starts updates: the host's location is looked up at once and then every minTime ms; each
     * lookup that finds one reports it to listener.onLocationChanged(AMapLocation), until
     * removeUpdates or destroy. The provider name and minDistance are not used.
     */
    public void requestLocationUpdates(String provider, long minTime, float minDistance,
                                       final AMapLocationListener listener) {
        removeUpdates(listener);
        final long interval = minTime;
        Runnable poll = new Runnable() {
            @Override
            public void run() {
                AMapLocation location = currentLocation();
                if (location != null) {
                    listener.onLocationChanged(location);
                }
                if (requests.get(listener) == this) {
                    handler.postDelayed(this, interval);
                }
            }
        };
        requests.put(listener, poll);
        handler.post(poll);
    }

    /**
     * Same as requestLocationUpdates.
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
                                    AMapLocationListener listener) {
        requestLocationUpdates(provider, minTime, minDistance, listener);
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable poll = requests.remove(listener);
        if (poll != null) {
            handler.removeCallbacks(poll);
        }
    }

    /**
     * Stops every update of this instance.
     */
    public void destroy() {
        for (Runnable poll : requests.values()) {
            handler.removeCallbacks(poll);
        }
        requests.clear();
    }

    private AMapLocation currentLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location best = gps;
        if (best == null || (network != null && network.getTime() > best.getTime())) {
            best = network;
        }
        if (best == null) {
            return null;
        }
        AMapLocation location = new AMapLocation(best);
        try {
            List<Address> addresses = new Geocoder(context)
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                location.setCity(addresses.get(0).getLocality());
            }
        } catch (IOException e) {
            // no place names available: the city stays null
        }
        return location;
    }
}
