/*
 * Shows the preference screen defined in R.xml.preferences and wires its entries. Three click
 * entries pass the host activity to Utils helpers, and the language list keeps its value in
 * DranotecPreferences. A language change stores the new code, logs an analytics event and then
 * relaunches the app. The relaunch starts the launch activity in a new task and then ends the
 * current process.
 */
package com.dranotec.android.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.dranotec.android.R;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.DranotecPreferences;
import com.dranotec.android.utils.Utils;

public class SettingsFragment extends PreferenceFragment {

    /**
     * Read when the fragment is constructed, so DranotecApp.get() must already return the running
     * app before newInstance is called.
     */
    private DranotecPreferences preferences = DranotecApp.get().getPreferences();

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be inflated first; findPreference in initFields looks up keys in
        // this hierarchy and would find nothing before it exists.
        addPreferencesFromResource(R.xml.preferences);
        initFields();
    }

    private void initFields() {
        findPreference("pref_share_app").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Utils.shareApp(getActivity());
                return true;
            }
        });
        findPreference("pref_rate_app").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Utils.rateApp(getActivity());
                return true;
            }
        });
        findPreference("pref_contact").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Utils.sendContact(getActivity());
                return true;
            }
        });
        ListPreference languagePreference = (ListPreference) findPreference("pref_language");
        // The list shows the stored language rather than whatever value the framework last
        // persisted for this key.
        languagePreference.setValue(preferences.getLanguage());
        languagePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                ListPreference listPreference = (ListPreference) preference;
                // The index of the chosen value among the entry values is then used to read
                // R.array.language_codes, so both arrays must list languages in the same order.
                int index = listPreference.findIndexOfValue((String) newValue);
                preferences.updateLanguage(getLanguageAtPosition(index));
                DranotecApp.getFirebaseAnalytics().logEvent("ChangeIdiom", null);
                restartApp();
                return true;
            }
        });
    }

    private void restartApp(){
        Context context = getActivity().getBaseContext();
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
        // NEW_TASK is needed because the launch intent is sent from a context that is about to
        // die, and CLEAR_TOP drops any activities above the launch activity in that task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The launch request must be sent before the process is killed
        startActivity(launchIntent);
        getActivity().finish();
        // Ends the process, so the return true in the change listener is never reached once
        // restartApp runs.
        System.exit(0);
    }

    private String getLanguageAtPosition(int position){
        return getResources().getStringArray(R.array.language_codes)[position];
    }

}
