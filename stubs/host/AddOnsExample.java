package host;

import com.mathworks.addons_common.InstalledAddon;
import com.mathworks.addons_common.notificationframework.InstalledAddOnsCache;
import com.mathworks.addons_common.util.settings.AdditionalInstallationFoldersSetting;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Observer;

/**
 * Example that does the host application's part: adds the folders given as arguments, then prints
 * the installed add-ons each time they change, until a line is entered or standard input ends.
 */
public final class AddOnsExample {

    private AddOnsExample() {
    }

    /**
     * @param args Folders to add.
     */
    public static void main(String[] args) throws Exception {
        final List<Path> folders = new ArrayList<>();
        for (String arg : args) {
            folders.add(Paths.get(arg));
        }
        AdditionalInstallationFoldersSetting.addFolders(folders);
        System.out.println("Additional installation folders: " + AdditionalInstallationFoldersSetting.getFolders());

        final Observer observer = (cache, installedAddons) -> {
            System.out.println("Installed add-ons:");
            for (Object installedAddon : (Collection<?>) installedAddons) {
                System.out.println("  " + ((InstalledAddon) installedAddon).getInstallationIdentifier());
            }
        };
        InstalledAddOnsCache.getInstance().addObserver(observer);
        System.out.println("Watching for changes; press Enter to stop.");
        System.in.read();
        InstalledAddOnsCache.getInstance().deleteObserver(observer);
    }
}
