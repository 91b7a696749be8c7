/*
 * Hosts the sentences of one LibraryList, read from the launching intent, inside
 * LibrarySentencesFragment. It titles the screen with the list's name and offers a menu action
 * that opens NewSentenceDialogFragment for that list. The dialog and the fragment use different
 * tags, so the dialog lookup never finds the fragment.
 */
package com.dranotec.android.ui.library;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dranotec.android.R;
import com.dranotec.android.model.LibraryList;
import com.dranotec.android.ui.BaseActivity;
import com.dranotec.android.ui.dialogs.NewSentenceDialogFragment;

public class LibraryAddSentencesActivity extends BaseActivity {

    /**
     * Tag of the sentences fragment placed in R.id.content, kept apart from DIALOG_TAG.
     */
    private static final String TAG = LibraryAddSentencesActivity.class.getSimpleName();
    private static final String DIALOG_TAG = NewSentenceDialogFragment.class.getSimpleName();
    private LibraryList libraryList;

    @Override
    public void loadFragment() {
        Intent intent = getIntent();
        // libraryList is set only here, and onCreate and showSentenceDialog both read it.
        libraryList = intent.getParcelableExtra(BaseActivity.INTENT_EXTRA_LIBRARY);

        LibrarySentencesFragment fragment = LibrarySentencesFragment.newInstance(libraryList);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment, TAG);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_library_add_sentences;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs loadFragment to have already set libraryList during super.onCreate; otherwise
        // libraryList.name throws a NullPointerException.
        setCustomTitle(libraryList.name);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_sentence, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu action opens the dialog with an empty sentence and consumes the event; any
        // other item goes to the superclass.
        if (item.getItemId() == R.id.action_add_sentence) {
            showSentenceDialog("");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any dialog found under DIALOG_TAG is removed in the same transaction that shows the new one
     * under DIALOG_TAG, so the sentences fragment under TAG stays. The back stack entry lets Back
     * undo the whole transaction.
     */
    public void showSentenceDialog(String sentence) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment previousFragment = getFragmentManager().findFragmentByTag(DIALOG_TAG);
        if (previousFragment != null) {
            transaction.remove(previousFragment);
        }
        transaction.addToBackStack(null);
        NewSentenceDialogFragment newSentenceDialog = NewSentenceDialogFragment.newInstance(libraryList, sentence);
        newSentenceDialog.show(transaction, DIALOG_TAG);
    }
}
