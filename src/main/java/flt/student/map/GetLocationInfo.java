/*
 * Gets a single location fix through AMap's LocationManagerProxy, with a timeout. checkLocation
 * starts updates and posts run for 8000 ms later. The first non-null AMapLocation reports
 * onSuccess and stops updates. If none arrives in time, run stops updates and stopLocation reports
 * onFail.
 */
package flt.student.map;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class GetLocationInfo implements AMapLocationListener, Runnable{

    private Context context;

    private AMapLocation aMapLocation;


    private LocationManagerProxy aMapLocManager = null;
    /**
     * Bound to the constructing thread's looper, which runs the timeout.
     */
    private Handler handler = new Handler();
    private boolean isSuccess = false;

    private ICheckLocationListener listener;

    public GetLocationInfo(Context context){
        this.context = context;
    }

    public void checkLocation(){
        // Drops a timeout left from an earlier call and clears the old fix, so run judges only
        // this attempt.
        handler.removeCallbacks(this);
        aMapLocation = null;
        initLocation();
    }

    public void setOnCheckLocationListener(ICheckLocationListener listener){
        this.listener =listener;
    }


    /**
     * 初始化定位
     */
    private void initLocation(){
        //初始化定位，只采用网络定位
        aMapLocManager = LocationManagerProxy.getInstance(context);
        aMapLocManager.requestLocationUpdates("lbs", 2000, 10, this);

        //设置定位超时时间
        handler.postDelayed(this, 8000);
        Log.i("TAG", "start location");
    }

    public void stopLocation(){
        Log.i("TAG", "stop location");
        //销毁定位
        if(aMapLocManager!=null){
            aMapLocManager.removeUpdates(this);
            aMapLocManager.destroy();
        }
        aMapLocManager = null;
        // Reset afterwards, so the next attempt counts as failed until a fix arrives.
        if(!isSuccess){
            if(listener!=null){
                listener.onFail();
            }
        }
        isSuccess = false;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            aMapLocation = amapLocation;//获取定位信息
            Log.i("TAG", "get location:"+amapLocation.getCity());
            // Set before stopLocation, so success does not also report onFail.
            isSuccess =true;
            if(listener!=null){
                listener.onSuccess(amapLocation);
            }
            stopLocation();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void run() {
        // After a fix, the success path has already stopped updates.
        if(aMapLocation==null){
            stopLocation();
        }
    }

    public interface ICheckLocationListener{
        void onSuccess(AMapLocation aMapLocation);
        void onFail();
    }
}
