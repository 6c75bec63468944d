/*
 * LiveData that starts at null and can only be constructed inside itself.
 */
package com.obmevel.basesdk.basic;

import androidx.lifecycle.LiveData;

public class StatusLiveData extends LiveData {

    private StatusLiveData() {
        setValue(null);
    }
}
