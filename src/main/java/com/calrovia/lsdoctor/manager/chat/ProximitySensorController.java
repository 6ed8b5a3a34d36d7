package com.calrovia.lsdoctor.manager.chat;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the proximity sensor while a voice message plays and tells the listener when the phone
 * comes near the ear or moves away. Without a sensor nothing is reported.
 */
public class ProximitySensorController implements SensorEventListener {

    public interface ProximityListener {
        void onProximityChanged(boolean isNear);
    }

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private ProximityListener listener;
    private boolean near;
    private boolean started;

    public ProximitySensorController(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    public void setListener(ProximityListener listener) {
        this.listener = listener;
    }

    public boolean isNear() {
        return near;
    }

    public void start() {
        if (!started && sensor != null) {
            started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Stops watching; a phone still near is reported as far again.
     */
    public void stop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
        if (near) {
            near = false;
            if (listener != null) {
                listener.onProximityChanged(false);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Anything closer than the sensor's range counts as near.
        boolean isNear = event.values[0] < Math.min(event.sensor.getMaximumRange(), 5f);
        if (isNear != near) {
            near = isNear;
            if (listener != null) {
                listener.onProximityChanged(isNear);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
