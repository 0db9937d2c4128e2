/*
 * Runs the invite page: it requests the invite config with code 81, and showData fills the rules
 * and tips lists from the response while keeping its share settings in shareConfig. initViews also
 * fills a four-column share-way grid and a horizontal VIP grade list from bundled asset JSON. Taps
 * on share ways go through shareViaPlatform by item id; the "copy" and "scan" ways need
 * shareConfig's URL, and without it they send the config request again instead. "scan" opens a
 * ScanningDialog whose listener hands a view back; shareScreenshot gets storage permission if
 * needed, then draws that view to a bitmap and saves it to the gallery, closing the dialog on
 * success.
 */
package com.game.new3699game.view.fragment.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.AdContract;
import com.game.new3699game.databinding.FragmentShareBinding;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.ShareWayBean;
import com.game.new3699game.entity.VipGradeBean;
import com.game.new3699game.presenter.AdPresenter;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.CopyUtils;
import com.game.new3699game.utils.ScanningDialog;
import com.game.new3699game.view.adapter.ShareItemAdapter;
import com.game.new3699game.view.adapter.ShareRulesAdapter;
import com.game.new3699game.view.adapter.ShareTipAdapter;
import com.game.new3699game.view.adapter.VipGradeAdapter;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@Page(anim = CoreAnim.slide, name = "friend")
public class ShareFragment extends BaseCommonFragment<FragmentShareBinding, InviteConfig> implements View.OnClickListener, IWXAPIEventHandler {

    private Handler handler;
    private SPUtils sp;
    private ShareItemAdapter vipLevelAdapter;
    private ShareItemAdapter shareWayAdapter;
    /**
     * Attached to this fragment in every onStart and detached in onDestroy.
     */
    private final AdContract.Presenter adPresenter = new AdPresenter("1");

    /**
     * Request code 81 is the invite-config call. showData matches on the same number, so the
     * two must change together.
     */
    private void requestVipGetData() {
        JsonObject jobj = JsonUtils.buildRequestParams();
        commonPresenter.dispatchRequest(81, jobj);
    }

    @Override
    public CommonPresenter<InviteConfig> createCommonPresenter() {
        // Attaching the presenter to this fragment is what routes its responses to showData below.
        CommonPresenter<InviteConfig> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showData(int code, InviteConfig responseData) {
        // Responses with any other code, or with a null body, are ignored. shareConfig is only
        // assigned here, so copy and scan keep re-requesting until a response has arrived.
        if (code == 81 && responseData != null) {
            shareConfig = responseData.getShare();
            showInviteConfig(responseData);
        }
    }

    /**
     * New adapters are built on each response, so a second response replaces both lists instead of
     * adding to them.
     */
    private void showInviteConfig(InviteConfig responseData) {
        ShareRulesAdapter rulesAdapter = new ShareRulesAdapter();
        binding.rvShareRules.setLayoutManager(new LinearLayoutManager(requireContext()));
        rulesAdapter.setNewData(responseData.getTask_data());
        binding.rvShareRules.setAdapter(rulesAdapter);
        ShareTipAdapter tipsAdapter = new ShareTipAdapter();
        binding.rvShareTips.setLayoutManager(new LinearLayoutManager(requireContext()));
        tipsAdapter.setNewData(responseData.getTips());
        binding.rvShareTips.setAdapter(tipsAdapter);
        // With no tips the tips title is hidden. It is never made visible again here, so it stays
        // hidden even if a later response has tips.
        if (responseData.getTips() == null || responseData.getTips().size() == 0) {
            binding.myFriendsTitle.setVisibility(View.GONE);
        }
        // The rules title is hidden when the task list has no entries, in the same one-way manner
        // as the tips title.
        if (responseData.getTask_data().size() == 0) {
            binding.ruleTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        sp = SPUtils.getInstance(requireContext());

        binding.shareNoti.setSelected(true);
        // initListeners dereferences both adapters, so they must exist before it runs.
        vipLevelAdapter = new ShareItemAdapter();
        shareWayAdapter = new ShareItemAdapter();
        // Sent before the local lists are built. The reply arrives later through showData and
        // fills the rules and tips views.
        requestVipGetData();
        requireActivity().getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));

        // Four columns: with four share ways they fill one row, and a fifth item would start a
        // second row.
        binding.shareBottomRv.setLayoutManager(new GridLayoutManager(requireContext(), 4));

        // initListeners matches item ids from this data: "1" goes to wechat, "2" to circle, "3" to
        // copy and "4" to scan. Any other id does nothing.
        String mData = ResourceUtils.readStringFromAssert("share_way_data.json");
        ShareWayBean swb = JsonUtil.fromJson(mData, ShareWayBean.class);
        shareWayAdapter.setNewData(swb.getData());
        binding.shareBottomRv.setAdapter(shareWayAdapter);
        String gradeData = ResourceUtils.readStringFromAssert("vip_grade_list.json");
        VipGradeBean gradeBean = JsonUtil.fromJson(gradeData, VipGradeBean.class);
        // The adapter is given the number of grade entries as well as the entries themselves, so
        // both come from the same parsed asset.
        BaseQuickAdapter<VipGradeBean.Data, BaseViewHolder> gradeAdapter = new VipGradeAdapter(gradeBean.getData().size());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        // Horizontal orientation lays the grades out side by side in a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvVipGrade.setLayoutManager(layoutManager);
        gradeAdapter.setNewData(gradeBean.getData());
        binding.rvVipGrade.setAdapter(gradeAdapter);

    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar bar = super.createTitleBar();
        bar.setTitle(getString(R.string.share));
        return bar;
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * onRequestPermissionsResult matches on this value to tell its own storage request apart from
     * other requests.
     */
    private final int permissionRequestCode = 10223;

    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }

    /**
     * Only the first result is read because a single permission is requested. If it is denied, the
     * request is issued again while the system would still ask the user (not after "don't ask
     * again"). An interrupted request (one made while another was still open) comes back with no
     * result and is left alone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                captureShareView();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestStoragePermission();
            }
        }
    }

    private void captureShareView() {
        // shareView must already be set and laid out. A width or height of zero makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(shareView.getWidth(), shareView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view's current content at its own size. For example, a 720x1280 view gives an
        // ARGB_8888 bitmap of 720*1280*4 = 3,686,400 bytes.
        shareView.draw(canvas);
        // Android 10+ saves through MediaStore, older versions write into DCIM/Camera directly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveBitmapToMediaStore(bitmap);
        } else {
            saveBitmapToFile(bitmap);
        }
    }

    private void saveBitmapToMediaStore(Bitmap bitmap) {
        // The millisecond timestamp gives each save its own display name, so repeated saves add
        // new gallery entries.
        String fileName = "3699game_share_screen_" + System.currentTimeMillis() + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH places the image under DCIM/3699game on shared storage.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/3699game");

        ContentResolver contentResolver = requireContext().getContentResolver();
        // insert returns null when no entry can be created. That case shows the same failure toast
        // as an IOException.
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (uri != null) {
            try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
                if (outputStream != null) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    // The dialog is closed only after a successful write. On failure it stays open
                    // so the user can try again.
                    if (scanningDialog != null) {
                        scanningDialog.dismiss();
                    }
                    ToastUtils.toast("保存成功,请在相册中查看");
                    // This branch passes the content URI as a string, while the file branch passes
                    // a filesystem path.
                    onImageSaved(String.valueOf(uri));
                }
            } catch (IOException e) {
                ToastUtils.toast("保存失败,请稍候再试");
            }
        } else {
            ToastUtils.toast("保存失败,请稍候再试");
        }
    }

    private void saveBitmapToFile(Bitmap bitmap) {
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
        File directory = new File(folderPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The name is fixed, so each save on older versions overwrites the previous image.
        String filePath = folderPath + "/3699game_share_screen.png";
        try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            if (scanningDialog != null) {
                scanningDialog.dismiss();
            }
            ToastUtils.toast("保存成功,请在相册中查看");
            onImageSaved(filePath);
        } catch (Exception e) {
            ToastUtils.toast("保存失败,请稍候再试");
        }
    }

    @SuppressLint("NonConstantResourceId")
    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the invite button is handled here. Tapping it is the same as choosing the wechat
        // share way, plus an extra invite-click event.
        if (id == R.id.invite_button) {
            PageEventUtils.trackInviteClick(requireContext());
            shareViaPlatform("wechat", v);
        }
    }

    private void shareViaPlatform(String platform, View v) {
        // The chosen platform is reported before dispatch, so the event is sent even when copy or
        // scan end up re-requesting.
        PageEventUtils.reportUserActionWithCode(getContext(), "分享页面", "分享", "shareViaPlatform", "", platform);
        switch (platform) {
            case "wechat":
                shareWechatFriend();
                break;
            case "circle":
                shareWechatCircle();
                break;
            case "copy":
                // Without a URL, this tap only sends the config request and copies nothing. The
                // user has to tap again once the response has arrived.
                if (shareConfig == null || TextUtils.isEmpty(shareConfig.getUrl())) {
                    requestVipGetData();
                    break;
                }
                CopyUtils.copyToClipboard(requireContext(), shareConfig.getUrl());
                ToastUtils.toast("复制成功！");
                break;
            case "scan":
                if (shareConfig == null || TextUtils.isEmpty(shareConfig.getUrl())) {
                    requestVipGetData();
                    break;
                }
                // The listener is a static class, so the fragment is handed to it through its
                // field. That field must be set before the dialog can call back.
                ScanningDialogListener listener = new ScanningDialogListener();
                listener.fragment = this;
                MemberBean member = AppUtils.getMemberInfo();
                // With no member info, an empty invite string is passed to the dialog.
                scanningDialog = new ScanningDialog(requireContext(), member == null ? "" : member.getInvite(), shareConfig.getUrl(), listener);
                scanningDialog.show();
                break;
        }
    }

    private void onImageSaved(String filePath) {
    }

    @Override
    @NonNull
    protected FragmentShareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentShareBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageEventUtils.reportUserActionWithCode(getContext(), "分享页面", "初始化", "onResume", "", "share_page_init");
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        PageEventUtils.reportUserActionWithCode(context, "分享页面", "页面显示", "onStart", "", "share_page_show");
        // Paired with detachView in onDestroy.
        adPresenter.attachView(this);
    }

    @Override
    protected void initListeners() {
        binding.inviteButton.setOnClickListener(this);
        shareWayAdapter.setItemClickListener(new ShareItemAdapter.ItemOnClickInterface() {
            @SingleClick
            @Override
            public void onItemClick(View view, String id, ShareWayBean.Data data) {
                // Item ids are strings from share_way_data.json, matched exactly.
                switch (id) {
                    case "1":
                        shareViaPlatform("wechat", view);
                        break;
                    case "2":
                        shareViaPlatform("circle", view);
                        break;
                    case "3":
                        shareViaPlatform("copy", view);
                        break;
                    case "4":
                        shareViaPlatform("scan", view);
                        break;
                    default:
                        break;
                }

            }
        });
        vipLevelAdapter.setItemClickListener(new ShareItemAdapter.ItemOnClickInterface() {
            @SingleClick
            @Override
            public void onItemClick(View view, String id, ShareWayBean.Data data) {
                // The ids level1 to level3 each report their own event and show the grade name as
                // a toast.
                switch (id) {
                    case "level1":
                        PageEventUtils.reportUserActionWithCode(getContext(), "分享页面", "点击黄金会员", "onItemClick", "", "share_vip_level1");
                        ToastUtils.toast("黄金会员");
                        break;

                    case "level2":
                        PageEventUtils.reportUserActionWithCode(getContext(), "分享页面", "点击白金会员", "onItemClick", "", "share_vip_level2");
                        ToastUtils.toast("白金会员");
                        break;

                    case "level3":
                        PageEventUtils.reportUserActionWithCode(getContext(), "分享页面", "点击至尊会员", "onItemClick", "", "share_vip_level3");
                        ToastUtils.toast("至尊会员");
                        break;

                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adPresenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending callbacks are removed when the page pauses. The field is then cleared, so this
        // cleanup runs at most once per assignment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResp(BaseResp resp) {

    }

    @Override
    public void onReq(BaseReq req) {
        if (req == null) {
            return;
        }
        // Only COMMAND_SHOWMESSAGE_FROM_WX is passed on. Get-message requests and other types are
        // ignored.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;

            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                handleWxMusicMessage((ShowMessageFromWX.Req) req);
                break;

            default:
                break;

        }

    }

    private void handleWxMusicMessage(ShowMessageFromWX.Req req) {
        if (req == null) {
            return;
        }
        WXMediaMessage.IMediaObject mm = req.message.mediaObject;
        // Only music-video media objects are inspected. Any other media type passes through
        // untouched.
        if (mm instanceof WXMusicVideoObject) {
            WXMusicVideoObject msg = (WXMusicVideoObject) mm;
            String extInfo = msg.identification;
        }
    }

    /**
     * Created by the "scan" way, then dismissed after a successful save or by the listener's
     * onCancel.
     */
    ScanningDialog scanningDialog;
    /**
     * Set by ScanningDialogListener.onShare just before shareScreenshot, and read by
     * captureShareView.
     */
    View shareView;

    /**
     * If permission is already granted, the capture runs at once. Otherwise it runs from
     * onRequestPermissionsResult once the user grants it.
     */
    public void shareScreenshot() {
        if (hasStoragePermission()) {
            captureShareView();
        } else {
            requestStoragePermission();
        }
    }

    static class ScanningDialogListener implements ScanningDialog.OnShareListener {
        ShareFragment fragment;

        @Override
        public void onShare(View paramView) {
            // The order matters: shareView must be set before shareScreenshot, because
            // captureShareView draws whatever view this field holds.
            fragment.shareView = paramView;
            fragment.shareScreenshot();
        }

        @Override
        public void onCancel() {
            if (fragment.scanningDialog != null)
                fragment.scanningDialog.dismiss();
        }
    }
}
