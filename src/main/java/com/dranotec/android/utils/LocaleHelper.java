package com.dranotec.android.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.dranotec.android.ui.DranotecPreferences;

import java.util.Locale;

/**
 * Wraps a context so that its resources speak the language saved by DranotecPreferences.
 */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        Locale locale = new Locale(new DranotecPreferences(context).getLanguage());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
