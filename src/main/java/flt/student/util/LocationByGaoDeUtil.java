/*
 * Gets a one-shot network location from the AMap SDK, with a 12-second timeout. checkLocation
 * cancels any pending timeout, clears the last result and starts updates. The first non-null fix
 * is stored, passed to ICheckLocationListener.onSuccess, and then updates stop. This object is
 * also the timeout Runnable: if it runs with no fix stored, it stops updates and calls onFail. The
 * stored aMapLocation decides which of the two outcomes is reported.
 */
package flt.student.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;

public class LocationByGaoDeUtil implements AMapLocationListener,
        Runnable {

    private ICheckLocationListener listener;
    private LocationManagerProxy aMapLocManager = null;
    /**
     * Null means there has been no fix since the last checkLocation; run reads this to decide
     * whether to report a timeout.
     */
    private AMapLocation aMapLocation;// 用于判断定位超时
    private Context context;
    /**
     * new Handler() binds to the constructing thread's Looper, so construct this on a thread that
     * has one, such as the main thread.
     */
    private Handler handler = new Handler();

    public LocationByGaoDeUtil(Context context) {
        this.context = context;
    }

    // 开始定位
    public void checkLocation() {
        // Removing the earlier timeout first stops a restarted request from being cut short by the
        // previous deadline.
        handler.removeCallbacks(this);
        aMapLocation = null;
        initLocation();

    }

    public void setOnCheckLocationListener(ICheckLocationListener listener) {
        this.listener = listener;
    }


    // 初始化定位
    private void initLocation() {
        // stopLocation destroys the manager, so a fresh instance is fetched on every start.
        aMapLocManager = LocationManagerProxy.getInstance(context);

        // 位置变化通过 AMapLocationListener接口 回调，每2秒定位一次
        aMapLocManager.requestLocationData(LocationProviderProxy.AMapNetwork, 2000, 10, this);
        handler.postDelayed(this, 12000);// 设置超过12秒还没有定位到就停止定位
        Log.i("TAG", "start location");
    }


    public void stopLocation() {
        Log.i("TAG", "stop location");
        if (aMapLocManager != null) {
            aMapLocManager.removeUpdates(this);
            aMapLocManager.destroy();
        }
        aMapLocManager = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            this.aMapLocation = aMapLocation;// 判断超时机制
            Log.i("TAG", "get location:" + aMapLocation.getCity());
            if (listener != null) {
                listener.onSuccess(aMapLocation);
            }
            // The timeout stays posted after a success. When it fires, aMapLocation is non-null,
            // so run does nothing.
            stopLocation();
        }
    }

    /**
     * 非高德定位监听
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void run() {
        if (aMapLocation == null) {
            stopLocation();// 销毁掉定位
            if (listener != null) {
                listener.onFail();
            }
        }
    }

    public interface ICheckLocationListener {
        void onSuccess(AMapLocation location);

        void onFail();
    }
}
