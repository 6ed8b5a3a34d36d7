/*
 * Describes one screen jump and builds its Intent. put and putExtra gather extras into a Bundle by
 * value type, and toIntent copies that Bundle into an Intent aimed at the target class.
 */
package com.calrovia.jumpaction.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One screen jump: the target activity, the context that starts it, and the extras handed to it.
 * The extras go into the Intent by their type (text, numbers, flags, Parcelable, Serializable).
 */
public class JumpAction {

    private final Class<?> target;
    private final Context context;
    private final Bundle extras = new Bundle();

    public JumpAction(Class<?> target, Context context) {
        this.target = target;
        this.context = context;
    }

    public JumpAction put(String key, Object value) {
        // A null value removes the key, so an earlier value under it is dropped rather than sent
        // as null.
        if (value == null) {
            extras.remove(key);
        } else if (value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Long) {
            extras.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            extras.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            extras.putFloat(key, (Float) value);
        } else if (value instanceof Parcelable) {
            // Parcelable is checked before Serializable, so a value that is both goes in as
            // Parcelable; String comes earlier still, since it is Serializable too.
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        } else {
            // Any other type fails at once, when put is called, not later when the jump starts.
            throw new IllegalArgumentException("extra " + key + " can't be put in an Intent: " + value.getClass().getName());
        }
        // Returns this so put calls can be chained.
        return this;
    }

    public JumpAction putExtra(String key, Object value) {
        return put(key, value);
    }

    public Context getContext() {
        return context;
    }

    /**
     * The Intent for this jump; started from a context that is no Activity, it opens a new task.
     */
    public Intent toIntent() {
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        if (!(context instanceof android.app.Activity)) {
            // Android requires this flag when an activity is started from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
