package com.mathworks.services.settings;

/**
 * Stands in for the host application's settings error.
 */
public final class SettingException extends Exception {
}
