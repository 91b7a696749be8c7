/*
 * Base for screens that share a toolbar with a custom title view. onCreate runs a fixed order: it
 * sets the subclass layout, logs a Firebase view event, binds the toolbar and title, and then
 * calls loadFragment, so subclasses can rely on both views being bound while loading. The home
 * button closes the activity, and the base context is passed through LocaleHelper.onAttach before
 * use.
 */
package com.dranotec.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranotec.android.R;
import com.dranotec.android.utils.LocaleHelper;

/**
 * Subclasses supply the layout and load their fragment; the layout must contain dranotec_toolbar and
 * title.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static String INTENT_EXTRA_GAME = "dranotec.game";
    public static String INTENT_EXTRA_SENTENCE = "dranotec.sentence";
    public static String INTENT_EXTRA_LIBRARY = "dranotec.library";


    private Toolbar toolbar;
    private TextView customTitle;

    public abstract int getLayoutId();

    public abstract void loadFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initActionBar, because findViewById can only find the toolbar and title
        // once the layout is set.
        setContentView(getLayoutId());
        logEvent();
        initActionBar();
        loadFragment();
    }

    //FIREBASE
    private void logEvent() {
        Bundle bundle = new Bundle();
        // getLocalClassName tells apart which subclass was opened in the logged event.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getLocalClassName());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Activity opened");
        DranotecApp.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    private void initActionBar() {
        toolbar = findViewById(R.id.dranotec_toolbar);
        setSupportActionBar(toolbar);
        customTitle = findViewById(R.id.title);
        ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar) {
            // Shows the up arrow; its click arrives as android.R.id.home in onOptionsItemSelected.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
    }

    public void centerTitleWhenNoActionButton() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) customTitle.getLayoutParams();
        // Sets a right margin of one action bar height and zero on the other sides, replacing any
        // margins the layout had; customTitle must already be bound.
        marginLayoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.app_action_bar_height), 0);
        customTitle.setLayoutParams(marginLayoutParams);
    }

    public void setCustomTitle(int resId) {
        customTitle.setText(resId);
    }

    public void setCustomTitle(String title) {
        customTitle.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The activity finishes, and the event still passes on to the superclass, whose result
            // is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
