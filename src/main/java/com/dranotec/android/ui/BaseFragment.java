/*
 * Base fragment that inflates the layout from getIdView without attaching it to the container,
 * then binds ButterKnife on this fragment, so subclasses' annotated view fields are set before
 * onCreateView returns.
 */
package com.dranotec.android.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

abstract public class BaseFragment extends Fragment {

    abstract public int getIdView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(getIdView(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
