/*
 * Starts the Torvanix SDK from manifest meta-data. initTorvanix reads the app id and app key and
 * passes them with the context to TorvaNixSDK.init. The CSJ and Umeng hooks of the same start-up
 * interface do nothing here.
 */
package com.zenrotra.channel;

import android.content.Context;

import com.torvanix.api.TorvaNixSDK;
import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

/**
 * Torvanix channel start-up; SdkApplicationImpl loads it by class name.
 */
public class TorvanixApplication implements SdkApplicationService {

    public TorvanixApplication() {
    }

    @Override
    public void initCsj(Context context) {

    }

    @Override
    public void initUmeng(Context context, int encryptionType, String encryptionKey) {

    }

    @Override
    public void initTorvanix(Context context) {
        // appId和appKey从manifest的meta-data读取
        String appId = CommonUtils.getMetaDataString(context, CommonUtils.CJMCOMMON_TORVANIX_APPID);
        String appKey = CommonUtils.getMetaDataString(context, CommonUtils.CJMCOMMON_TORVANIX_APPKEY);
        // Only the app id is logged; the key stays out of the log.
        MyLog.hsgLog().i("Torvanix初始化; appId=" + appId);
        TorvaNixSDK.init(context, appId, appKey);
    }
}
