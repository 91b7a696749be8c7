/*
 * Finds the players screen's list, empty-state view and start button in the inflated layout and
 * stores them in the fragment's fields. findRequiredView fails if any of the three ids is missing.
 */
package com.dranotec.android.ui.players;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dranotec.android.R;
import com.dranotec.android.ui.views.DranotecTextView;

public class PlayersFragment$$ViewBinder<T extends PlayersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.players_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.players_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_players_container, "field 'noPlayersContainer'");
    target.noPlayersContainer = view;
    view = finder.findRequiredView(source, R.id.start_game, "field 'playersReady'");
    // castView fails unless the start_game view is a DranotecTextView.
    target.playersReady = finder.castView(view, R.id.start_game, "field 'playersReady'");
  }

  /**
   * Clears all three view fields so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.noPlayersContainer = null;
    target.playersReady = null;
  }
}
