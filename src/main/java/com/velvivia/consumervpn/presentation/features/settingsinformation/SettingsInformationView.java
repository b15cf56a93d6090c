/*
 * Callback the presenter uses to ask the screen to open settings.
 */
package com.velvivia.consumervpn.presentation.features.settingsinformation;

public interface SettingsInformationView {

    void navigateToSettings();

}
