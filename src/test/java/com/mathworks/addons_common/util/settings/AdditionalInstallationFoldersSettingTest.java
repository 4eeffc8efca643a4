/*
 * Tests how the additional installation folders setting stores and reads folders. It checks the
 * order that addFolders gives, how getFolders resolves links and skips folders that no longer
 * exist, and that setFolders rejects a plain file.
 */
package com.mathworks.addons_common.util.settings;

import static com.mathworks.addons_common.util.settings.AdditionalInstallationFoldersSetting.getFolders;
import static com.mathworks.addons_common.util.settings.AdditionalInstallationFoldersSetting.setFolders;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public final class AdditionalInstallationFoldersSettingTest {
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void addFoldersPutsTheNewFoldersBeforeTheStoredOnes() throws Exception {
        final Path a = tmp.newFolder("a").toPath();
        final Path b = tmp.newFolder("b").toPath();
        // With [a] stored, adding [b] is expected to give [b, a], both in real-path form.
        setFolders(singletonList(a));
        AdditionalInstallationFoldersSetting.addFolders(new ArrayList<>(singletonList(b)));
        assertEquals(asList(b.toRealPath(), a.toRealPath()), new ArrayList<>(getFolders()));
    }

    @Test
    public void linksResolveOnceDeletedFoldersAreSkippedAndAFileIsRejected() throws Exception {
        final Path real = tmp.newFolder("real").toPath();
        final Path link = Files.createSymbolicLink(tmp.getRoot().toPath().resolve("link"), real);
        final Path deleted = tmp.newFolder("deleted").toPath();
        final Path file = tmp.newFile("file").toPath();
        // link and real name the same folder, so one entry is expected after resolving. deleted is
        // removed after it is stored and is expected to be skipped when read.
        setFolders(asList(link, real, deleted));
        Files.delete(deleted);
        assertEquals(singletonList(real.toRealPath()), new ArrayList<>(getFolders()));

        // A list holding a file is expected to be rejected whole, leaving the stored folders as
        // they were.
        assertThrows(IllegalArgumentException.class, () -> setFolders(asList(real, file)));
        assertEquals(singletonList(real.toRealPath()), new ArrayList<>(getFolders()));
    }
}
