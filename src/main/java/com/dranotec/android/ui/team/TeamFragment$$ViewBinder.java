/*
 * Assigns TeamFragment's bound view fields from a root, in ButterKnife's ViewBinder form: bind
 * looks up each id with findRequiredView, which takes a field description for its error, and casts
 * where the field type is narrower than View. unbind nulls the same six fields, so the pair must
 * change together whenever a bound field is added or renamed.
 */
package com.dranotec.android.ui.team;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dranotec.android.R;

public class TeamFragment$$ViewBinder<T extends com.dranotec.android.ui.team.TeamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_container, "field 'rootContainer'");
    target.rootContainer = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's declared type; plain View fields skip this
    // step.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.connected_container, "field 'connectedContainer'");
    target.connectedContainer = view;
    view = finder.findRequiredView(source, R.id.connected_result, "field 'connectedResult'");
    target.connectedResult = finder.castView(view, R.id.connected_result, "field 'connectedResult'");
    view = finder.findRequiredView(source, R.id.code, "field 'codeEditText'");
    target.codeEditText = finder.castView(view, R.id.code, "field 'codeEditText'");
    view = finder.findRequiredView(source, R.id.send_sentence, "field 'sendSentence'");
    target.sendSentence = finder.castView(view, R.id.send_sentence, "field 'sendSentence'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops references to the released view hierarchy.
    target.rootContainer = null;
    target.toolbar = null;
    target.connectedContainer = null;
    target.connectedResult = null;
    target.codeEditText = null;
    target.sendSentence = null;
  }
}
