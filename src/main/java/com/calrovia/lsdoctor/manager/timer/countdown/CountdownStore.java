package com.calrovia.lsdoctor.manager.timer.countdown;

import com.calrovia.lsdoctor.manager.push.PushManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 倒计时记录存储器
 */
public class CountdownStore {

    /**
     * Lazy singleton keyed by order id; the map is a synchronized HashMap and is accessed from both
     * the main thread and the timer thread.
     */
    private static volatile CountdownStore instance = null;
    private Map<String, CountdownRecord> records = Collections
            .synchronizedMap(new HashMap<String, CountdownRecord>());

    public static CountdownStore getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new CountdownStore();
                }
            }
        }
        return instance;
    }


    /**
     * A null record is ignored, so it never replaces an existing entry.
     */
    public void saveCountdown(String orderId, CountdownRecord countdown) {
        if (countdown != null) {
            records.put(orderId, countdown);
        }
    }

    public CountdownRecord getCountdown(String orderId) {
        if (records.containsKey(orderId))
            return records.get(orderId);
        return null;
    }

    public void removeCountdown(String orderId) {
        if (records.containsKey(orderId)) {
            records.remove(orderId);
        }
    }
}
