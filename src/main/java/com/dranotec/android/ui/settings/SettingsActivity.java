/*
 * Hosts the settings screen: onCreate sets and centres the title, and the overrides of
 * BaseActivity supply the layout and put a fresh SettingsFragment into that layout's container.
 */
package com.dranotec.android.ui.settings;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.dranotec.android.R;
import com.dranotec.android.ui.BaseActivity;

public class SettingsActivity extends BaseActivity {

    private static final String TAG = SettingsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle(R.string.settings_title);
        centerTitleWhenNoActionButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void loadFragment() {
        SettingsFragment settingsFragment = SettingsFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace removes whatever fragment already sits in R.id.container, so repeated calls swap
        // the settings fragment rather than stacking copies; the tag is this activity's simple
        // class name.
        transaction.replace(R.id.container, settingsFragment, TAG);
        transaction.commit();
    }

}
