package com.mathworks.addons_common;

import java.util.Collection;

/**
 * A manager that installs add-ons. The host application hands its managers in through
 * {@link java.util.ServiceLoader}.
 */
public interface AddonManager {

    /**
     * @return The installation identifiers of the add-ons this manager has installed.
     */
    Collection<String> getInstallationIdentifiers();

    /**
     * @return The add-ons this manager has installed.
     */
    Collection<InstalledAddon> getInstalledAddons();
}
