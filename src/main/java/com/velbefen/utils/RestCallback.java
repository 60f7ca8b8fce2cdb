package com.velbefen.utils;

/**
 * Result of one server call, delivered on the main thread.
 */
public interface RestCallback<T> {

    /**
     * The server answered and the reply was read into T.
     */
    void success(T response);

    /**
     * The reply was empty or could not be handled.
     */
    void invalid();

    /**
     * The request failed (network, HTTP or conversion error). The text says why; it may be null.
     */
    void failure(String errorMessage);
}
