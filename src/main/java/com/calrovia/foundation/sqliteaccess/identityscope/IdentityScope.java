/*
 * A cache from key to weakly held entity, used by AbstractDao through the config's scope. Every
 * method locks the instance, so threads sharing one DAO see a consistent map.
 */
package com.calrovia.foundation.sqliteaccess.identityscope;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The objects a DAO has loaded or stored, by key. Held weakly, so an object nobody uses any more
 * is read again from the database.
 */
public class IdentityScope<K, T> {
    private final Map<K, Reference<T>> map = new HashMap<>();

    public synchronized T get(K key) {
        // A collected object leaves its entry behind. get returns null for it just as for an
        // unknown key, and the DAO then reads the row again.
        Reference<T> ref = map.get(key);
        return ref != null ? ref.get() : null;
    }

    public synchronized void put(K key, T entity) {
        // Replaces any earlier object under the same key.
        map.put(key, new WeakReference<>(entity));
    }

    public synchronized void remove(K key) {
        map.remove(key);
    }

    public synchronized void clear() {
        map.clear();
    }
}
