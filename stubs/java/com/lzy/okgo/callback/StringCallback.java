// Stand-in for okgo 2.x (not served): see the class comment.
package com.lzy.okgo.callback;

import okhttp3.Response;

/**
 * Stand-in for okgo's StringCallback (okgo is not served): hands the reply body over as a String.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        return response.body().string();
    }
}
