/*
 * Turns accelerometer readings into shake callbacks. The constructor only looks up the
 * SensorManager. onResume registers this object for the default accelerometer and onPause
 * unregisters it, so the two calls must be paired to stop the events. Each sample whose x or y
 * magnitude passes the threshold calls the listener, and nothing spaces these calls apart, so one
 * shake can fire onShake several times.
 */
package com.valbevik.zaoedian.market.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeUtils implements SensorEventListener {
    /**
     * Raw acceleration is in m/s², gravity included. A phone held still on its side reads about
     * 9.8 on one axis and stays under 15, while a swing that reaches 16 on x fires.
     */
    private static final int SENSOR_VALUE = 15;// 重力感应的阀值，震动的越厉害值就会越大
    private SensorManager mSensorManager = null;
    private OnShakeListener mOnShakeListener = null;
    public ShakeUtils(Context context) {
        mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);

    }

    /**
     * 摇一摇的监听
     */
    public interface OnShakeListener{
        void onShake();
    }
    public void setOnShakeListener(OnShakeListener l){
        mOnShakeListener = l;
    }
    /**
     * 开启监听
     */
    public void onResume(){
        mSensorManager.registerListener(this,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
    }
    /**
     * 退出或者销毁监听
     */
    public void onPause(){
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        // The z axis is never checked, so gravity on a phone lying flat (about 9.8 on z) cannot
        // trigger a shake.
        if (sensorType == Sensor.TYPE_ACCELEROMETER){
            // x或y方向加速度大于阀值认为是摇一摇
            if ((Math.abs(values[0]) > SENSOR_VALUE || Math.abs(values[1]) > SENSOR_VALUE)){
                // With no listener set, samples over the threshold are dropped.
                if (null != mOnShakeListener){
                    mOnShakeListener.onShake();
                }
            }
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
