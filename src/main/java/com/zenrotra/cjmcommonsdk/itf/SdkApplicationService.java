package com.zenrotra.cjmcommonsdk.itf;

import android.content.Context;

/**
 * Start-up of one channel SDK; SdkApplicationImpl loads each channel by class name.
 */
public interface SdkApplicationService {
    void initCsj(Context context);

    void initUmeng(Context context, int encryptionType, String encryptionKey);

    void initTorvanix(Context context);
}
