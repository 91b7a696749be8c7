/*
 * Shows the sentences stored for one library list and lets the user select several of them for
 * deletion through a toolbar action mode. onViewCreated reads the list from the arguments, loads
 * its sentences from the DataHelper and gives the adapter a listener for selecting, clicking and
 * querying a sentence. The inner ActionBarCallback owns the current selection. The listener starts
 * the action mode on the first selection and asks the callback whether a sentence is selected.
 * Deleting, or leaving the action mode, reloads the sentences and installs a new adapter.
 */
package com.dranotec.android.ui.library;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dranotec.android.R;
import com.dranotec.android.db.DataHelper;
import com.dranotec.android.model.LibraryList;
import com.dranotec.android.ui.BaseActivity;
import com.dranotec.android.ui.BaseFragment;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.views.SentenceItemDecoration;

import java.util.ArrayList;

public class LibrarySentencesFragment extends BaseFragment {


    private LibraryList libraryList;
    private LibrarySentencesAdapter adapter;

    @Bind(R.id.library_sentences_recyclerview) RecyclerView recyclerView;
    @Bind(R.id.no_library_sentences_container) View noSentencesContainer;
    private Toolbar toolbar;
    private ActionBarCallback actionBarCallback;
    /**
     * Non-null only while the selection action mode is showing; the listener checks for null to
     * decide whether to start a new one.
     */
    private ActionMode actionMode;
    private LibrarySentencesListener librarySentencesListener;
    private DataHelper dataHelper;


    public LibrarySentencesFragment(){

    }

    /**
     * The list travels in the argument bundle, so onViewCreated reads it back under the same key.
     */
    public static LibrarySentencesFragment newInstance(LibraryList libraryList) {
        LibrarySentencesFragment fragment = new LibrarySentencesFragment();
        Bundle args = new Bundle();
        args.putParcelable(BaseActivity.INTENT_EXTRA_LIBRARY, libraryList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataHelper = DranotecApp.getDataHelper();
        libraryList = getArguments().getParcelable(BaseActivity.INTENT_EXTRA_LIBRARY);
        ArrayList<String> sentencesInList = DranotecApp.getDataHelper().getSentencesInList(libraryList.id);
        // The empty-state view is visible only when the list has 0 sentences; otherwise it is
        // gone.
        noSentencesContainer.setVisibility(sentencesInList.isEmpty() ? View.VISIBLE : View.GONE);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        int largeMargin = getResources().getDimensionPixelSize(R.dimen.sentence_large_margin);
        recyclerView.addItemDecoration(new SentenceItemDecoration(largeMargin));

        toolbar = ((BaseActivity)getActivity()).getToolbar();
        actionBarCallback = new ActionBarCallback();
        librarySentencesListener = new LibrarySentencesListener() {
            @Override
            public void onSentenceSelected(String s) {
                // Only the first selection starts the action mode; later selections reuse it, so
                // the count in the title keeps growing.
                if(actionMode == null){
                    actionMode = toolbar.startActionMode(actionBarCallback);
                }
                // Runs after actionMode is set, because updateNumberElements calls finish or
                // setTitle on it.
                actionBarCallback.updateNumberElements(s);
            }

            @Override
            public void onSentenceClicked(String s) {
                ((LibraryAddSentencesActivity)getActivity()).showSentenceDialog(s);
            }

            @Override
            public boolean isSentenceSelected(String s) {
                // The selection lives in the callback, so a sentence's check state comes from
                // there and not from the row views.
                return actionBarCallback.sentences.contains(s);
            }
        };
        adapter = new LibrarySentencesAdapter(librarySentencesListener, sentencesInList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getIdView() {
        return R.layout.fragment_library_details;
    }

    /**
     * Re-queries the stored sentences instead of editing the adapter's list. When the list ends up
     * empty, its selected flag is cleared and saved, so a list emptied by deletion is no longer
     * marked selected.
     */
    public void updateSentences() {
        ArrayList<String> sentencesInList = DranotecApp.getDataHelper().getSentencesInList(libraryList.id);
        noSentencesContainer.setVisibility(sentencesInList.isEmpty() ? View.VISIBLE : View.GONE);
        if(sentencesInList.isEmpty()){
            libraryList.selected = false;
            dataHelper.updateList(libraryList);
        }
        adapter.updateInfo(sentencesInList);
    }

    /**
     * Holds the selected sentences by value; String equality means two identical sentences count
     * as one selection.
     */
    private class ActionBarCallback implements ActionMode.Callback{
        ArrayList<String> sentences = new ArrayList<String>();

        @Override
        public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_delete_sentences, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode, Menu menu) {
            String modeTitle = DranotecApp.getAppContext().getString(R.string.library_sentences_selected, sentences.size());
            mode.setTitle(modeTitle);
            // Returns false because only the title changes, not the menu.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Deletes every selected sentence of this list in one call, then leaves the action
            // mode and reloads from storage; the selection is emptied last.
            dataHelper.deleteSentences(libraryList.id, sentences);
            actionMode.finish();
            actionMode = null;
            updateSentences();
            sentences.clear();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            restartSentences();
        }


        /**
         * Toggles one sentence, so selecting the same text twice removes it. Example: select A,
         * then B, and the title shows 2; deselect both, the count reaches 0, and the mode is
         * closed and the adapter rebuilt.
         */
        void updateNumberElements(String sentence) {
            if(sentences.contains(sentence)){
                sentences.remove(sentence);
            }else{
                sentences.add(sentence);
            }
            if(sentences.isEmpty()){
                actionMode.finish();
                restartSentences();
            }else{
                actionMode.setTitle(getString(R.string.library_sentences_selected, sentences.size()));
            }

        }

        /**
         * The local list shadows the selection field. The field is emptied first, then a fresh
         * adapter over the stored sentences replaces the old one, so no stale marks remain.
         */
        private void restartSentences() {
            sentences.clear();
            ArrayList<String> sentences = DranotecApp.getDataHelper().getSentencesInList(libraryList.id);
            adapter = new LibrarySentencesAdapter(librarySentencesListener, sentences);
            recyclerView.setAdapter(adapter);
            actionMode = null;
        }
    }
    interface LibrarySentencesListener{
        void onSentenceSelected(String s);
        void onSentenceClicked(String s);
        boolean isSentenceSelected(String s);
    }

}
