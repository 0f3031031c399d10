/*
 * Shows the app's preference screen, inflated from the settings XML resource in onCreate.
 * PreferenceFragment saves changed values to the default shared preferences.
 */
package com.dorrotec.vkvoicestickers.fragment.menu;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.annotation.Nullable;

import com.dorrotec.vkvoicestickers.R;

public class SettingsFragment extends PreferenceFragment {

    private static final int LAYOUT = R.xml.settings;

    public static final String TAG = "Settings";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(LAYOUT);
    }
}
