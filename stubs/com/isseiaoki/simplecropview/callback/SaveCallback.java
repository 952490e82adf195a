// Stand-in for SimpleCropView's SaveCallback.
package com.isseiaoki.simplecropview.callback;

/**
 * Unlike the library's SaveCallback, this interface has no onSuccess(Uri) for a finished save.
 */
public interface SaveCallback {
    void onError(Throwable e);
}
