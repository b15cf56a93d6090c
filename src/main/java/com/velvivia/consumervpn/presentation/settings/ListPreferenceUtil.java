package com.velvivia.consumervpn.presentation.settings;

import androidx.preference.ListPreference;

/**
 * Selects a ListPreference entry by its value.
 */
public final class ListPreferenceUtil {
    public static final void setSelectedValue(ListPreference listPreference, String value) {
        selectValue(listPreference, value);
    }

    // Falls back to the first entry when the value is not among the entries
    private static final void selectValue(ListPreference listPreference, String value) {
        int index;
        index = listPreference.findIndexOfValue(value);

        // findIndexOfValue gives -1 when the value is not among the entries.
        if (index == -1) {
            index = 0;
        }

        listPreference.setValueIndex(index);
    }
}
