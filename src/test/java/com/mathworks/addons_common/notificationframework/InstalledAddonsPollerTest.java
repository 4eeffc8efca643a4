/*
 * Tests how the poller feeds the installed add-ons cache. One test registers an observer, which
 * starts polling, then makes a subfolder in a folder added to the additional installation folders
 * setting and waits to be told of it. The other test checks how identifiers from several managers
 * are merged and compared with the cached add-ons.
 */
package com.mathworks.addons_common.notificationframework;

import static java.util.Arrays.asList;
import static java.util.Collections.singleton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mathworks.addons_common.AddonManager;
import com.mathworks.addons_common.InstalledAddon;
import com.mathworks.addons_common.util.settings.AdditionalInstallationFoldersSetting;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public final class InstalledAddonsPollerTest {
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    @Test
    @SuppressWarnings("unchecked")
    public void observerHearsOfANewSubfolder() throws Exception {
        // The temporary folder is resolved to its real path so the expected identifier is built
        // from the same resolved form the stored folders hold.
        final Path folder = tmp.getRoot().toPath().toRealPath();
        AdditionalInstallationFoldersSetting.addFolders(new ArrayList<>(singleton(folder)));
        final String expected = folder.resolve("addon").toString();
        // The latch starts at two, so the wait succeeds only after two notifications that include
        // the add-on. The observer throws each time, so the test expects polling to go on after an
        // observer fails.
        final CountDownLatch heard = new CountDownLatch(2);
        final Observer observer = (cache, installedAddons) -> {
            if (InstalledAddonsPoller.extractInstallationIdentifiersFromInstalledAddons(
                    (Collection<InstalledAddon>) installedAddons).contains(expected)) {
                heard.countDown();
                // A second subfolder makes the next poll see a change, so the observer is notified
                // again.
                folder.resolve("addon2").toFile().mkdir();
                throw new RuntimeException();
            }
        };
        InstalledAddOnsCache.getInstance().addObserver(observer);
        try {
            Files.createDirectory(folder.resolve("addon"));
            assertTrue(heard.await(5, TimeUnit.SECONDS));
        } finally {
            // Removing the observer in finally lets the cache stop the poller once no observer is
            // left, even when the assertion fails.
            InstalledAddOnsCache.getInstance().deleteObserver(observer);
        }
    }

    @Test
    public void identifiersCountOnceAndEmptyCachedOnesAreLeftOut() {
        // Managers giving a, b and b are expected to yield the set {a, b}, with the duplicate
        // counted once.
        assertEquals(new HashSet<>(asList("a", "b")),
            InstalledAddonsPoller.getIdentifiersForInstalledAddons(asList(manager("a", "b"), manager("b"))));

        // This replaces the shared cache's contents and notifies its observers. The cache then
        // holds a and an add-on with an empty identifier; the empty one is expected to be left
        // out, so {a} counts as unchanged and {a, b} as changed.
        InstalledAddOnsCache.getInstance().setCacheAndUpdateObservers(
            asList(new InstalledAddon("a"), new InstalledAddon("")));
        assertFalse(InstalledAddonsPoller.installedAddonsChanged(singleton("a")));
        assertTrue(InstalledAddonsPoller.installedAddonsChanged(new HashSet<>(asList("a", "b"))));
    }

    /**
     * These managers report identifiers only; getInstalledAddons returns null, so they suit only
     * the identifier path.
     */
    private static AddonManager manager(String... identifiers) {
        return new AddonManager() {
            @Override
            public Collection<String> getInstallationIdentifiers() {
                return asList(identifiers);
            }

            @Override
            public Collection<InstalledAddon> getInstalledAddons() {
                return null;
            }
        };
    }
}
