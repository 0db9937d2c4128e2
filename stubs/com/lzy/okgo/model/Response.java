// Stand-in for OkGo's Response: the converted body of a call, or the failure.
package com.lzy.okgo.model;

/**
 * Holds the converted body, the failure and the raw okhttp3 reply of one call.
 */
public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public String message() {
        if (rawResponse != null) return rawResponse.message();
        return exception != null ? String.valueOf(exception.getMessage()) : null;
    }

    public Throwable getException() {
        return exception;
    }
}
