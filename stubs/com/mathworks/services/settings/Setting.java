package com.mathworks.services.settings;

import java.lang.reflect.Array;

/**
 * Stands in for the host application's setting: a value kept in memory. Before it is set, it
 * holds its factory value, an empty array for an array type.
 */
public final class Setting<T> {
    private volatile T value;

    Setting(Class<T> type) {
        value = type.isArray() ? type.cast(Array.newInstance(type.getComponentType(), 0)) : null;
    }

    /**
     * @return The value last set.
     */
    public T get() {
        return value;
    }

    /**
     * @param value The new value.
     * @param level The level written to.
     */
    public void set(T value, SettingLevel level) {
        this.value = value;
    }
}
