/*
 * Plays a guide video from a GuideMsg in a dialog and reports how playback ended.
 * OnVideoFinishListener fires on completion, and OnVideoCancelListener fires when the dialog is
 * dismissed before a completion was recorded. The constructor runs initView, which sizes the
 * window and shows or hides the close icon, and then initEvent. initEvent sets the title and
 * either streams the URL directly or asks VideoCacheManager for a cached or downloaded file, which
 * comes back through onVideoDownloaded. The close icon and the error handler both go through the
 * overridden dismiss.
 */
package com.game.new3699game.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.game.new3699game.R;
import com.game.new3699game.contract.OnVideoDownloadListener;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.GuideMsg;
import com.game.new3699game.utils.VideoCacheManager;
import com.xuexiang.xui.widget.dialog.BaseDialog;
import com.xuexiang.xutil.tip.ToastUtils;

public class VideoPlayDialog extends BaseDialog implements OnVideoDownloadListener {

    private VideoView videoView;
    private TextView videoTopTitleTextView;
    private final GuideMsg mGuideMsg;
    private LinearLayout loading;
    /**
     * Set only by the completion handler of the cache path; while it is false, dismiss reports a
     * cancel.
     */
    private Boolean isVideoClose = false;
    private ImageView   newUserImgClose;

    public interface OnVideoFinishListener {
        void videoFinished();
    }

    private OnVideoFinishListener videoFinishListener;

    public interface OnVideoCancelListener{
        void videoCancel();
    }

    private OnVideoCancelListener videocancelListener;


    public VideoPlayDialog(Context context, GuideMsg guideMsg) {
        super(context, R.layout.dialog_video_play);
        this.mGuideMsg = guideMsg;
        this.isVideoClose  = false;
        initView();
    }


    private void initEvent() {

        videoTopTitleTextView.setText(this.mGuideMsg.getData().getVideo_top_title());
        String originalVideoPath = this.mGuideMsg.getData().getUrl();

        // With app caching on, playback waits for VideoCacheManager to call onVideoDownloaded with
        // a local path; otherwise the URL goes straight to the VideoView.
        if(Constant.isHaveAppCache){

            // 获取文件名
            String fileName = VideoCacheManager.getFileName(originalVideoPath);
            // A null or empty name derived from the URL falls back to a fixed cache file name.
            if (fileName == null || fileName.isEmpty()) {
                fileName = "default_video_cache_name.mp4";
            }

            // 获取缓存或下载视频
            VideoCacheManager.playOrDownload(getContext(), originalVideoPath, fileName, this);


            videoView.requestFocus();

            // 添加准备监听器
            videoView.setOnPreparedListener(mp -> {
                videoView.start();
                loading.setVisibility(View.GONE);
            });
            // 播放完毕后回调
            videoView.setOnCompletionListener(mp -> {
                // Marks the video as finished so that a later dismiss isn't reported as a cancel.
                isVideoClose = true;
                if (videoFinishListener != null) {
                    videoFinishListener.videoFinished();
                }
            });
            videoView.setOnErrorListener((mp, what, extra) -> {
                ToastUtils.toast("出错了，请稍后再试");
                dismiss();
                return false;
            });
        }else{
            // An empty URL sets nothing up, so the loading view stays visible.
            if(originalVideoPath.length() > 0){
                videoView.setVideoPath(originalVideoPath);
                videoView.setOnPreparedListener(mp -> {
                    videoView.start();
                    loading.setVisibility(View.GONE);
                });
                // 播放完毕后回调
                videoView.setOnCompletionListener(mp -> {
                    if (videoFinishListener != null) {
                        videoFinishListener.videoFinished();
                    }
                });
                videoView.setOnErrorListener((mp, what, extra) -> {
                    ToastUtils.toast("出错了，请稍后再试");
                    dismiss();
                    return false;
                });
            }
        }

        if (newUserImgClose != null) {
            newUserImgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });
        }


    }


    private void initView() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        p.width = (int) (size.x * 0.9);
        // The window is 90% of the display width and 1.88 times that tall. On a 1080-px display
        // that is 972 by 1827 px, or 1080 by 2030 px when is_screen_all is 1.
        p.height = (int) (size.x * 0.9 * 1.88);

        int is_close =1;
        if(this.mGuideMsg != null){
            if(this.mGuideMsg.getData().getIs_screen_all() ==1){
                p.width = (int) (size.x * 1.0);
                p.height = (int) (size.x * 1.0 * 1.88);
            }
            // An action of "1" hides the close icon; any other action, or a null GuideMsg, keeps
            // it visible.
            if(this.mGuideMsg.getData().getAction() != null && this.mGuideMsg.getData().getAction().equals("1")){
                is_close =0;
            }
        }

        getWindow().setAttributes(p);
        videoView = findViewById(R.id.video_view);
        videoTopTitleTextView = findViewById(R.id.video_top_title);
        loading = findViewById(R.id.loading);
        newUserImgClose = findViewById(R.id.new_user_img_close);
        if(is_close !=0){
            newUserImgClose.setVisibility(View.VISIBLE);
        }else{
            newUserImgClose.setVisibility(View.GONE);
        }

        setCanceledOnTouchOutside(false);
        initEvent();
    }


    @Override
    public void dismiss() {
        // Closes first, then reports a cancel only if a cancel listener is set and the cache-path
        // completion hasn't marked the video finished.
        super.dismiss();
        if(videocancelListener != null && !isVideoClose){
            videocancelListener.videoCancel();
        }
    }

    public void setOnVideoFinishListener(OnVideoFinishListener listener) {
        videoFinishListener = listener;
    }

    public void setOnVideoCancelListener(OnVideoCancelListener listener) {
        videocancelListener = listener;
    }

    @Override
    public void onVideoDownloaded(String path) {
        // Starts playback at once and hides the loading view, without waiting for the prepared
        // callback.
        videoView.setVideoPath(path);
        videoView.start();
        loading.setVisibility(View.GONE);
    }


}
