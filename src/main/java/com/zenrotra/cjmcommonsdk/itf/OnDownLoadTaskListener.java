/*
 * Follows one file download: its start, bytes so far out of the total, then the saved file or a
 * failure message.
 */
package com.zenrotra.cjmcommonsdk.itf;

import java.io.File;

public interface OnDownLoadTaskListener {
    void onStart();

    void onLoading(long totalSize, long currentSize);

    void onSuccess(File localFile);

    void onFailure(String msg);
}
