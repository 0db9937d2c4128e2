/*
 * Runs the real-name verification page: if the cached member info is marked verified it shows the
 * stored name and ID number, otherwise it shows an entry form with tappable agreement links and a
 * tinted consent checkbox. Submitting checks the name, the ID number and the checkbox before
 * dispatching request 105 through the common presenter, and any result delivered to showData opens
 * a success dialog. Confirming that dialog sets the global identified flag, posts an EventBus
 * message, sets authSucceeded and reloads member info through the member presenter. showMember
 * then caches the result and, once authSucceeded is true, pops the page.
 */
package com.game.new3699game.view.fragment.mine;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.contract.PayContract;
import com.game.new3699game.databinding.FragmentRealNameAuthBinding;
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
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.Utils;
import com.game.new3699game.webview.CommonWebFragment;
import com.game.new3699game.widget.AuthSuccessDialog;
import com.google.gson.JsonObject;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 实名认证
 */
@Page(anim = CoreAnim.slide,name="autonym")
public class RealNameAuthFragment extends BaseCommonFragment<FragmentRealNameAuthBinding, BaseData> implements View.OnClickListener, PayContract.View,
        MemberContract.View

{
    /**
     * Separate presenter for member loads; it is attached in onCreate and detached in onDestroy,
     * so it spans every view this fragment creates.
     */
    private final MemberContract.Presenter memberPresenter = new MemberPresenter("1");
    /**
     * Set to true only when the user confirms the success dialog; showMember reads it to decide
     * whether to close the page, and the false initial value keeps that unboxing from meeting
     * null.
     */
    private Boolean authSucceeded=false;

    /**
     * Validates in a fixed order (name, ID presence, ID format, consent); the first failing check
     * toasts its own message and returns, so nothing is sent until all four pass.
     */
    private void submitAuth() {
      // A null Editable becomes an empty string, so the isEmpty checks below also catch fields
      // that have no text object.
      String name=binding.realName.getText()!=null?binding.realName.getText().toString():"";
      String idCard=binding.idCardNo.getText()!=null?binding.idCardNo.getText().toString():"";
        if (StringUtils.isEmpty(name)) {
            ToastUtils.toast("请输入真实姓名");
            return;
        }
        if (StringUtils.isEmpty(idCard)) {
            ToastUtils.toast("请输入身份证号");
            return;
        }

        // The format check runs only after the emptiness check, so an empty field gets the "enter
        // ID number" toast rather than the "invalid ID number" one.
        if (!Utils.isIdCardValid(idCard)) {
            ToastUtils.toast("请输入正确的身份证号");
            return;
        }

        if (!binding.cbProtocol.isChecked()) {
            ToastUtils.toast("请确认同意协议");
            return;
        }
        // The base request parameters are extended with identityName and identityNumber taken
        // straight from the two fields.
        JsonObject json = JsonUtils.buildRequestParams();
        json.addProperty("identityName",name);
        json.addProperty("identityNumber", idCard);

        // The whole request, including the name and ID number, is written to the log only when app
        // logging is enabled.
        if (MyApp.isLoggingEnabled()) {
            Log.e("confirmAuth----","json:"+json);
        }

        // The response is delivered to showData, which opens the success dialog.
        commonPresenter.dispatchRequest(105,json);
    }

    /**
     * Builds a two-state tint: the app subject color when checked and unchecked_color otherwise;
     * the two state sets are mutually exclusive, so either order of entries resolves the same way.
     */
    private ColorStateList createCheckTint(Context context) {
        int[] colors = new int[] {AppUtils.getSubjectColorInt(), ContextCompat.getColor(context,R.color.unchecked_color) };
        int[][] states = new int[][] { { android.R.attr.state_checked }, { -android.R.attr.state_checked } };
        return new ColorStateList(states, colors);
    }




    @Override
    public void onClick(View v) {
        // The consent checkbox also routes its clicks here but matches no branch, so tapping it
        // only toggles its own checked state.
        if (v.getId() == R.id.confirm_auth) {
            submitAuth();
        }
    }

    /**
     * Reports the event and shows the dialog; every state change is deferred to the dialog's
     * confirm callback, so dismissing the dialog another way leaves the page and the flags
     * unchanged.
     */
    private void showAuthSuccess(){
        PageEventUtils.reportAuthSuccess(requireContext());
        AuthSuccessDialog dialog=new AuthSuccessDialog(requireContext());
        dialog.setOnSaveListener(new AuthSuccessDialog.OnGotItListener() {
            @Override
            @SingleClick
            public void onGotIt() {
                // authSucceeded is set before refreshMemberInfo, so the member result that this
                // reload produces finds it true and closes the page.
                Constant.isIdentify=true;
                EventBus.getDefault().post(new EventBusMessage("realNameAuth"));
                authSucceeded=true;
                refreshMemberInfo();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        memberPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        memberPresenter.detachView();
    }

    @Override
    protected void initListeners() {

        // Registering the checkbox with this listener has no effect beyond its default toggle,
        // since onClick handles only confirm_auth.
        binding.confirmAuth.setOnClickListener(this);
        binding.cbProtocol.setOnClickListener(this);
    }

    @Override
    public void showMessage(String msg) {
        // Logs the message when logging is on, then defers to the base implementation for display;
        // showVipError also comes through here.
        if (MyApp.isLoggingEnabled()) {
            Log.e("showMessage---------------------11111", "aaaa:" + msg);
        }

        super.showMessage(msg);
    }

    @Override
    @NonNull
    protected FragmentRealNameAuthBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentRealNameAuthBinding.inflate(inflater, container, false);
    }

    /**
     * 刷新会员信息
     */
    private void refreshMemberInfo() {
        // Reports a user-action event on every call, which includes the initial load in initViews
        // as well as the reload after a confirmed success.
        PageEventUtils.reportUserAction(getContext(),"个人信息-实名认证","前往实名认证信息页面", "refreshMemberInfo");
        JsonObject json = JsonUtils.buildRequestParams();
        // The loaded member comes back through showMember, which updates the cache and may close
        // the page.
        memberPresenter.loadMember(json);
    }

    @Override
    protected void initViews() {
        // The reload is started first, but the rendering below reads the cached member info right
        // away and is not redone when the fresh result arrives; if that cache is null or has no
        // data, neither section is made visible.
        refreshMemberInfo();


        MemberBean  memberBean = AppUtils.getMemberInfo();

        if(memberBean != null && memberBean.getData()!=null){

            // Only is_identity equal to 2 shows the verified section; any other value shows the
            // entry form and sets up the links and checkbox tint.
            if (memberBean.getData().getIs_identity() == 2) {
                binding.name
                        .setText(memberBean
                                .getData()
                                .getIdentity_name());

                binding.idNo
                        .setText(memberBean
                                .getData()
                                .getIdentity_number()
                        );

                binding.realStatus.setText("您已经完成实名认证！");
                binding.authEd.setVisibility(View.VISIBLE);
                binding.unAuth.setVisibility(View.GONE);

            }else{

                binding.unAuth.setVisibility(View.VISIBLE);
                binding.authEd.setVisibility(View.GONE);
                // One Bundle is shared by all three spans; each click overwrites url and title
                // before opening the page, so the values always belong to the link just tapped.
                Bundle bundle = new Bundle();
                String licenseText = getString(R.string.real_auth_terms);
                SpannableStringBuilder spannable = new SpannableStringBuilder(licenseText);

                // Opens Constant.ITERM in CommonWebFragment under the title 用户协议.
                ClickableSpan alipaySpan = new ClickableSpan() {
                    @Override
                    @SingleClick
                    public void onClick(@NotNull View widget) {
                        bundle.putString("url", Constant.ITERM);
                        bundle.putString("title", "用户协议");
                        openPage(CommonWebFragment.class, "key_url", bundle);

                    }
                    // Draws the link text in colorPrimary without an underline; the other two
                    // spans use the same styling.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(MyApp.getContext(),R.color.colorPrimary));
                        ds.setUnderlineText(false);
                    }
                };

                // Opens Constant.PRIVACY under the title 隐私协议.
                ClickableSpan privacySpan = new ClickableSpan() {
                    @Override
                    @SingleClick
                    public void onClick(@NotNull View widget) {
                        bundle.putString("url", Constant.PRIVACY);
                        bundle.putString("title", "隐私协议");
                        openPage(CommonWebFragment.class, "key_url", bundle);

                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(MyApp.getContext(),R.color.colorPrimary));
                        ds.setUnderlineText(false);
                    }
                };

                // Opens Constant.RealNamePRIVACY under the title 实名认证服务协议.
                ClickableSpan serviceSpan = new ClickableSpan() {
                    @Override
                    @SingleClick
                    public void onClick(@NotNull View widget) {
                        bundle.putString("url", Constant.RealNamePRIVACY);
                        bundle.putString("title", "实名认证服务协议");
                        openPage(CommonWebFragment.class, "key_url", bundle);

                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(MyApp.getContext(),R.color.colorPrimary));
                        ds.setUnderlineText(false);
                    }
                };


                // The offsets 6–12, 13–19 and 20 to the end are fixed indexes into the
                // real_auth_terms string, so editing that text must keep the link words at these
                // positions; an offset beyond the string length makes setSpan throw.
                spannable.setSpan(alipaySpan, 6, 12, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable.setSpan(privacySpan, 13, 19, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable.setSpan(serviceSpan, 20, spannable.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

                binding.privacyTerms.setText(spannable);
                // LinkMovementMethod is what routes taps on the TextView to the ClickableSpans;
                // without it the links draw but do not respond.
                binding.privacyTerms.setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight removes the colored background the TextView would
                // otherwise paint over a pressed link.
                binding.privacyTerms.setHighlightColor(getResources().getColor(android.R.color.transparent, null));

                binding.cbProtocol.setButtonTintList(createCheckTint(requireContext()));

            }

        }

    }

    /**
     * 会员信息
     */
    @Override
    public void showMember(MemberBean member) {
        // A null result leaves the cached member info untouched.
        if(member!=null){
            AppUtils.setMemberInfo(member);
        }
        if (MyApp.isLoggingEnabled()) {
            Log.e("onMemberInfo-----------------1111", "" +member);

        }
        // Member results that arrive before the user confirms the success dialog, such as the load
        // started in initViews, only update the cache and keep the page open.
        if (authSucceeded){
             popToBack();
        }


    }

    /**
     * Keeps the base title bar and replaces only its title text.
     */
    @Override
    protected TitleBar createTitleBar() {
        TitleBar defaultTitleBar = super.createTitleBar();
        defaultTitleBar.setTitle(getString(R.string.real_name_auth));
        return defaultTitleBar;
    }


    /**
     * The PayContract.View callbacks from here down are empty apart from showVipError, which
     * forwards to showMessage, and showWithdrawResultInfo, which reloads member info.
     */
    @Override
    public void showPayBean(PayBean payBean) {

    }

    @Override
    public void showOrderStatus(PayOrderStatusBean orderStatus) {


    }

    @Override
    public void showPayMessage(String msg) {

    }

    @Override
    public void showPayOrderStatus(PayOrderStatusBean orderStatus) {

    }

    @Override
    public void showPayQrUrl(String qrImgUrl) {

    }

    @Override
    public void showPayTip(String payTip) {

    }

    @Override
    public void showPayParams(PayBean params) {

    }

    @Override
    public void showVipError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showMyLuck(MyLuck myLuck) {

    }

    @Override
    public void showWithdrawStatus(PayOrderStatusBean orderStatus) {

    }

    @Override
    public void showPrePayInfo(PrePay prePay) {

    }

    @Override
    public void showWithdrawError(String msg) {

    }

    @Override
    public void showWithdrawResultInfo(BaseData payWithdraw) {
        // Reloads member info; if authSucceeded is already true, the resulting showMember call
        // also closes the page.
        refreshMemberInfo();
    }

    @Override
    public void showVipOrderStatus(PayOrderStatusBean orderStatus) {

    }

    @Override
    public void showBaseResult(BaseData data) {

    }

    @Override
    public void showPreWxPay(PreWxPay preWxPay) {

    }

    @Override
    public void showPayNotice(String content) {

    }

    @Override
    public void showTixianTips(List<TixianWaitTipsBean> list) {

    }

    @Override
    public void showPayStatusText(String msg) {

    }

    @Override
    public void showVipConfig(VipConfig result) {

    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        // The presenter is attached as soon as it is created, so submitAuth can dispatch through
        // it without any further setup.
        CommonPresenter<BaseData> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }

    @Override
    public void showData(int requestCode, BaseData param) {
        // Neither requestCode nor param is read: every result delivered here opens the success
        // dialog, and request 105 is the only one this page sends.
        showAuthSuccess();
    }
}
