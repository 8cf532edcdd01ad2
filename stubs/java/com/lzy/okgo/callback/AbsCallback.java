// Stand-in for okgo 2.x (not served): see the class comment.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for okgo's AbsCallback (okgo is not served): turns the reply into T on the network thread,
 * then the request calls onSuccess or onError on the main thread.
 */
public abstract class AbsCallback<T> {

    /** Reads the reply body into the value handed to onSuccess. */
    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** The request failed: no connection, an HTTP error status, or an unreadable body. */
    public void onError(Call call, Response response, Exception e) {
    }
}
