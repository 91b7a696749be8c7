/*
 * Copies each view the GamePlayActivity layout needs into the matching package-visible field of
 * the activity, and clears those fields again in unbind. bind looks up every id through the
 * finder, which fails with the quoted field description if the layout lacks that view. Fields
 * typed more narrowly than View go through castView. bind has to run after the layout is inflated,
 * as GamePlayActivity.onCreate does by calling ButterKnife.bind after setContentView.
 */
package com.dranotec.android.ui.games.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranotec.android.R;
import com.dranotec.android.ui.views.DranotecTextView;

public class GamePlayActivity$$ViewBinder<T extends GamePlayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A single local view is reused for every lookup, and each result is stored before the next id
     * is resolved, so the first missing id stops binding at that point.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.exitButton, "field 'exitButton'");
        target.exitButton = view;
        view = finder.findRequiredView(source, R.id.shareButton, "field 'shareButton'");
        target.shareButton = view;
        view = finder.findRequiredView(source, R.id.teamButton, "field 'teamButton'");
        // teamButton is declared as an ImageView, so the plain View lookup is cast. exitButton and
        // the other View-typed fields are assigned directly.
        target.teamButton = finder.castView(view, R.id.teamButton, "field 'teamButton'");
        view = finder.findRequiredView(source, R.id.addCardButton, "field 'addCardButton'");
        target.addCardButton = view;
        view = finder.findRequiredView(source, R.id.gamePlayContainer, "field 'gamePlayContainer'");
        target.gamePlayContainer = view;
        view = finder.findRequiredView(source, R.id.gamePhaseTextView, "field 'gamePhaseTextView'");
        target.gamePhaseTextView = finder.castView(view, R.id.gamePhaseTextView, "field 'gamePhaseTextView'");
        view = finder.findRequiredView(source, R.id.gameCounterTextView, "field 'gameCounterTextView'");
        target.gameCounterTextView = finder.castView(view, R.id.gameCounterTextView, "field 'gameCounterTextView'");
        // The layout id time and the field name gameTimeTextView differ, so renaming either one
        // means changing this pair together.
        view = finder.findRequiredView(source, R.id.time, "field 'gameTimeTextView'");
        target.gameTimeTextView = finder.castView(view, R.id.time, "field 'gameTimeTextView'");
        view = finder.findRequiredView(source, R.id.mimicBackgroundView, "field 'mimicBackgroundView'");
        target.mimicBackgroundView = view;
        view = finder.findRequiredView(source, R.id.closeButton, "field 'closeButton'");
        target.closeButton = view;
        view = finder.findRequiredView(source, R.id.endGameContainer, "field 'endGameContainer'");
        target.endGameContainer = view;
        view = finder.findRequiredView(source, R.id.gamePhraseContainer, "field 'gamePhraseContainer'");
        target.gamePhraseContainer = view;
        view = finder.findRequiredView(source, R.id.shareTextView, "field 'shareTextView'");
        target.shareTextView = finder.castView(view, R.id.shareTextView, "field 'shareTextView'");
        view = finder.findRequiredView(source, R.id.rateTextView, "field 'rateTextView'");
        target.rateTextView = finder.castView(view, R.id.rateTextView, "field 'rateTextView'");
        view = finder.findRequiredView(source, R.id.soundButton, "field 'soundButton'");
        target.soundButton = finder.castView(view, R.id.soundButton, "field 'soundButton'");
    }

    /**
     * Nulls the same fields that bind set, so the activity no longer holds references to the views
     * after unbinding.
     */
    @Override public void unbind(T target) {
        target.exitButton = null;
        target.shareButton = null;
        target.teamButton = null;
        target.addCardButton = null;
        target.gamePlayContainer = null;
        target.gamePhaseTextView = null;
        target.gameCounterTextView = null;
        target.gameTimeTextView = null;
        target.mimicBackgroundView = null;
        target.closeButton = null;
        target.endGameContainer = null;
        target.gamePhraseContainer = null;
        target.shareTextView = null;
        target.rateTextView = null;
        target.soundButton = null;
    }
}
