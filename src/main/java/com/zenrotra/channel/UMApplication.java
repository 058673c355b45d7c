package com.zenrotra.channel;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

/**
 * Umeng channel start-up, loaded by class name. Only Umeng is set up here.
 */
public class UMApplication implements SdkApplicationService {

    public UMApplication() {
    }

    @Override
    public void initCsj(Context context) {
    }

    @Override
    public void initUmeng(Context context, int encryptionType, String encryptionKey) {
        // App key and channel come from the manifest meta-data.
        String appKey = CommonUtils.getMetaDataString(context, "UMENG_APPKEY");
        String channel = CommonUtils.getMetaDataString(context, "UMENG_CHANNEL");
        MyLog.hsgLog().i("initUmeng appKey=" + appKey + " channel=" + channel);
        UMConfigure.init(context, appKey, channel, encryptionType, encryptionKey);
    }

    @Override
    public void initTorvanix(Context context) {
    }
}
