package com.mathworks.addons_common.util;

import com.mathworks.addons_common.AddonManager;
import com.mathworks.addons_common.InstalledAddon;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Helpers for add-ons.
 */
public final class AddOnUtils {

    private AddOnUtils() {
    }

    /**
     * @param managers Managers that install add-ons.
     * @return The add-ons that all of these managers have installed.
     */
    public static Collection<InstalledAddon> getInstalledAddons(Collection<AddonManager> managers) {
        final Collection<InstalledAddon> installedAddons = new ArrayList<>();
        for (AddonManager manager : managers) {
            installedAddons.addAll(manager.getInstalledAddons());
        }
        return installedAddons;
    }
}
