/*
 * Keeps a round counter, the set of purchases and a language code in SharedPreferences.
 * increaseRound also logs Firebase milestone events. isPurchased reports whether any purchase is
 * stored at all, whichever one it is.
 */
package com.dranotec.android.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Wrapper over the private "DranotecPrefs" store; every write uses commit, so it finishes before the
 * method returns.
 */
public class DranotecPreferences {

    private SharedPreferences settings;

    public DranotecPreferences(Context context) {
        settings = context.getSharedPreferences("DranotecPrefs", Context.MODE_PRIVATE);
    }

    //Rounds
    public void increaseRound() {
        FirebaseAnalytics firebaseAnalytics = DranotecApp.getFirebaseAnalytics();
        int currentRound = settings.getInt("numRounds", 0);
        // The check uses the count before the increment, so the "RoundsTwenty" event fires on the
        // call that moves the count from 20 to 21; counts not listed log nothing.
        switch (currentRound) {
            case 20:
                firebaseAnalytics.logEvent("RoundsTwenty", null);
                break;
            case 50:
                firebaseAnalytics.logEvent("RoundsFifty", null);
                break;
            case 100:
                firebaseAnalytics.logEvent("RoundsHundred", null);
                break;
            case 200:
                firebaseAnalytics.logEvent("RoundsTwoHundred", null);
                break;
        }
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("numRounds", currentRound + 1);
        editor.commit();
    }

    // PURCHASES

    public void updatePurchases(Set<String> purchases) {
        SharedPreferences.Editor editor = settings.edit();
        // Replaces the whole stored set; storing an empty set makes isPurchased return false.
        editor.putStringSet("purchases", purchases);
        editor.commit();
    }

    public void addPurchase(String purchase) {
        // A null result means nothing is stored yet, so a new set is started.
        Set<String> purchases = settings.getStringSet("purchases", null);
        if (purchases == null) {
            purchases = new HashSet<>();
        }
        purchases.add(purchase);
        SharedPreferences.Editor editor = settings.edit();
        editor.putStringSet("purchases", purchases);
        editor.commit();
    }

    public boolean isPurchased() {
        Set<String> purchases = settings.getStringSet("purchases", null);
        // Any non-empty set counts, whatever SKUs it holds.
        return purchases != null && !purchases.isEmpty();
    }

    // LANGUAGE

    public void updateLanguage(String language) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("language", language);
        editor.commit();
    }

    public String getLanguage() {
        // Falls back to the device's default locale language when none has been saved.
        return settings.getString("language", Locale.getDefault().getLanguage());
    }
}
