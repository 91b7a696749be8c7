/*
 * Lets the user join a team by code and then send sentences to that team. Typing in the code field
 * validates it against the server. A successful answer shows the joined code and stores it in
 * validCode. Tapping the send control opens AddCardDialogFragment with a listener whose addCard
 * posts round, sentence and the stored code to the server. Both requests run on a new thread,
 * deliver on the main thread, and keep their Subscription so onDestroyView can cancel them.
 * Results show as coloured snackbars.
 */
package com.dranotec.android.ui.team;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import com.google.android.material.snackbar.Snackbar;
import com.dranotec.android.R;
import com.dranotec.android.api.ApiClient;
import com.dranotec.android.api.ApiInterface;
import com.dranotec.android.model.ServerResponse;
import com.dranotec.android.ui.BaseFragment;
import com.dranotec.android.ui.MainActivity;
import com.dranotec.android.ui.dialogs.AddCardDialogFragment;
import com.dranotec.android.ui.games.play.GamePlayActivity;

import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Subscription;

public class TeamFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = TeamFragment.class.getSimpleName();

    /**
     * Filled by TeamFragment$$ViewBinder; the fields are package-visible so that binder can assign
     * them.
     */
    @Bind(R.id.root_container) View rootContainer;
    @Bind(R.id.toolbar) Toolbar toolbar;

    @Bind(R.id.connected_container) View connectedContainer;
    @Bind(R.id.connected_result) TextView connectedResult;

    @Bind(R.id.code) EditText codeEditText;
    @Bind(R.id.send_sentence) TextView sendSentence;

    /**
     * Null until a validation succeeds; addServerSentence sends whatever it holds at that moment,
     * and a later success overwrites it.
     */
    private String validCode;
    /**
     * Requests still under way are cancelled when the view goes, so no answer touches a fragment
     * that has left its activity.
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    public static TeamFragment newInstance() {
        return new TeamFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.team_title);
        initFields();
    }

    @Override
    public int getIdView() {
        return R.layout.fragment_team;
    }

    @Override
    public void onDestroyView() {
        for (Subscription subscription : subscriptions) {
            subscription.cancel();
        }
        super.onDestroyView();
    }

    private void initFields() {
        sendSentence.setOnClickListener(this);
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves three or more characters starts a new request, so typing
                // "ABCD" validates "ABC" and then "ABCD"; earlier requests are not cancelled and
                // answers may arrive in either order.
                if(s.length() >= 3){
                    validateCode(s.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // sendSentence is the only view given this listener, so any click here opens the add-card
        // dialog.
        AddCardDialogFragment addCardDialogFragment = AddCardDialogFragment.newInstance();
        addCardDialogFragment.setGamePlayRoundListener(gamePlayRoundListener);
        addCardDialogFragment.show(getFragmentManager(), TAG);
    }

    private void validateCode(final String code){
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.validateTeamCode(code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<ServerResponse>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        subscriptions.add(s);
                        // Long.MAX_VALUE asks for every item at once, so the Flowable is not
                        // throttled.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ServerResponse response) {
                        // Both the response flag and a non-empty result code are needed; any other
                        // answer leaves the screen and validCode unchanged.
                        if(response.response && !TextUtils.isEmpty(response.result.code)){
                            // For code "ABC" the text is the team_joined string followed by "~
                            // ABC".
                            String connectedString = getString(R.string.team_joined) + "~ " + response.result.code;
                            connectedResult.setText(connectedString);
                            connectedContainer.setVisibility(View.VISIBLE);
                            validCode = response.result.code;
                            showSnackBar(getString(R.string.team_joined_message), true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The container is hidden on error, but validCode keeps any code from an
                        // earlier success.
                        connectedContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() { }

                });
    }

    /**
     * Handed to the dialog in onClick; each addCard forwards its round and sentence unchanged to
     * addServerSentence.
     */
    private GamePlayActivity.GamePlayRoundListener gamePlayRoundListener = new GamePlayActivity.GamePlayRoundListener() {
        @Override
        public void addCard(int round, String sentence) {
            addServerSentence(round, sentence);
        }
    };

    private void addServerSentence(int round, String sentence){
        HashMap<String, Object> data = new HashMap<>();
        data.put("code", validCode);
        data.put("sentence", sentence);
        // The round goes to the server as a string, so round 2 is sent as "2".
        data.put("round", String.valueOf(round));

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.createTeamSentence(data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<ServerResponse>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        subscriptions.add(s);
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ServerResponse serverResponse) {
                        if(serverResponse.response){
                            showSnackBar(getString(R.string.team_sentence_sent), true);
                        }else{
                            showSnackBar(getString(R.string.team_sentence_not_sent), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows the same failure message as a negative server
                        // answer.
                        showSnackBar(getString(R.string.team_sentence_not_sent), false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showSnackBar(String message, boolean success){
        // Hides the keyboard first so the snackbar at the bottom of rootContainer is not covered.
        hideKeyboardFrom(getActivity(), codeEditText);
        Snackbar snackBar = Snackbar.make(rootContainer, message, Snackbar.LENGTH_SHORT);

        View sbView = snackBar.getView();
        sbView.setBackgroundColor(getResources().getColor((success)? R.color.snackbar_success : R.color.snackbar_failure));
        TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        // setTextAlignment is used from API 23 (M); older versions centre the snackbar text with
        // gravity instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        snackBar.show();
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
