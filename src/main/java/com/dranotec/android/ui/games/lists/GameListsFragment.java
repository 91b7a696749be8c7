/*
 * Builds a fragment that carries a Game in its arguments and, once its view exists, shows that
 * game's lists in a single-column vertical RecyclerView. newInstance must be used so the arguments
 * hold the Game that initFields reads back. The adapter gets the game's name for its header and
 * the lists that have sentences.
 */
package com.dranotec.android.ui.games.lists;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dranotec.android.R;
import com.dranotec.android.model.Game;
import com.dranotec.android.ui.BaseActivity;
import com.dranotec.android.ui.BaseFragment;
import com.dranotec.android.ui.views.SpaceItemDecoration;

public class GameListsFragment extends BaseFragment {

    @Bind(R.id.fragGameListsRecyclerView)
    RecyclerView recyclerView;

    public static GameListsFragment newInstance(Game game) {
        GameListsFragment fragment = new GameListsFragment();
        Bundle arguments = new Bundle();
        // The same key the activity used for its intent extra, so the value passes straight
        // through.
        arguments.putParcelable(BaseActivity.INTENT_EXTRA_GAME, game);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so recyclerView must already be bound by this point.
        initFields();
    }

    private void initFields() {
        Game game = getArguments().getParcelable(BaseActivity.INTENT_EXTRA_GAME);
        // A span count of 1 gives one item per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.item_offset);
        int spanCount = getResources().getInteger(R.integer.column_count);
        // The decoration takes its spacing and its column count from resources, separately from
        // the layout manager's span of 1.
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels, spanCount));
        // The adapter holds this list, so taps change the selected flags on the Game's lists.
        GameListAdapter gameListAdapter = new GameListAdapter(getActivity(), game.name, game.getListsWithSentences());
        recyclerView.setAdapter(gameListAdapter);
    }

    @Override
    public int getIdView() {
        return R.layout.fragment_game_lists;
    }
}
