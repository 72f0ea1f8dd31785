package com.zalmevel.derivedlancaster.http;

import org.json.JSONObject;

/**
 * Answers of HttpUtils.post, all on the main thread: onSuccess or onError, then onFinish.
 */
public interface HttpCallback {

    /** A 2xx answer whose body is a JSON object. */
    void onSuccess(int responseCode, JSONObject responseJSON);

    /** The HTTP status, or -1 when no answer came, and the body's "msg" or the failure's message. */
    void onError(int errorCode, String errorMsg);

    /** Runs after every request, whatever its outcome. */
    void onFinish();
}
