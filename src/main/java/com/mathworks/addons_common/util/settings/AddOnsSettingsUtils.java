/*
 * Looks up settings of the settings service by type and name, always inside one fixed group, so
 * classes in this package need not repeat that group's name.
 */
package com.mathworks.addons_common.util.settings;

import com.mathworks.services.settings.Setting;
import com.mathworks.services.settings.SettingException;
import com.mathworks.services.settings.Settings;

/**
 * Access to the add-ons group of the host application's settings.
 */
final class AddOnsSettingsUtils {

    private static final String ADDONS_GROUP = "addons";

    private AddOnsSettingsUtils() {
    }

    static <T> Setting<T> getSetting(Class<T> type, String name) throws SettingException {
        return Settings.getSetting(type, ADDONS_GROUP, name);
    }
}
