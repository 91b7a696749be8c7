/*
 * A Jackson-bound record of one server result. JSON fields map to the names in the annotations,
 * and unknown fields are skipped instead of failing deserialization.
 */
package com.dranotec.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Result {

    @JsonProperty("key")
    public String key;
    @JsonProperty("game")
    public String game;
    @JsonProperty("round")
    public int round;
    @JsonProperty("sentence")
    public String sentence;
    @JsonProperty("code")
    public String code;

}
