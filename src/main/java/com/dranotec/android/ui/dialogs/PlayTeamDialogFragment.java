/*
 * Controls team mode for the game id passed to newInstance. With an empty code, the dialog opens
 * with a waiting message and createTeamCode asks the server through ApiClient. A reply with a true
 * response flag and a non-empty code turns team mode on through
 * TeamGameListener.updateTeamState(true, code) and puts the code in the message; any other reply
 * shows an error. With a code, the dialog shows it and offers a leave button that calls
 * updateTeamState(false, null). The pending request is cancelled when the dialog's view is
 * destroyed.
 */
package com.dranotec.android.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.dranotec.android.R;
import com.dranotec.android.api.ApiClient;
import com.dranotec.android.api.ApiInterface;
import com.dranotec.android.model.ServerResponse;
import com.dranotec.android.ui.games.play.GamePlayActivity;

import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

/**
 * Team mode of a game. With no code it asks the server for a new code for the game, shows it and
 * turns team mode on; with a code it shows it and can turn team mode off.
 */
public class PlayTeamDialogFragment extends DialogFragment {

    /**
     * Argument keys. The code may be null or empty, and TextUtils.isEmpty treats both as no code.
     */
    private static final String ARG_GAME = "game";
    private static final String ARG_CODE = "code";

    /**
     * Must be set through setResultListener before the server answers or leave is pressed, because
     * both paths call it without a check.
     */
    private GamePlayActivity.TeamGameListener resultListener;
    /**
     * Held only so that onDestroyView can cancel the pending request.
     */
    private Subscription subscription;

    public static PlayTeamDialogFragment newInstance(String gameId, String code) {
        PlayTeamDialogFragment fragment = new PlayTeamDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GAME, gameId);
        args.putString(ARG_CODE, code);
        fragment.setArguments(args);
        return fragment;
    }

    public void setResultListener(GamePlayActivity.TeamGameListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String code = getArguments().getString(ARG_CODE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.team_play)
                .setPositiveButton(R.string.ok, null);
        if (TextUtils.isEmpty(code)) {
            builder.setMessage(R.string.team_code);
            // The request starts while the dialog is being built, and its answer later replaces
            // this waiting message through showMessage.
            createTeamCode(getArguments().getString(ARG_GAME));
        } else {
            builder.setMessage(getString(R.string.team_new_code) + " " + code)
                    .setNegativeButton(R.string.team_leave, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            resultListener.updateTeamState(false, null);
                        }
                    });
        }
        return builder.create();
    }

    private void createTeamCode(String gameId) {
        // subscribeOn with a new thread keeps the network call off the main thread, and observeOn
        // the main thread brings onNext and onError back there, which updating the dialog needs.
        ApiClient.getClient().create(ApiInterface.class).createTeamCode(gameId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<ServerResponse>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        subscription = s;
                        // Long.MAX_VALUE asks for every item at once, so the answer is delivered
                        // without further request calls.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ServerResponse response) {
                        // Both checks must pass: a true response flag with an empty code still
                        // counts as a failure and shows the error.
                        if (response.response && !TextUtils.isEmpty(response.result.code)) {
                            resultListener.updateTeamState(true, response.result.code);
                            showMessage(getString(R.string.team_new_code) + " " + response.result.code);
                        } else {
                            showMessage(getString(R.string.team_error));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network and conversion failures end here and show the same error as a
                        // rejected request.
                        showMessage(getString(R.string.team_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** An answer that comes after the dialog has closed would show nowhere, so it is dropped. */
    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.cancel();
        }
        super.onDestroyView();
    }

    private void showMessage(String message) {
        // getDialog returns null once the fragment's dialog is gone, and the message is then
        // dropped.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }
}
