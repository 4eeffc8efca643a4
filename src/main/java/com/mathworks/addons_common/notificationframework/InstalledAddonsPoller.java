package com.mathworks.addons_common.notificationframework;

import com.mathworks.addons_common.AddOnManagerImplementers;
import com.mathworks.addons_common.AddonManager;
import com.mathworks.addons_common.InstalledAddon;
import com.mathworks.addons_common.util.AddOnUtils;
import com.mathworks.util.NamedDaemonThreadFactory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Polls updates on installed addons and notifies if installed addons are updated.
 */
final class InstalledAddonsPoller {
    private static ScheduledExecutorService executorService;
    private static AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * Return the installation identifiers for a collection of {@link AddonManager}.
     * @param managers
     *     Collection of managers that install add-ons.
     * @return
     *   Set of installation identifiers for installed add-ons.
     */
    static Set<String> getIdentifiersForInstalledAddons(Collection<AddonManager> managers) {
        // A set, so an identifier reported by more than one manager counts once.
        Set<String> installationIdentifiers = new HashSet<String>();
        for (AddonManager manager : managers) {
            installationIdentifiers.addAll(manager.getInstallationIdentifiers());
        }
        return installationIdentifiers;
    }

    /**
     * Start poller to look for changes in installed add-on.
     */
    static void start() {
        if (!isRunning.get()) {
            final String className = InstalledAddonsPoller.class.getCanonicalName();
            // One worker thread, so two polls never run at the same time.
            executorService = Executors.newScheduledThreadPool(1, new NamedDaemonThreadFactory(className));
            // The first poll runs at once. Each later poll starts one second after the previous
            // one ends, so a slow poll never stacks up runs.
            executorService.scheduleWithFixedDelay(
                getRunnableForExecutor(),
                0, 1,
                TimeUnit.SECONDS);
            // Set only after scheduling. While it is true, further start calls do nothing.
            isRunning.set(true);
        }
    }

    /**
     * Shutdown poller to stop looking for changes in installed add-on.
     */
    static void shutdown() {
        if (isRunning.get()) {
            // Lets a poll already running finish but schedules no more. A later start builds a new
            // executor.
            executorService.shutdown();
            isRunning.set(false);
        }
    }

    private static Runnable getRunnableForExecutor() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    updateInstalledAddonIdentifiers();
                } catch (RuntimeException ignored) {
                }
            }
        };
    }

    /**
     * Update the cache.
     */
    private static void updateInstalledAddonIdentifiers() {
        // Only identifiers are fetched on each poll. The full add-on list is built only when they
        // differ from the cache.
        Set <String> installedAddonIdentifiers = getIdentifiersForInstalledAddons(AddOnManagerImplementers.INSTANCE.get());
        //check whether the installed addons have changed
        if (installedAddonsChanged(installedAddonIdentifiers)) {
            // Get install addons from AddOnManagerImplementers
            Collection<InstalledAddon> installedAddons = AddOnUtils.getInstalledAddons(AddOnManagerImplementers.INSTANCE.get());
            InstalledAddOnsCache cache = InstalledAddOnsCache.getInstance();
            cache.setCacheAndUpdateObservers(installedAddons);
        }
    }

    /**
     * Check if the installed addon identifiers in the cache and latest list of identifiers are equal.
     * @return boolean
     *     boolean value to indicate whether installed addon identifiers have changed.
     */
    static boolean installedAddonsChanged(Set<String> installedAddonIdentifiers) {
        Set<String> identifiersOfInstalledAddonsFromCache = extractInstallationIdentifiersFromInstalledAddons(
            InstalledAddOnsCache.getInstance().getInstalledAddonCollection());
        // Compares identifier sets only, so an add-on whose details change under the same
        // identifier does not count as a change.
        return !(installedAddonIdentifiers.equals(identifiersOfInstalledAddonsFromCache));
    }

    /**
     * Extracts installation identifiers from a collection of {@link InstalledAddon}.
     * @param installedAddons
     *     A collection of installed add-ons.
     * @return
     *     The set of unique installation identifiers corresponding to installed add-on.
     */
    static Set<String> extractInstallationIdentifiersFromInstalledAddons(Collection<InstalledAddon> installedAddons) {
        Set<String> installationIdentifiers = new HashSet<String>();
        for(InstalledAddon installedAddon : installedAddons) {
            String identifier = installedAddon.getInstallationIdentifier();
            // Entries with an empty identifier are left out of the comparison.
            if (!identifier.equals("")) {
                installationIdentifiers.add(identifier);
            }
        }
        return installationIdentifiers;
    }
}
