/*
 * Shows and edits the signed-in member's profile page: name, avatar, identity status, linked
 * WeChat, Alipay and mobile, delivery address, account id, and a path to account deletion.
 * initViews fills the views from the member cached in AppUtils. onStart attaches both presenters,
 * registers with EventBus and requests fresh data, which returns in showMember, is cached again
 * and redrawn. onClick either opens dialogs (avatar, nickname) or other pages through
 * openCommonAction, and actions that change the profile set needRefresh so the next onResume
 * reloads member data after a short delay. Avatar picks return through onActivityResult and are
 * uploaded as multipart, while Alipay binding runs from an auth callback on authHandler into
 * payPresenter.
 */
package com.game.new3699game.view.fragment.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.contract.PayContract;
import com.game.new3699game.databinding.FragmentUserInfoBinding;
import com.game.new3699game.entity.AliPayAuthResult;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.MyLuck;
import com.game.new3699game.entity.PayBean;
import com.game.new3699game.entity.PayOrderStatusBean;
import com.game.new3699game.entity.PrePay;
import com.game.new3699game.entity.PreWxPay;
import com.game.new3699game.entity.TixianWaitTipsBean;
import com.game.new3699game.entity.VipConfig;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.MemberPresenter;
import com.game.new3699game.presenter.PayPresenter;
import com.game.new3699game.utils.AlipayUtils;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.CopyUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.SignUtil;
import com.game.new3699game.utils.StringUtils;
import com.game.new3699game.widget.LoadingDialog;
import com.game.new3699game.widget.ModifyNickNameDialog;
import com.game.new3699game.widget.PictureSelectDialog;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for a member presenter, a pay presenter and the common presenter from the base
 * class; of the pay view callbacks, only showPrePayInfo and showBaseResult have bodies here.
 */
@SuppressLint("NonConstantResourceId")
@Page(name = "user_info", anim = CoreAnim.slide)
public class UserInfoFragment extends BaseCommonFragment<FragmentUserInfoBinding, BaseData> implements View.OnClickListener,
        MemberContract.View, PayContract.View {

    /**
     * Built with the same "1" argument as the pay and common presenters; attached in onStart and
     * detached in onDestroy.
     */
    private final MemberContract.Presenter memberPresenter = new MemberPresenter("1");
    /**
     * Cached permission results read by onPictureSelected; set in initViews and re-read on every
     * onResume, so a grant made while the page was away is picked up when it returns.
     */
    private boolean hasCameraPermission, hasStoragePermission;
    /**
     * Last member snapshot; several click handlers reload it from AppUtils before reading it,
     * while showMember updates only the AppUtils cache, not this field.
     */
    private MemberBean memberBean;
    /**
     * Sends the Alipay bind request and the status query from onStart; its prepay callback
     * supplies payUrl.
     */
    private final PayContract.Presenter payPresenter = new PayPresenter("1");

    @Override
    protected void initViews() {
        // Draws the cached member right away so the page is not empty while the fresh request from
        // onStart is pending.
        memberBean = AppUtils.getMemberInfo();
        if (memberBean!=null) {
            showMemberInfo(memberBean);
        }
        // Registers the loader the image selector uses to draw paths, delegating to loadImage.
        ISNav.getInstance().init((context, path, imageView) ->
                loadImage(context,path,imageView)
        );
        hasCameraPermission = checkPermission(Manifest.permission.CAMERA);
        hasStoragePermission = checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Read again from the same cache as memberBean; only the vip-rights check below uses it.
        MemberBean memberInfo=AppUtils.getMemberInfo();
        if(MyApp.isLoggingEnabled() && memberInfo!=null && memberInfo.getData()!=null){Log.e("memberInfo vip2222:"," type:"+memberInfo.getData().getIs_vip_rights());}
        ImageView lineAlipay=binding.lineAlipay;
        View bindAlipayLayout=binding.rlBindAlipay;
        ImageView lineMobile=binding.lineMobile;
        View bindMobileLayout=binding.rlBindMobile;

        // A vip-rights value of 4 hides both the Alipay and mobile rows together with their
        // divider lines. Any other value shows all four. This runs only in initViews, so a later
        // showMember does not change it.
        if(memberInfo!=null && memberInfo.getData()!=null && memberInfo.getData().getIs_vip_rights()==4){
            lineAlipay.setVisibility(View.GONE);
            bindAlipayLayout.setVisibility(View.GONE);
            lineMobile.setVisibility(View.GONE);
            bindMobileLayout.setVisibility(View.GONE);
        }else{
            lineAlipay.setVisibility(View.VISIBLE);
            bindAlipayLayout.setVisibility(View.VISIBLE);
            lineMobile.setVisibility(View.VISIBLE);
            bindMobileLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMember(MemberBean data) {
        // Caches the new member first, so later handlers that call AppUtils.getMemberInfo see it,
        // then redraws.
        AppUtils.setMemberInfo(data);
        showMemberInfo(data);
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.user_info));
        return titleBar;
    }

    /**
     * Passed to AlipayUtils.authenticate and matched against msg.what, so only auth replies are
     * processed by authHandler.
     */
    private final int authRequestCode = 2;
    /**
     * Created with the looper of the thread that constructs the fragment; the auth result map
     * arrives as msg.obj.
     */
    private final Handler authHandler = new Handler(Looper.myLooper()) {
        @SuppressWarnings("unchecked") public void handleMessage(@NonNull Message msg) {
            if (msg.what == authRequestCode) {
                @SuppressWarnings("unchecked") AliPayAuthResult authResult = new AliPayAuthResult((Map<String, String>) msg.obj, true);
                String resultState = authResult.getResultStatus();
                String resultCode = authResult.getResultCode();
                // Binding goes ahead only when the status is "9000" and the code is "200"; any
                // other pair, null included, is dropped without a message.
                if (TextUtils.equals(resultState, "9000") && TextUtils.equals(resultCode, "200")) {
                    bindAlipay(authResult);
                }
            }
        }
    };

    /**
     * Starts empty and is replaced by showPrePayInfo; startAlipayBind passes whatever value it
     * holds at click time to AlipayUtils.authenticate.
     */
    private String payUrl = "";


    private void openCamera() {
        // Camera capture is cropped to a 1:1 aspect with 400 by 400 output; the path returns under
        // cameraRequestCode.
        ISCameraConfig config = new ISCameraConfig.Builder().needCrop(true).cropSize(1, 1, 400, 400).build();
        ISNav.getInstance().toCameraActivity(this, config, cameraRequestCode);
    }

    /**
     * Request codes that onActivityResult uses to tell a camera capture from an album pick.
     */
    public final int cameraRequestCode = 1245;
    public final int albumRequestCode = 1246;

    private void openAlbum() {
        // Single-select album with its own camera button off, the same 1:1, 400 by 400 crop, and
        // toolbar and status bar colours taken from the app's theme colour.
        ISListConfig config = new ISListConfig.Builder().multiSelect(false).rememberSelected(false).btnBgColor(Color.GRAY).btnTextColor(AppUtils.getSubjectColorInt()).statusBarColor(AppUtils.getSubjectColorInt()).backResId(R.mipmap.back_arrow_white).title("图片").titleColor(Color.WHITE).titleBgColor(AppUtils.getSubjectColorInt()).cropSize(1, 1, 400, 400).needCrop(true).needCamera(false).maxNum(1).build();
        ISNav.getInstance().toListActivity(this, config, albumRequestCode);
    }

    private void bindAlipay(AliPayAuthResult authResult) {
        // Two objects are built: params is the request body, while reqParamsObj holds only appId,
        // userId and the Alipay user id and is the sole input to the signature, so other fields in
        // params are not part of sg.
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("alipay", authResult.getAlipayUserId());
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        JsonObject reqParamsObj = new JsonObject();
        // appId is copied from the base params so the signed value matches the one sent.
        reqParamsObj.addProperty("appId", params.get("appId").getAsString());
        reqParamsObj.addProperty("userId", userId);
        reqParamsObj.addProperty("alipay", authResult.getAlipayUserId());
        String sign = SignUtil.signJson(reqParamsObj);
        params.addProperty("sg", sign);
        // On an emulator the sg field is overwritten with an empty string, replacing the computed
        // signature.
        if (JsonUtils.isEmulator(MyApp.getContext())) {
            params.addProperty("sg", "");
        }
        payPresenter.loadPayBean(params);
    }

    private void openAddressManage() {
        // Reloads the cache; the address page opens whenever member data exists, whatever the
        // is_address value.
        memberBean = AppUtils.getMemberInfo();
        if (memberBean != null && memberBean.getData() != null) {
            openCommonAction("address_h5","地址管理","","","","","",0,"");

        }
    }

    /**
     * Set by actions that change the profile (real-name, mobile bind, nickname, avatar upload) and
     * cleared by onResume once it schedules a reload.
     */
    private boolean needRefresh = false;
    private void startAlipayBind() {
        memberBean = AppUtils.getMemberInfo();
        if (memberBean != null && memberBean.getData() != null) {
            // A value of 2, which showMemberInfo labels as bound, opens the alipay_bind page; any
            // other value starts Alipay auth, whose result lands in authHandler.
            int isAlipay = memberBean.getData().getIs_alipay();
            if (isAlipay == 2) {
                openPageByName("alipay_bind");
            } else {
                AlipayUtils.authenticate(authHandler, requireActivity(), authRequestCode, payUrl);
            }
        }
    }

    private void startMobileBind() {
        memberBean = AppUtils.getMemberInfo();
        if (memberBean != null && memberBean.getData() != null) {
            // An empty mobile string counts as unbound: "" has length 0, so the bind page opens
            // and needRefresh makes onResume reload the new number on return.
            int mobile = memberBean.getData().getMobile().length();//是否绑定了手机号码
            if (mobile > 0) {
                ToastUtils.toast("手机号已绑定！");
            } else {
                needRefresh=true;
                if(MyApp.isLoggingEnabled()){
                    Log.e("onResume bindMobile"," :000000");
                }
                openCommonAction("telephone", "绑定手机号", "", "", "", "", "", 0, "");
            }
        }
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        // Attached to this fragment so dispatchRequest and uploadFile replies arrive in showData
        // and showMessage.
        CommonPresenter<BaseData> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(UserInfoFragment.this);
        return commonPresenter;
    }

    @Override
    public void onClick(View v) {
        // Each row first reports a click event with the page name, then runs its action; the
        // logout row goes straight to logout, which reports its own event.
        switch (v.getId()) {
            case R.id.rl_user_icon:
                PageEventUtils.reportUserActionWithCode(getContext(),  "导航_" + pageName, "弹框：修改头像", "", "", "");
                showPictureSelectDialog();
                break;
            case R.id.play_id_num_copy:
                PageEventUtils.reportUserActionWithCode(getContext(),  "导航_" + pageName, "前往复制ID号", "", "", "");
                ToastUtils.toast("复制成功");
                // Copies the displayed id text, trimmed, rather than a stored value.
                CopyUtils.copyToClipboard(requireContext(),binding.playIdNum.getText().toString().trim());
                break;
            case R.id.rl_nick_name:
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageName, "弹框：修改昵称", "", "", "");
                showNickNameDialog();
                break;
            case R.id.rl_real_name_auth:
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageName, "前往实名认证", "", "", "autonym");
                startRealNameAuth();
                break;
            case R.id.rl_bind_wechat:
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageName, "前往绑定微信", "", "", "");
                bindWechat();
                break;
            case R.id.rl_bind_alipay:
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageName, "前往绑定支付宝", "", "", "");
                startAlipayBind();
                break;
            case R.id.rl_bind_mobile:
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageName, "前往绑定手机号", "", "", "");
                startMobileBind();
                break;
            case R.id.rl_bind_address:
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageName, "前往管理收货地址", "", "", "");
                openAddressManage();
                break;
            case R.id.rl_log_out:
                logout();
                break;
        }

    }

    private void startRealNameAuth() {
        // The flag is set before leaving so onResume refreshes the identity status on return.
        needRefresh = true;
        openCommonAction("autonym", "实名认证", "", "", "", "", "", 0, "");
    }

    private boolean checkPermission(String permission) {
        // Checks against the application context; true only for PERMISSION_GRANTED.
        int flag = ContextCompat.checkSelfPermission(MyApp.getContext(), permission);
        return flag == PackageManager.PERMISSION_GRANTED;
    }

    private void showPictureSelectDialog() {
        final PictureSelectDialog dialog = new PictureSelectDialog(requireContext(), R.style.ActionSheetDialogStyle);
        // The chosen index goes to onPictureSelected together with the dialog, so the cancel entry
        // can dismiss it.
        dialog.setOnItemClickListener(index -> onPictureSelected(dialog, index));
        dialog.show();
    }

    /**
     * Fills every row from one member snapshot; each status sets both the label and whether the
     * row stays clickable.
     */
    private void showMemberInfo(MemberBean data) {
        if(MyApp.isLoggingEnabled()){
            Log.e("initMemberInfo----------", "userId:" + data.getData().getId());
            Log.e("initMemberInfo----------", "name:" + data.getData().getNickname());
            Log.e("initMemberInfo----------", "mobile:" + data.getData().getMobile());
        }


        if (data.getData() != null) {
            // Name fallback is nickname, then WeChat nickname, then masked mobile; with both names
            // empty, the label is whatever StringUtils.maskPhone returns for the stored number.
            if (TextUtils.isEmpty(data.getData().getNickname())) {
                if (TextUtils.isEmpty(data.getData().getWeChat_nickname())) {
                    String phone = data.getData().getMobile();
                    String maskPhone = StringUtils.maskPhone(phone);
                    binding.nickName.setText(maskPhone);
                } else {
                    binding.nickName.setText(data.getData().getWeChat_nickname());
                }
            } else {
                binding.nickName.setText(data.getData().getNickname());
            }

            // Avatar fallback is the uploaded image, then the WeChat image when WeChat is bound
            // (2), then the launcher icon; all three are centre-cropped with corners rounded by
            // the dp_122 dimension, and the remote loads fall back to the launcher icon on error.
            if (TextUtils.isEmpty(data.getData().getUser_img())) {
                if (data.getData().getIs_we_chat() == 2) {
                    Glide.with(requireContext()).load(data.getData().getWeChat_img()).error(R.mipmap.ic_launcher_round).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(requireContext().getResources().getDimensionPixelSize(R.dimen.dp_122))))
                            .into(binding.userIcon);
                } else {
                    Glide.with(requireContext()).load(R.mipmap.ic_launcher_round).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(requireContext().getResources().getDimensionPixelSize(R.dimen.dp_122))))
                            .into(binding.userIcon);
                }
            } else {
                Glide.with(requireContext()).load(data.getData().getUser_img()).error(R.mipmap.ic_launcher_round).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(requireContext().getResources().getDimensionPixelSize(R.dimen.dp_122))))
                        .into(binding.userIcon);
            }
            //实名认证状态，2为已认证
            if (data.getData().getIs_identity() == 2) {
                binding.authStatus.setText("已认证");
                binding.rlRealNameAuth.setClickable(false);
            } else {
                binding.authStatus.setText("未认证");
                binding.rlRealNameAuth.setClickable(true);
            }

            //是否绑定微信，2为已绑定
            if (data.getData().getIs_we_chat() == 2) {
                binding.rlBindWechat.setClickable(false);
                binding.bindWechatStatus.setText(data.getData().getWeChat_nickname());
            } else {
                binding.bindWechatStatus.setText("未绑定");
                binding.rlBindWechat.setClickable(true);
            }

            //是否绑定支付宝
            if (data.getData().getIs_alipay() == 2) {
                binding.bindAlipayStatus.setText("已绑定");
                binding.rlBindAlipay.setClickable(false);
            } else {
                binding.bindAlipayStatus.setText("未绑定");
                binding.rlBindAlipay.setClickable(true);
            }

            //是否绑定手机号码
            int mobile = data.getData().getMobile().length();
            if (mobile > 0) {
                binding.bindMobileStatus.setText(data.getData().getMobile());
                binding.rlBindMobile.setClickable(false);
            } else {
                binding.bindMobileStatus.setText("未绑定");
                binding.rlBindMobile.setClickable(true);
            }

            //是否绑定收货地址
            int address = data.getData().getIs_address();
            // Both branches keep the row clickable; only the label changes, and any positive
            // is_address counts as having an address.
            if (address > 0) {
                binding.bindAddressStatus.setText("管理收货地址");
                binding.rlBindAddress.setClickable(true);
            } else {
                binding.bindAddressStatus.setText("去绑定");
                binding.rlBindAddress.setClickable(true);
            }

            // This shown id is what the copy row puts on the clipboard.
            binding.playIdNum.setText(data.getData().getId());
        }
    }

    private void onPictureSelected(PictureSelectDialog dialog, int index) {
        // Index 0 dismisses the sheet, 1 takes a photo and 2 picks from the album, while other
        // indexes do nothing; without the needed permission the explanation banner is shown
        // instead, with mode 0 for camera and 1 for storage.
        switch (index) {
            case 0:
                if (dialog != null) dialog.dismiss();
                break;
            case 1:
                if (hasCameraPermission) {
                    openCamera();
                } else {
                    showPermissionTopDialog("请允许3699使用读取设备上的拍摄照片和拍摄视频权限：\n ", "为了更换头像，给您更好的用户体验，我们需要获取您的读取设备上的拍摄照片和拍摄视频权限。\n您还可以通过\"设置-隐私设置\"查看更多的权限说明和进行相应设置。不授权该权限无法上传头像外，其他功能正常运行！", 0);
                }
                break;
            case 2:
                if (hasStoragePermission) {
                    openAlbum();
                } else {
                    showPermissionTopDialog("请允许3699使用读取设备上的相册和文件储存权限：\n ", "为了更换头像，给您更好的用户体验，我们需要获取您的读取设备上的相册和文件储存权限。\n您还可以通过\"设置-隐私设置\"查看更多的权限说明和进行相应设置。不授权该权限无法上传头像外，其他功能正常运行！", 1);
                }

                break;
            default:
                break;
        }
    }

    private static void loadImage(Context context, String url, ImageView imageView) {
        // Plain Glide load with no placeholder or transform, used by the image selector.
        Glide.with(context).load(url).into(imageView);
    }

    private void logout() {
        // Reports under the app settings page name rather than this page's name, then opens the
        // account deletion action.
        PageEventUtils.reportUserAction(getContext(), "应用设置页面", "前往注销账号", "logoutAccount");
        openCommonAction("注销账号","注销账号","","","","","",0,"");
    }

    @Override
    protected @NonNull FragmentUserInfoBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentUserInfoBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initListeners() {
        // Every row and the copy button share onClick, which branches on view id.
        binding.rlUserIcon.setOnClickListener(this);
        binding.rlNickName.setOnClickListener(this);
        binding.rlRealNameAuth.setOnClickListener(this);
        binding.rlBindWechat.setOnClickListener(this);
        binding.rlBindAlipay.setOnClickListener(this);
        binding.rlBindMobile.setOnClickListener(this);
        binding.rlBindAddress.setOnClickListener(this);
        binding.playIdNumCopy.setOnClickListener(this);
        binding.rlLogOut.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches both presenters and drops the EventBus registration made in onStart; the
        // isRegistered check runs unregister only when registered.
        memberPresenter.detachView();
        payPresenter.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission flags are re-read each time the page comes back.
        hasCameraPermission = checkPermission(Manifest.permission.CAMERA);
        hasStoragePermission = checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The reload is posted 200 ms later on the main looper and the flag cleared at once, so
        // one return schedules one reload.
        if(needRefresh){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestMemberInfo();
                }
            }, 200);
            needRefresh=false;
            if(MyApp.isLoggingEnabled()){
                Log.e("onResume UserInfoFragment 111111"," :111111");
            }
        }else{
            if(MyApp.isLoggingEnabled()){
                Log.e("onResume UserInfoFragment 222222"," :2222222222");
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Both presenters are attached before this method sends any request.
        memberPresenter.attachView(UserInfoFragment.this);
        payPresenter.attachView(UserInfoFragment.this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestMemberInfo();
        // memberBean is the snapshot from initViews or the last click handler, not this request's
        // reply; an is_alipay value of 1 triggers queryAlipayUserInfo.
        if (memberBean != null && memberBean.getData() != null) {
            int isAlipay = memberBean.getData().getIs_alipay();
            if (isAlipay == 1) {
                queryAlipayUserInfo();
            }
        }
    }

    private void queryAlipayUserInfo() {
        // Sends only the base request params, through the pay presenter's order status query.
        JsonObject params = JsonUtils.buildRequestParams();
        payPresenter.queryOrderStatus(params);
    }

    private void requestMemberInfo() {
        JsonObject params = JsonUtils.buildRequestParams();
        memberPresenter.loadMember(params);
    }

    @Override
    public void showData(int taskCode, BaseData result) {
        // 102 is the nickname update sent by updateNickName and 1005 is handled as the avatar
        // upload result; other codes are ignored.
        switch (taskCode) {
            case 102:
                onNickNameUpdated();
                break;
            case 1005:
                onIconUpdated();
                break;
        }
    }

    private void onNickNameUpdated() {
        PageEventUtils.reportUserAction(requireContext(), "用户信息页面", "修改用户名称", "onUpdateName");
        ToastUtils.toast("修改成功");
        // Closes the nickname dialog and reloads so the new name shows; the needRefresh set in
        // updateNickName also schedules a reload on the next onResume.
        if (nickNameDialog != null)
            nickNameDialog.dismiss();
        requestMemberInfo();
    }

    private void onIconUpdated() {
        PageEventUtils.reportUserAction(requireContext(), "用户信息页面", "修改用户头像", "updateIcon");
        ToastUtils.toast("修改成功");
        // Ends the upload spinner opened in uploadIcon before reloading the member to show the new
        // avatar.
        if (loadingDialog != null) loadingDialog.dismiss();
        requestMemberInfo();
    }

    /**
     * Created in uploadIcon; dismissed by onIconUpdated, or by showMessage when any message
     * arrives.
     */
    protected LoadingDialog loadingDialog;

    @Override
    public void showMessage(String message) {
        // Any message ends the upload spinner, so the upload's error text is not hidden behind it.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        ToastUtils.toast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage eventBusMessage) {
        // Only the wxAuth event is acted on, reloading member data so the WeChat binding shows.
        String action = eventBusMessage.getEvent();
        switch (action) {
            case "wxAuth":
                requestMemberInfo();
                break;
        }
    }

    @Override
    public void showPayBean(PayBean data) {

    }

    @Override
    public void showOrderStatus(PayOrderStatusBean data) {

    }

    @Override
    public void showPayMessage(String message) {

    }

    @Override
    public void showPayOrderStatus(PayOrderStatusBean data) {

    }

    @Override
    public void showPrePayInfo(PrePay data) {
        // Stores the auth url used by the next startAlipayBind.
        payUrl = data.getUrl();
    }

    @Override
    public void showPayQrUrl(String qrUrl) {

    }

    @Override
    public void showPayTip(String tipText) {

    }

    @Override
    public void showPayParams(PayBean payParams) {

    }

    @Override
    public void showMyLuck(MyLuck myLuck) {

    }

    @Override
    public void showWithdrawStatus(PayOrderStatusBean data) {

    }

    @Override
    public void showWithdrawError(String message) {

    }

    @Override
    public void showVipOrderStatus(PayOrderStatusBean data) {

    }

    @Override
    public void showVipError(String message) {

    }

    @Override
    public void showBaseResult(BaseData data) {

        // Any base result from the pay presenter reloads member data.
        requestMemberInfo();
    }

    @Override
    public void showWithdrawResultInfo(BaseData data) {

    }

    @Override
    public void showPreWxPay(PreWxPay data) {

    }

    @Override
    public void showPayNotice(String message) {

    }

    @Override
    public void showTixianTips(List<TixianWaitTipsBean> tips) {

    }

    @Override
    public void showPayStatusText(String message) {

    }

    @Override
    public void showVipConfig(VipConfig config) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission banner is closed on every result, cancel included.
        dismissPermissionTop();
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == albumRequestCode) {
                // Album picks return as a list under "result", and each non-null path is uploaded
                // in turn; the camera returns one path under the same key.
                ArrayList<String> images = data.getStringArrayListExtra("result");
                for (String path : images) {
                    if (path != null) {
                        File outputFile = new File(path);
                        uploadIcon(outputFile);
                    }
                }
            } else if (requestCode == cameraRequestCode) {
                String path = data.getStringExtra("result");
                File outputFile = new File(path);
                uploadIcon(outputFile);

            }
        }
    }

    ModifyNickNameDialog nickNameDialog;

    private void showNickNameDialog() {
        // Prefills the dialog with the nickname, or the WeChat nickname when the nickname is
        // empty; it stays empty when no member is cached.
        String nickName = "";
        memberBean = AppUtils.getMemberInfo();
        if (memberBean != null && memberBean.getData() != null) {
            nickName = TextUtils.isEmpty(memberBean.getData().getNickname()) ? memberBean.getData().getWeChat_nickname() : memberBean.getData().getNickname();
        }
        nickNameDialog = new ModifyNickNameDialog(requireContext(), nickName);
        nickNameDialog.setOnSaveListener(this::updateNickName);
        nickNameDialog.show();
    }

    private void updateNickName(String nickName) {
        needRefresh=true;
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("nickname", nickName);
        // Sent as task 102 through the common presenter; the reply is handled in showData.
        commonPresenter.dispatchRequest(102, params);
    }

    private void uploadIcon(File portraitFile) {
        // needRefresh is set before the upload, so the next onResume reloads the avatar as well.
        needRefresh=true;
        loadingDialog = new LoadingDialog(requireContext(), "上传中...");
        loadingDialog.show();
        // Text fields go as form-data parts alongside the file; userId defaults to an empty string
        // when none is stored.
        String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
        Map<String, RequestBody> infoMap = new HashMap<>();
        infoMap.put("appId", RequestBody.create(MediaType.get("multipart/form-data"), Constant.APP_ID));
        infoMap.put("userId", RequestBody.create(MediaType.get("multipart/form-data"), userId));
        infoMap.put("channelId", RequestBody.create(MediaType.get("multipart/form-data"), JsonUtils.getChannelCode(requireContext())));
        RequestBody avatarRequestBody = RequestBody.create(MediaType.get("image/jpg"), portraitFile);
        // The uploaded file name gets a user_portrait_ prefix ahead of the local name, so crop.jpg
        // is sent as user_portrait_crop.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "user_portrait_" + portraitFile.getName(), avatarRequestBody);
        commonPresenter.uploadFile(infoMap, part);
    }

}
