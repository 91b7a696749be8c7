/*
 * A Jackson-bound reply like SentencesResponse but holding a single Result; unknown JSON fields
 * are ignored.
 */
package com.dranotec.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerResponse {

    @JsonProperty("response")
    public boolean response;
    @JsonProperty("result")
    public Result result;
}
