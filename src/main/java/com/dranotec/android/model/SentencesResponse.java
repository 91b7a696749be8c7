/*
 * A Jackson-bound reply carrying a boolean flag and a list of Result entries; unknown JSON fields
 * are ignored.
 */
package com.dranotec.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SentencesResponse {

    @JsonProperty("response")
    public boolean response;
    @JsonProperty("result")
    public ArrayList<Result> result;
}
