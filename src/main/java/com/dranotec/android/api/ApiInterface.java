/*
 * Declares the Retrofit calls for shared team codes: create a code for a game, validate a code,
 * fetch the sentences stored under a code, and post a new sentence. Each call returns an RxJava
 * Flowable, and each path is resolved against the base URL of the Retrofit instance that
 * implements this interface.
 */
package com.dranotec.android.api;

import com.dranotec.android.model.SentencesResponse;
import com.dranotec.android.model.ServerResponse;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("createTeamCode.php")
    Flowable<ServerResponse> createTeamCode(
            @Query("game") String game);

    @GET("validTeamCode.php")
    Flowable<ServerResponse> validateTeamCode(
            @Query("code") String code);

    @GET("getTeamSentences.php")
    Flowable<SentencesResponse> getTeamSentences(
            @Query("code") String code);

    /**
     * The map is serialized as the request body by the Retrofit converter; the header only asks
     * for a JSON reply.
     */
    @Headers("Accept: application/json")
    @POST("createTeamSentence.php")
    Flowable<ServerResponse> createTeamSentence(
            @Body HashMap<String, Object> data);

}
