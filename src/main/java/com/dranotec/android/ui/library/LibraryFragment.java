/*
 * Shows the library screen: a grid of LibraryItems built from parallel resource arrays and each
 * game's lists from DataHelper, with three ids left out. initFields builds two listeners. They are
 * passed to LibraryAdapter and from there to every inner LibraryListsAdapter. LibraryListener
 * opens the new-list dialog and reloads the grid after a list is created. LibraryActionBarListener
 * drives a contextual action mode. That mode's ActionBarCallback holds the selected LibraryLists:
 * a long press toggles a list, and the delete action removes the selected lists from the database.
 * The actionMode field, the callback's selection and the adapter are state shared by these paths,
 * and onResume reloads everything.
 */
package com.dranotec.android.ui.library;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dranotec.android.R;
import com.dranotec.android.db.DataHelper;
import com.dranotec.android.model.LibraryItem;
import com.dranotec.android.model.LibraryList;
import com.dranotec.android.ui.BaseFragment;
import com.dranotec.android.ui.MainActivity;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.dialogs.NewListDialogFragment;
import com.dranotec.android.ui.views.SpaceItemDecoration;

import java.util.ArrayList;

public class LibraryFragment extends BaseFragment {

    private static final String TAG = LibraryFragment.class.getSimpleName();
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private LibraryAdapter adapter;
    private ActionMode actionMode;
    private ActionBarCallback actionBarCallback;
    private LibraryFragment.LibraryActionBarListener libraryActionBarListener;
    private LibraryFragment.LibraryListener libraryListener;
    /**
     * Used by the delete action; getLibrary fetches its own local reference instead.
     */
    private DataHelper dataHelper = DranotecApp.getDataHelper();

    public LibraryFragment() {
    }

    public static LibraryFragment newInstance() {
        return new LibraryFragment();

    }

    @Override
    public int getIdView() {
        return R.layout.fragment_library;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity must be a MainActivity, or this cast throws.
        MainActivity activity = (MainActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        TextView titleTextView = toolbar.findViewById(R.id.titleToolbar);
        titleTextView.setText(R.string.library_title);
        // Runs in onViewCreated, which precedes onResume, so the adapter exists when onResume
        // calls updateLibraryContent.
        initFields();
    }

    private void initFields() {
        libraryListener = new LibraryListener() {
            @Override
            public void onCreateNewLibrary(String libraryId) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment previousLibraryDialogFragment = getFragmentManager().findFragmentByTag(TAG);
            /*
            * Evitar abrir mas de un dialog
            * */
                if (previousLibraryDialogFragment != null) transaction.remove(previousLibraryDialogFragment);
                transaction.addToBackStack(null);
                NewListDialogFragment newLibraryDialog = NewListDialogFragment.newInstance(libraryId);
                // The dialog receives this same listener, so its callback after creation reaches
                // onCreatedNewLibrary below.
                newLibraryDialog.setLibraryListener(libraryListener);
                newLibraryDialog.show(transaction, TAG);
            }

            @Override
            public void onCreatedNewLibrary(LibraryItem libraryItem) {
                // The whole grid is rebuilt from resources and the database rather than inserting
                // the given item.
                adapter.onLibraryAdded(getLibrary());

            }
        };
        int spacingMultiplier = getResources().getInteger(R.integer.spacing_multiplier);
        int spacingInSmallPixels = getResources().getDimensionPixelSize(R.dimen.item_spacing_small);
        int numberOfColumns = getResources().getInteger(R.integer.column_count);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), numberOfColumns, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        actionBarCallback = new ActionBarCallback();
        libraryActionBarListener = new LibraryFragment.LibraryActionBarListener() {
            @Override
            public void onSelectedLibrary(LibraryList libraryList) {
                // Only the first selection starts the mode; later long presses reuse it until it
                // ends and the field is reset to null.
                if (actionMode == null) {
                    actionMode = toolbar.startActionMode(actionBarCallback);
                }
                actionBarCallback.updateNumberElements(libraryList);
            }

            @Override
            public boolean isSelectedLibrary(LibraryList libraryList) {
                // Inner adapters ask this on each bind, so a card's check mark follows the
                // callback's set; contains depends on LibraryList equality.
                return actionBarCallback.libraryLists.contains(libraryList);
            }
        };

        // Added in initFields, which runs once per view creation, so the grid spacing is not
        // stacked on rebinds.
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInSmallPixels, spacingMultiplier));
        adapter = new LibraryAdapter(getActivity(), libraryActionBarListener, libraryListener, getLibrary());
        recyclerView.setAdapter(adapter);
    }

    private ArrayList<LibraryItem> getLibrary() {
        // The three arrays are matched by index, so ids and colours must be at least as long as
        // the names.
        String[] libraryNames = getResources().getStringArray(R.array.game_names);
        String[] libraryIds = getResources().getStringArray(R.array.games);
        int[] libraryColors = getResources().getIntArray(R.array.game_colors);

        ArrayList<LibraryItem> libraryItems = new ArrayList<>();
        // counter rises for every name, hidden or not, keeping the indexes aligned: if index 1 is
        // hidden, index 2 still takes libraryIds[2] and libraryColors[2].
        int counter = 0 ;

        DataHelper dataHelper = DranotecApp.getDataHelper();
        for (String libraryName : libraryNames) {

            String id = libraryIds[counter];
            /*
             * Hidden temarios de cocktail, cocktailhot y bottle en library fragment
             */
            if (!(id.equals("cocktail") || id.equals("cocktailhot") || id.equals("bottle"))) {
                LibraryItem item = new LibraryItem();
                item.name = libraryName;
                item.id = id;
                item.color = libraryColors[counter];
                // Each shown game's lists come fresh from the database on every call.
                item.libraryLists = dataHelper.getGameLists(id);
                libraryItems.add(item);
            }
            counter++;
        }
        return libraryItems;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so that data changed while the fragment was paused shows up.
        adapter.updateLibraryContent(getLibrary());
    }

    /**
     * Inner adapters call onSelectedLibrary on a long press and isSelectedLibrary on each bind.
     */
    interface LibraryActionBarListener {
        void onSelectedLibrary(LibraryList libraryList);

        boolean isSelectedLibrary(LibraryList libraryList);
    }

    /**
     * onCreateNewLibrary comes from a card's footer tap; onCreatedNewLibrary comes back from
     * NewListDialogFragment.
     */
    public interface LibraryListener {
        void onCreateNewLibrary(String libraryId);

        void onCreatedNewLibrary(LibraryItem libraryItem);
    }

    private class ActionBarCallback implements ActionMode.Callback {

        /**
         * The current selection; the check marks and the mode title are both derived from it.
         */
        private ArrayList<LibraryList> libraryLists = new ArrayList<>();

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            MenuInflater inflater = actionMode.getMenuInflater();
            inflater.inflate(R.menu.menu_delete_lists, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // The title is formatted with the selection count, for example with 2 after two lists
            // were long-pressed.
            actionMode.setTitle(DranotecApp.getAppContext().getString(R.string.library_lists_selected,
                    libraryLists.size()));
            // Returning false tells the framework that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Clean and delete the elements, the user has selected them to eliminate
            dataHelper.deleteLists(libraryLists);
            // Ends the mode through the fragment's field rather than the mode argument; the
            // deletion has already run, so the reload below no longer shows the removed lists.
            actionMode.finish();
            adapter.updateLibraryContent(getLibrary());
            actionMode = null;
            libraryLists.clear();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Back or the close button end the mode too, so the selection and its marks are
            // dropped and the next long press starts a new mode.
            libraryLists.clear();
            LibraryFragment.this.actionMode = null;
            // Rebinding the outer cards builds new inner adapters, and their binds read the
            // now-empty set, which hides every mark.
            adapter.notifyDataSetChanged();
        }

        /**
         * Toggles membership, relying on LibraryList equality by id. An empty selection ends the
         * mode and resets the lists.
         */
        void updateNumberElements(LibraryList libraryList) {
            // Example: a long press on list A adds it; a second long press on A removes it, the
            // set is empty and the mode ends.
            if (libraryLists.contains(libraryList))
                libraryLists.remove(libraryList);
            else
                libraryLists.add(libraryList);
            if (libraryLists.isEmpty()) {
                actionMode.finish();
                restartLists();
            } else actionMode.setTitle(getString(R.string.library_lists_selected, libraryLists.size()));
        }

        private void restartLists() {
            libraryLists.clear();
            // A new adapter rather than a refresh, so every card and inner list is built again
            // with no marks; actionMode is then cleared for the next long press.
            adapter = new LibraryAdapter(getActivity(), libraryActionBarListener, libraryListener, getLibrary());
            recyclerView.setAdapter(adapter);
            actionMode = null;
        }
    }
}
