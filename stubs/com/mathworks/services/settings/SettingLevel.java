package com.mathworks.services.settings;

/**
 * Stands in for the host application's setting levels.
 */
public enum SettingLevel {
    USER
}
