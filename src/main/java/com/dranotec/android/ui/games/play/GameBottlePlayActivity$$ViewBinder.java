/*
 * Binds three views of a GameBottlePlayActivity by id, throwing if any of them is missing.
 * exitButton is stored as a plain View with no cast, while bottleStartGame and bottleImageView are
 * cast to their field types. unbind sets all three fields to null.
 */
package com.dranotec.android.ui.games.play;

import android.view.View;

import butterknife.ButterKnife;

import com.dranotec.android.R;

public class GameBottlePlayActivity$$ViewBinder<T extends GameBottlePlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exitButton, "field 'exitButton'");
    // The field's type is View, so no cast is needed here.
    target.exitButton = view;
    view = finder.findRequiredView(source, R.id.bottleStartGame, "field 'bottleStartGame'");
    target.bottleStartGame = finder.castView(view, R.id.bottleStartGame, "field 'bottleStartGame'");
    view = finder.findRequiredView(source, R.id.bottleImageView, "field 'bottleImageView'");
    target.bottleImageView = finder.castView(view, R.id.bottleImageView, "field 'bottleImageView'");
  }

  @Override public void unbind(T target) {
    target.exitButton = null;
    target.bottleStartGame = null;
    target.bottleImageView = null;
  }
}
