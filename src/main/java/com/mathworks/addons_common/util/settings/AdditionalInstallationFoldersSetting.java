/*
 * Reads and writes the user setting that lists extra add-on installation folders, stored as an
 * array of path strings. Reading resolves each entry to its real path and silently drops entries
 * that no longer exist. Writing normalizes the paths, checks that each one is a directory, and
 * stores them at user level. Adding merges the new folders with the stored ones and writes them
 * back.
 */
package com.mathworks.addons_common.util.settings;

import com.mathworks.mvm.exec.MvmExecutionException;
import com.mathworks.services.settings.SettingException;
import com.mathworks.services.settings.SettingLevel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Setting encapsulating "additional installation folders" for add-ons content.
 *
 */
public final class AdditionalInstallationFoldersSetting {

    private static final String ADDITIONAL_INSTALLATION_FOLDERS = "AdditionalInstallationFolders";

    private AdditionalInstallationFoldersSetting() {
    }

    /**
     * @return The additional installation folders. Paths, if valid, include pointers to their real folder
     *         (resolving symbolic links).
     */
    public static Collection<Path> getFolders() throws SettingException, MvmExecutionException, InterruptedException, IOException {
        final String[] folderStrings = AddOnsSettingsUtils.getSetting(String[].class, ADDITIONAL_INSTALLATION_FOLDERS).get();
        final Set<Path> paths = new LinkedHashSet<>();
        for (String folderString : folderStrings) {
            // Empty entries are skipped because an empty string would resolve to the current
            // working directory.
            if (folderString.isEmpty()) {
                continue;
            }
            try {
                final Path folderPath = Paths.get(folderString);
                // toRealPath follows symbolic links and throws if the path does not exist, so
                // stale folders fall into the catch block. The LinkedHashSet keeps the stored
                // order and merges entries that resolve to the same folder.
                paths.add(folderPath.toRealPath());
            } catch (IOException ignored) {
                // Exception to filter out non-existing (outdated) folders.
            }
        }
        return paths;
    }

    /**
     * @param folders Additional installation folders
     */
    public static void setFolders(Collection<Path> folders) throws SettingException, IOException {
        final Set<Path> paths = convertToSet(folders);
        for (Path path : paths) {
            // Every path is checked before anything is written, so one bad folder leaves the
            // stored setting unchanged.
            if (!Files.isDirectory(path)) {
                throw new IllegalArgumentException(path+" must be a directory.");
            }
        }
        final String[] folderStrings = new String[paths.size()];
        final Path[] pathArray = paths.toArray(new Path[paths.size()]);
        for (int i = 0; i < pathArray.length; i++) {
            folderStrings[i] = pathArray[i].toString();
        }
        AddOnsSettingsUtils.getSetting(String[].class, ADDITIONAL_INSTALLATION_FOLDERS).set(folderStrings, SettingLevel.USER);
    }

    private static Set<Path> convertToSet(Collection<Path> folders) throws IOException {
        final Set<Path> result = new LinkedHashSet<>();
        for (Path folder : folders) {
            // NOFOLLOW_LINKS keeps symbolic links as they are, unlike getFolders. This call also
            // throws IOException for a path that does not exist.
            final Path realPath = folder.toRealPath(LinkOption.NOFOLLOW_LINKS);
            result.add(realPath);
        }
        return result;
    }

    /**
     * @param folders Folders to be added to the settings.
     */
    public static void addFolders(Collection<Path> folders) throws InterruptedException, MvmExecutionException, SettingException, IOException {
        final Collection<Path> knownSearchPaths = getFolders();
        // This adds to the caller's collection, so it must be modifiable. New folders come first,
        // and duplicates collapse in convertToSet.
        folders.addAll(knownSearchPaths);
        setFolders(folders);
    }
}
