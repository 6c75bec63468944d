/*
 * Handles a successful classify request by replacing the owning SuggestImpl's classify list with
 * the parsed response and posting that list on the default RxBus.
 */
package com.obmevel.camera.business.coreimpl.user;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.event.SuggestClassifyList;
import com.yy.mobile.http.ResponseListener;

class ClassifyListListener implements ResponseListener<String> {
    /**
     * Must be set before a response arrives.
     */
    SuggestImpl owner;

    public void onResponse(String response) {
        handleResponse(response);
    }

    /**
     * The list is cleared and refilled in place, so a response that yields no classifies leaves it
     * empty and posts an empty list.
     */
    public void handleResponse(String response) {
        owner.classifyList.clear();
        owner.classifyList.addAll(owner.parseClassifies(response));

        RxBus.getDefault().post(new SuggestClassifyList(owner.classifyList));
    }
}
