package com.mathworks.addons_common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ServiceLoader;

/**
 * The {@link AddonManager}s that the host application hands in.
 */
public enum AddOnManagerImplementers {
    INSTANCE;

    private final Collection<AddonManager> managers = new ArrayList<>();

    AddOnManagerImplementers() {
        for (AddonManager manager : ServiceLoader.load(AddonManager.class)) {
            managers.add(manager);
        }
    }

    /**
     * @return The add-on managers registered for {@link ServiceLoader}.
     */
    public Collection<AddonManager> get() {
        return managers;
    }
}
