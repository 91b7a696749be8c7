/*
 * Text view that sets its typeface to fonts/dimbo.regular.ttf from the app assets in each
 * constructor through init, so layouts and code get the same font; each instance loads its own
 * Typeface.
 */
package com.dranotec.android.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class DranotecTextView extends TextView {

    public DranotecTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DranotecTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DranotecTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/dimbo.regular.ttf"));
    }
}
