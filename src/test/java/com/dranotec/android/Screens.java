package com.dranotec.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps a user takes through the app's screens, for the tests. */
final class Screens {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the package's launch intent names, as a launcher does. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(intent);
    }

    /** Starts the activity that an intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> activityClass = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** The text that a text view of the screen shows. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Turns the main screen to a tab of its bottom navigation. */
    static Activity tab(Activity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.moreSectionsView)).setSelectedItemId(itemId);
        idle();
        return main;
    }

    /** The intent of the activity that this one started last. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lays the list out around a row and returns the row's view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The titles of the list's shown rows whose check mark shows. */
    static List<String> checkedRows(RecyclerView list, int titleId, int checkId) {
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(checkId).getVisibility() == View.VISIBLE) {
                checked.add(((TextView) child.findViewById(titleId)).getText().toString());
            }
        }
        return checked;
    }

    /**
     * Marks the first row with a long press, scrolls to the last row and back, and gives the
     * checked titles shown at the end and then at the start.
     */
    static List<List<String>> checkedAfterScrolling(RecyclerView list, int titleId, int checkId) {
        row(list, 0).performLongClick();
        row(list, list.getAdapter().getItemCount() - 1);
        List<String> atEnd = checkedRows(list, titleId, checkId);
        row(list, 0);
        return Arrays.asList(atEnd, checkedRows(list, titleId, checkId));
    }

    /** Taps a game of the games tab and opens the screen it starts. */
    static <T extends Activity> T openGame(Activity main, String gameId) throws Exception {
        int position = Arrays.asList(main.getResources().getStringArray(R.array.games)).indexOf(gameId);
        row((RecyclerView) main.findViewById(R.id.recyclerView), position).performClick();
        return open(started(main));
    }

    /** The edit fields of a dialog or screen, in order. */
    static List<EditText> editTexts(View view) {
        List<EditText> found = new ArrayList<>();
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(editTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Fills the edit fields of the dialog on top and presses its OK button. */
    static void answerDialog(String... texts) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<EditText> fields = editTexts(dialog.getWindow().getDecorView());
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The shown text view that holds the text, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view whose text is the given one, such as an action mode's item. */
    static boolean clickText(View view, String text) {
        TextView found = findText(view, text);
        return found != null && found.performClick();
    }

    /** Runs the main looper until the condition holds, for answers from other threads. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Writes what the activity's window shows to target/NAME. */
    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
