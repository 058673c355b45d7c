/*
 * Shows a remote image in an ImageView, first from a cache file named by the MD5 of the URL,
 * otherwise after downloading it through the inherited startDownLoad. Every view that asks for a
 * URL while its download is running is queued in pendingViews under that URL, so only the first
 * request starts a download. When the download ends, each queued view is shown from the file or
 * given the failure message, and the URL's entry is dropped. Before a bitmap is set,
 * initViewParams resizes the view's layout params to keep the image's aspect ratio. All callers of
 * getInstance share one object, so they share the queue and the last listener passed in.
 */
package com.zenrotra.cjmcommonsdk.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrotra.cjmcommonsdk.itf.OnDisplayImgListener;
import com.zenrotra.cjmcommonsdk.itf.OnDownLoadTaskListener;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.zenrotra.cjmcommonsdk.utils.SDCardUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络图片显示工具类
 */
public class ImgDisplayUtils extends DownloadHepler {

    private static ImgDisplayUtils imgDisplayUtils;

    private OnDisplayImgListener onDisplayImgListener;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ImgDisplayUtils getInstance() {
        if (imgDisplayUtils == null) {
            imgDisplayUtils = new ImgDisplayUtils();
        }
        return imgDisplayUtils;
    }

    /**
     * Holds the view weakly so a pending download does not keep the ImageView alive. Each view
     * keeps its own display width and its caller's listener.
     */
    public class ProgressViews {
        public ProgressViews(WeakReference<ImageView> imageViewRef, int displayWidth, OnDisplayImgListener onDisplayImgListener) {
            this.imageViewRef = imageViewRef;
            this.displayWidth = displayWidth;
            this.onDisplayImgListener = onDisplayImgListener;
        }

        private WeakReference<ImageView> imageViewRef;
        public int displayWidth;
        private OnDisplayImgListener onDisplayImgListener;
    }

    /**
     * Maps a URL to the views waiting for its download. While a URL is a key, later requests for
     * it join the list and do not start a second download. The map is created on first need, and
     * the download callbacks remove the key.
     */
    public ConcurrentHashMap<String, ArrayList<ProgressViews>> pendingViews;

    /**
     * @param url                  在线图片、gif地址
     * @param imageView            容器imageView
     * @param displayWidth         imageView显示的宽度，如果传0或负数，将显示图片原尺寸
     * @param onDisplayImgListener 展示监听
     */
    public void displayUrlImage(String url, ImageView imageView, int displayWidth, OnDisplayImgListener onDisplayImgListener) {

        // Replaced on every call and used for an image shown at once from the cache; views that
        // wait on a download keep their own caller's listener.
        this.onDisplayImgListener = onDisplayImgListener;

        MyLog.hsgLog().i("displayUrlImage；url = " + url);

        WeakReference<ImageView> imageViewRef = new WeakReference<>(imageView);

        // A null result means the cached file was already decoded and shown, so no download or
        // queueing is needed.
        File localFile = checkCache(url, imageViewRef, displayWidth);
        if (localFile == null) {
            return;
        }

        // No key means no download is running for this URL. In that case the view is registered
        // and a download is started. Otherwise the view is only appended to the existing list, and
        // the running download serves it when it ends.
        if (pendingViews == null || pendingViews.get(url) == null) {
            // 重新下载
            if (pendingViews == null) {
                pendingViews = new ConcurrentHashMap<>();
            }

            if (pendingViews.get(url) == null) {
                pendingViews.put(url, new ArrayList<>());
            }

            pendingViews.get(url).add(new ProgressViews(imageViewRef, displayWidth, onDisplayImgListener));

            // downLoadFile reads the list back from pendingViews, so the entry must be added
            // before this call.
            downLoadFile(url, localFile);
        } else {
            pendingViews.get(url).add(new ProgressViews(imageViewRef, displayWidth, onDisplayImgListener));
        }
    }

    /**
     * 检测本地缓存目录是否有缓存文件
     *
     * @param url                 文件url
     * @param imageViewRef   ImageView的弱引用
     * @param displayWidth        图片显示宽度，如果传0或负数，将显示图片原尺寸
     * @return 需要下载时返回本地文件，已从缓存显示时返回null
     */
    private File checkCache(String url, WeakReference<ImageView> imageViewRef, int displayWidth) {

        MyLog.hsgLog().i("checkCache；url = " + url);

        // The same URL always maps to the same cache file, "<md5>.jpg", so a finished download is
        // found by the next checkCache.
        String cacheFileName = CommonUtils.md5(url);

        String filePath = SDCardUtils.getGifCachePath(imageViewRef.get().getContext(), cacheFileName + ".jpg");

        File localFile = new File(filePath);
        // A file that exists but fails to decode falls through and is returned. It is then
        // downloaded again to the same path.
        if (localFile.exists()) {
            MyLog.hsgLog().i("ImgDisplayUtils：开始从缓存中取；文件地址： " + filePath);
            if (displayFileImage(localFile, imageViewRef, displayWidth, onDisplayImgListener)) {
                return null;
            }
        }

        return localFile;
    }

    /**
     * 显示文件图片
     *
     * @param localFile    本地图片文件
     * @param imageViewRef ImageView的弱引用
     * @param displayWidth 图片显示的宽度，如果传0或负数，将显示图片原尺寸
     * @param onDisplayImgListener 展示监听
     * @return 是否显示成功
     */
    private boolean displayFileImage(File localFile, WeakReference<ImageView> imageViewRef, int displayWidth, OnDisplayImgListener onDisplayImgListener) {

        // Returns false without calling the listener when the view has already been collected or
        // no file is given.
        if (localFile == null || imageViewRef == null || imageViewRef.get() == null) {
            return false;
        }

        MyLog.hsgLog().i("displayFileImage；localFile = " + localFile.getAbsolutePath());

        ImageView imageView = imageViewRef.get();

        Bitmap bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());
        if (bitmap == null) {
            onDisplayImgListener.onDisplayFail("由文件转为bitmap失败，bitmap为null");
            return false;
        }
        initViewParams(imageView, bitmap.getWidth(), bitmap.getHeight(), displayWidth);
        imageView.setImageBitmap(bitmap);

        onDisplayImgListener.onDisplaySuccess();

        return true;
    }

    /**
     * 初始化视图参数
     *
     * @param displayWidth 图片显示宽度，如果传0或负数，将显示图片原尺寸
     */
    private void initViewParams(ImageView imageView, int imgWidth, int imgHeight, int displayWidth) {
        // These two scale types fill whatever size the view already has, so its layout params are
        // left as they are.
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP || imageView.getScaleType() == ImageView.ScaleType.FIT_XY) {
            return;
        }

        if (imgWidth < 1 || imgHeight < 1) {
            return;
        }

        // A zero or negative width means the image's own pixel width is used.
        if (displayWidth < 1) {
            displayWidth = imgWidth;
        }

        // Keeps the aspect ratio with integer math. For example, an 800x600 bitmap at displayWidth
        // 400 gives 600*400/800 = 300.
        int imgHeightDisplay = imgHeight * displayWidth / imgWidth;

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The existing params are changed in place. A view without params keeps no size change,
        // but the bitmap is still set.
        if (layoutParams != null) {
            layoutParams.width = displayWidth;
            layoutParams.height = imgHeightDisplay;
        }
    }

    private void downLoadFile(String url, File localFile) {

        MyLog.hsgLog().i("downLoadFile；url = " + url);

        // The list is captured once. Views that join it later are the same list object, so they
        // are served too.
        ArrayList<ProgressViews> waitingViews = pendingViews.get(url);

        startDownLoad(url, localFile, new OnDownLoadTaskListener() {
            @Override
            public void onStart() {
                MyLog.hsgLog().i("开始下载文件；url = " + url);
                if (waitingViews == null || waitingViews.size() == 0) {
                    return;
                }
            }

            @Override
            public void onLoading(long totalSize, long currentSize) {
                // For example, 512 of 2048 bytes gives (512/2048f)*100 = 25.
                final int progress = (int) ((currentSize / (float) totalSize) * 100);
                MyLog.hsgLog().i("下载中..." + progress + "%");
            }

            @Override
            public void onSuccess(final File localFile) {

                if (waitingViews == null || waitingViews.size() == 0) {
                    return;
                }
                if (localFile == null) {
                    return;
                }
                if (pendingViews == null) {
                    return;
                }

                String filePath = localFile.getAbsolutePath();
                // Paths shorter than five characters are treated as unusable, and no view is
                // shown.
                if (filePath == null || filePath.length() < 5) {
                    return;
                }

                MyLog.hsgLog().i("下载文件成功, url = " + url + ", 文件路径: " + filePath);
                // Each view uses its own width and listener. A view whose reference was cleared is
                // skipped by displayFileImage.
                for (ProgressViews progressViews : waitingViews) {
                    displayFileImage(localFile, progressViews.imageViewRef, progressViews.displayWidth, progressViews.onDisplayImgListener);
                }
                // After removal, the next request for this URL goes through checkCache again and
                // finds the downloaded file.
                pendingViews.remove(url);
            }

            @Override
            public void onFailure(String msg) {
                MyLog.hsgLog().i("下载文件失败：" + msg);
                // Failure is reported to the listener of each waiting view.
                for (ProgressViews progressViews : waitingViews) {
                    progressViews.onDisplayImgListener.onDisplayFail(msg);
                }
                // Dropping the entry lets a later request for this URL start a fresh download.
                if (pendingViews != null) {
                    pendingViews.remove(url);
                }
            }
        });
    }

}
