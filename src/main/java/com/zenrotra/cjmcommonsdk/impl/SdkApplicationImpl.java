/*
 * Forwards SDK initialization calls to delegate implementations. The delegates are created from
 * class names through CommonUtils.getObject, and each call does nothing when its delegate is null.
 */
package com.zenrotra.cjmcommonsdk.impl;

import android.content.Context;

import com.zenrotra.cjmcommonsdk.itf.SdkApplicationService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;

public class SdkApplicationImpl implements SdkApplicationService {

    /**
     * Each init method calls only its own matching delegate.
     */
    private SdkApplicationService umeng;
    private SdkApplicationService torvanix;
    private SdkApplicationService csj;
    private SdkApplicationService lenveo;

    public SdkApplicationImpl() {
        // 使用反射获取umeng和uparpu api初始化
        umeng = (SdkApplicationService) CommonUtils.getObject("com.zenrotra.channel.UMApplication");
        // With a null result here, initTorvanix is skipped in the same way.
        torvanix = (SdkApplicationService) CommonUtils.getObject("com.zenrotra.channel.TorvanixApplication");
    }

    @Override
    public void initCsj(Context context) {
        if (csj != null) csj.initCsj(context);
    }

    @Override
    public void initUmeng(Context context, int encryptionType, String encryptionKey) {
        if (umeng != null) umeng.initUmeng(context, encryptionType, encryptionKey);
    }

    @Override
    public void initTorvanix(Context context) {
        if (torvanix != null) torvanix.initTorvanix(context);
    }
}
