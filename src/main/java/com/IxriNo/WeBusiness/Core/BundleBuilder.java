/*
 * Wraps one Android Bundle and picks the typed put method for each value by its runtime class, so
 * the receiver can read it back with the matching getter. create starts a chain, each put returns
 * the same builder, and build hands back the live Bundle field itself rather than a copy.
 */
package com.IxriNo.WeBusiness.Core;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Builds an Intent's extras, keeping each value's own type.
 */
public class BundleBuilder {
    private final Bundle bundle = new Bundle();

    public static BundleBuilder create(String key, Object value) {
        return new BundleBuilder().put(key, value);
    }

    @SuppressWarnings("unchecked")
    public BundleBuilder put(String key, Object value) {
        // The checks run in order and the first match wins. A null value of any intended type is
        // stored through putString, so it reads back as a null String.
        if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Short) {
            bundle.putShort(key, (Short) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof ArrayList && isParcelableList((ArrayList<?>) value)) {
            bundle.putParcelableArrayList(key, (ArrayList<? extends Parcelable>) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            // A value that is neither Parcelable nor Serializable is kept only as its toString
            // text.
            bundle.putString(key, value.toString());
        }
        return this;
    }

    private static boolean isParcelableList(ArrayList<?> list) {
        for (Object item : list) {
            if (!(item instanceof Parcelable)) return false;
        }
        return true;
    }

    public Bundle build() {
        return bundle;
    }
}
