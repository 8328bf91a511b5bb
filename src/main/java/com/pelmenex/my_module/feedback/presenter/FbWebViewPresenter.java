/*
 * Connects a WebView file chooser to PictureSelector. The owner stores the WebView's ValueCallback
 * in mUploadCallbackAboveL and calls selectPicture. onResult then hands back the URI of the one
 * chosen image. Compressed copies are recorded in comFilePath so that deleteMyComFile can remove
 * them later.
 */
package com.pelmenex.my_module.feedback.presenter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.pelmenex.lib_common.ImageEngineImp;
import com.pelmenex.my_module.feedback.network.FeedbackNetServiceImpl;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FbWebViewPresenter implements OnResultCallbackListener<LocalMedia> {

    /**
     * Weak so the presenter does not keep the activity alive; get() can return null once the
     * activity has been collected.
     */
    private WeakReference<Activity> activityWeakReference;

    private FeedbackNetServiceImpl feedbackNetService;
    /**
     * Must be set before selectPicture; while it is null, onResult delivers nothing.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Becomes true for any non-empty result, even if no URI is delivered because the path is empty
     * or no callback is set.
     */
    public boolean hasChoose = false;
    /**
     * Compressed copies created for chosen images, waiting for deleteMyComFile.
     */
    public List<File> comFilePath = new ArrayList<>();

    public FbWebViewPresenter(Activity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }


    /**
     * 图片选择
     */
    public void selectPicture() {
        // Configures single selection of exactly one image from the gallery, with no preview or
        // camera, returning as soon as it is tapped. Results arrive in onResult below.
        PictureSelector.create(activityWeakReference.get())
                .openGallery(SelectMimeType.ofImage())//全部.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                .setImageEngine(new ImageEngineImp())

                .isMaxSelectEnabledMask(true) //是否显示蒙层

                /**
                 * 语言国际化
                 */
                .setLanguage(-1)

                /**
                 * 最大图片选择数量
                 */
                .setMaxSelectNum(1)

                /**
                 * 最小选择数量
                 */
                .setMinSelectNum(1)

                /**
                 * 每行显示个数
                 */
                .setImageSpanCount(4)

                /**
                 * 未选择时不返回结果
                 */
                .isEmptyResultReturn(false)

                /**
                 * 单选
                 */
                .setSelectionMode(1)

                .isDirectReturnSingle(true)

                /**
                 * 是否预览开关
                 */
                .isPreviewImage(false)

                /**
                 * 拍照
                 */
                .isDisplayCamera(false)

                .forResult(this);
    }


    @Override
    public void onResult(ArrayList<LocalMedia> result) {

        if (result != null && result.size() > 0) {
            hasChoose = true;

            LocalMedia media = result.get(0);
            // Prefers the compressed copy when there is one; otherwise it uses the real path.
            String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();

            if (!TextUtils.isEmpty(path) && mUploadCallbackAboveL != null) {
                File file = new File(path);
                // Only a compressed copy is recorded, so deleteMyComFile never removes the original.
                if (media.isCompressed()) {
                    comFilePath.add(file);
                }
                // The WebView expects an array, so the one file is wrapped as a single-element
                // array of file URIs.
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{Uri.fromFile(file)});

            }

        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * Deletes only the recorded files that still exist and ignores each delete's result. Clearing
     * the list afterwards makes a repeated call do nothing.
     */
    public void deleteMyComFile() {
        for (File c : comFilePath) {
            if (c.exists()) {
                c.delete();
            }
        }
        comFilePath.clear();
    }
}
