/*
 * Static helpers that each build an intent from string resources and start it from the given
 * activity. Share and contact go through a chooser, while rate opens the store link directly.
 * Every store link is STORE_URL followed by the app's package name.
 */
package com.dranotec.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dranotec.android.R;

/**
 * Intents that leave the app: share a text, open the app's store page, write an e-mail.
 */
public class Utils {

    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    public static void shareApp(Activity activity) {
        // The default share text is share_text, a space, then the store link for this package.
        shareApp(activity, activity.getString(R.string.share_text) + " " + STORE_URL
                + activity.getPackageName());
    }

    public static void shareApp(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(STORE_URL + activity.getPackageName())));
    }

    /**
     * ACTION_SENDTO with a mailto URI offers only apps that handle mail, and the subject is set to
     * the app name.
     */
    public static void sendContact(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.pref_contact)));
    }
}
