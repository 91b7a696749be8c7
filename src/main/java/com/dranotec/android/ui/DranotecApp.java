/*
 * Application class that builds process-wide objects in onCreate and exposes them through getters:
 * the app context, DataHelper, Firebase analytics, the preferences wrapper and a responsible-use
 * flag. The static getters return null until onCreate has run. Billing is a field initializer that
 * takes the Application itself. The responsible-use flag lives only in memory, so every new
 * process starts with it false.
 */
package com.dranotec.android.ui;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranotec.android.db.DataHelper;
import com.dranotec.android.utils.LocaleHelper;

import io.fabric.sdk.android.Fabric;

import org.solovyev.android.checkout.Billing;

public class DranotecApp extends Application {


    private static Context context;
    private static DranotecApp instance;

    private static FirebaseAnalytics firebaseAnalytics;
    private final Billing billing = new Billing(this, new Billing.DefaultConfiguration() {
        @Override
        public String getPublicKey() {
            return "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        }
    });

    private static DranotecPreferences preferences;

    private static DataHelper dataHelper;

    private static boolean responsibleUseShown;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        dataHelper = new DataHelper();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Fabric.with(this, new Crashlytics());
        // Shared by every caller of getPreferences; the preferences class reads the analytics
        // instance set above through the static getter.
        preferences = new DranotecPreferences(this);
        responsibleUseShown = false;

    }

    @Override
    protected void attachBaseContext(Context base) {
        // The application's base context goes through LocaleHelper.onAttach, as the activities'
        // contexts do.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public static DataHelper getDataHelper() {
        return dataHelper;
    }

    public static Context getAppContext() {
        return context;
    }

    public static DranotecApp get() {
        return instance;
    }

    public Billing getBilling() {
        return billing;
    }

    public DranotecPreferences getPreferences() {
        return preferences;
    }

    public static boolean isResponsibleUseShown() {
        return responsibleUseShown;
    }

    /**
     * Only sets the flag to true; nothing here clears it, apart from onCreate in a new process.
     */
    public static void setResponsibleUseShown() {
        responsibleUseShown = true;
    }

}
