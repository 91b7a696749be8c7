/*
 * Looks up the view with id fragGameListsRecyclerView in a GameListsFragment, throwing if it is
 * absent, and stores it in recyclerView after a checked cast; unbind clears that field again.
 */
package com.dranotec.android.ui.games.lists;

import android.view.View;

import butterknife.ButterKnife;

import com.dranotec.android.R;

public class GameListsFragment$$ViewBinder<T extends GameListsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragGameListsRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragGameListsRecyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference lets the old view hierarchy be released.
    target.recyclerView = null;
  }
}
