package com.zenrotra.cjmcommonsdk.itf;

/**
 * The one callback every SDK result goes through: the enum says what happened, the string carries
 * the detail (an ad type, an error text, a close flag).
 */
public interface OnCjmResultCallback {

    void onCallback(CJMCallbackEnum cjmCallbackEnum, String content);

    enum CJMCallbackEnum {
        //初始化
        CJM_INIT_SUCCESS,
        CJM_INIT_FAIL,

        //穿山甲激励视频
        CJM_TT_REWARD_COMPLETE,
        CJM_TT_REWARD_ERROR,
        CJM_TT_REWARD_FAIL,

        //穿山甲全屏视频
        CJM_TT_FULLSCREEN_COMPLETE,
        CJM_TT_FULLSCREEN_CLOSE,
        CJM_TT_FULLSCREEN_SKIP,
        CJM_TT_FULLSCREEN_FAIl,

        //gif广告
        CJM_SHOWGIF_SUCCESS,
        CJM_SHOWGIF_SHOWSUESS,
        CJM_SHOWGIF_FAIL,
        CJM_SHOWGIF_CLICK,

        //Torvanix视频
        CJM_TORVANIX_VIDEO_LOAD_SUCCESS,
        CJM_TORVANIX_VIDEO_CACHECOMPLETE,
        CJM_TORVANIX_VIDEO_LOAD_FAIL,
        CJM_TORVANIX_VIDEO_NO_AD,
        CJM_TORVANIX_VIDEO_ERROR,
        CJM_TORVANIX_VIDEO_SHOW,
        CJM_TORVANIX_VIDEO_FAILED_TO_SHOW,
        CJM_TORVANIX_VIDEO_PLAY_START,
        CJM_TORVANIX_VIDEO_PLAY_END,
        CJM_TORVANIX_VIDEO_PLAYEND,
        CJM_TORVANIX_VIDEO_PLAY_FAIL,
        CJM_TORVANIX_VIDEO_PLAYFAIL,
        CJM_TORVANIX_VIDEO_CLICK,
        CJM_TORVANIX_VIDEO_CLOSE,

        //Torvanix banner
        CJM_TORVANIX_BANNER_SUCCESS,
        CJM_TORVANIX_BANNER_FAIL,
        CJM_TORVANIX_BANNER_NO_AD,
        CJM_TORVANIX_BANNER_ERROR,
        CJM_TORVANIX_BANNER_SHOW,
        CJM_TORVANIX_BANNER_FAILED_TO_SHOW,
        CJM_TORVANIX_BANNER_CLICK,
        CJM_TORVANIX_BANNER_CLOSE,
        CJM_TORVANIX_BANNER_REFRESH,
        CJM_TORVANIX_BANNER_REFRESH_FAIL
    }
}
