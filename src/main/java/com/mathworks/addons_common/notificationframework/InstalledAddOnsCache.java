package com.mathworks.addons_common.notificationframework;

import com.mathworks.addons_common.InstalledAddon;

import java.util.Collection;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

/**
 * Cache of the installed add-ons, which notifies its observers of each change. While it has
 * observers, {@link InstalledAddonsPoller} runs.
 */
public final class InstalledAddOnsCache extends Observable {
    private static final InstalledAddOnsCache INSTANCE = new InstalledAddOnsCache();

    private volatile Collection<InstalledAddon> installedAddons = Collections.emptyList();

    private InstalledAddOnsCache() {
    }

    /**
     * @return The cache.
     */
    public static InstalledAddOnsCache getInstance() {
        return INSTANCE;
    }

    /**
     * @return The installed add-ons, empty before the first change.
     */
    public Collection<InstalledAddon> getInstalledAddonCollection() {
        return installedAddons;
    }

    void setCacheAndUpdateObservers(Collection<InstalledAddon> installedAddons) {
        this.installedAddons = installedAddons;
        setChanged();
        notifyObservers(installedAddons);
    }

    /**
     * Adds an observer and starts polling for changes.
     */
    @Override
    public synchronized void addObserver(Observer observer) {
        super.addObserver(observer);
        InstalledAddonsPoller.start();
    }

    /**
     * Deletes an observer, and stops polling when none is left.
     */
    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        if (countObservers() == 0) {
            InstalledAddonsPoller.shutdown();
        }
    }
}
