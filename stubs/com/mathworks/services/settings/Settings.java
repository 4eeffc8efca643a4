package com.mathworks.services.settings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the host application's settings service: settings kept in memory for the life
 * of the process.
 */
public final class Settings {
    private static final Map<String, Setting<?>> SETTINGS = new ConcurrentHashMap<>();

    private Settings() {
    }

    /**
     * @return The setting {@code name} of {@code group}, holding values of {@code type}.
     */
    @SuppressWarnings("unchecked")
    public static <T> Setting<T> getSetting(Class<T> type, String group, String name) {
        return (Setting<T>) SETTINGS.computeIfAbsent(group + "/" + name, key -> new Setting<>(type));
    }
}
