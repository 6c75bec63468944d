/*
 * Gson maps the JSON object data to Verdict; its boolean pass defaults to false when absent, and
 * getData returns null without data.
 */
package com.obmevel.camera.sensitive;

import com.google.gson.annotations.SerializedName;

public class SensitiveWordsResponse {
    @SerializedName("data")
    private Verdict data;

    public Verdict getData() {
        return data;
    }

    public static class Verdict {
        @SerializedName("pass")
        private boolean pass;

        public boolean getPass() {
            return pass;
        }
    }
}
