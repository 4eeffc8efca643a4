package com.mathworks.addons_common;

/**
 * An installed add-on.
 */
public final class InstalledAddon {
    private final String installationIdentifier;

    /**
     * @param installationIdentifier Identifier of this add-on's installation.
     */
    public InstalledAddon(String installationIdentifier) {
        this.installationIdentifier = installationIdentifier;
    }

    /**
     * @return Identifier of this add-on's installation.
     */
    public String getInstallationIdentifier() {
        return installationIdentifier;
    }
}
