package host;

import com.mathworks.addons_common.AddonManager;
import com.mathworks.addons_common.InstalledAddon;
import com.mathworks.addons_common.util.settings.AdditionalInstallationFoldersSetting;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Stands in for the host application's add-on managers: the installed add-ons are the subfolders
 * of the additional installation folders, each identified by its path.
 */
public final class FolderAddonManager implements AddonManager {

    @Override
    public Collection<String> getInstallationIdentifiers() {
        final Collection<String> identifiers = new ArrayList<>();
        try {
            for (Path folder : AdditionalInstallationFoldersSetting.getFolders()) {
                try (DirectoryStream<Path> subfolders = Files.newDirectoryStream(folder, Files::isDirectory)) {
                    for (Path subfolder : subfolders) {
                        identifiers.add(subfolder.toString());
                    }
                } catch (IOException unreadable) {
                    // A folder that cannot be read is skipped.
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return identifiers;
    }

    @Override
    public Collection<InstalledAddon> getInstalledAddons() {
        final Collection<InstalledAddon> installedAddons = new ArrayList<>();
        for (String identifier : getInstallationIdentifiers()) {
            installedAddons.add(new InstalledAddon(identifier));
        }
        return installedAddons;
    }
}
