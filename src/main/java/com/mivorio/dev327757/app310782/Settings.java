/*
 * A preference screen whose only content is added by Analytics.addAnalyticsPreference once the
 * base onCreate has run.
 */
package com.mivorio.dev327757.app310782;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The settings screen: the analytics preference.
 */
public class Settings extends SherlockPreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.addAnalyticsPreference(this);
    }
}
