/*
 * Manages the WeChat authorization switch for the current member. The switch starts from the
 * cached member data. Turning it on sets Constant.Bind_BY_WX and starts WeChat authorization;
 * turning it off opens the WeChat app. When a "wxAuth" EventBus message arrives, the member is
 * reloaded through a separate MemberPresenter and the result replaces the cached member info. The
 * presenter is attached and the subscriber registered in onStart, and both are released in
 * onDestroy.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.contract.MemberContract;
import com.game.new3699game.databinding.FragmentAuthorizationManageBinding;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.presenter.MemberPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.EventBusMessage;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.WechatUtils;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name = "授权管理", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class AuthorizationManageFragment extends BaseCommonFragment<FragmentAuthorizationManageBinding,BaseData> implements MemberContract.View {

    /**
     * This is separate from the inherited commonPresenter and serves only the member reload. It is
     * attached in onStart rather than at construction.
     */
    private final MemberContract.Presenter presenter = new MemberPresenter("1");

    @NonNull
    @Override
    protected FragmentAuthorizationManageBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAuthorizationManageBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle("授权管理");
        return titleBar;
    }

    @Override
    protected void initViews() {
        PageEventUtils.reportUserActionWithCode(requireContext(),"AuthorizationManageFragment","page_show","","","");
        MemberBean bean = AppUtils.getMemberInfo();

        if(bean!=null && bean.getData()!=null){
            // The switch is on only when is_we_chat is 2; any other value shows it off.
            binding.wechatStatus.setChecked(bean.getData().getIs_we_chat() == 2);
        }
    }

    @Override
    protected void initListeners() {
        // CompoundButton calls this listener on every change of the checked state, including
        // changes made from code with setChecked, not only on user taps.
        binding.wechatStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onWechatSwitchChanged(buttonView,isChecked);
        });
    }

    @Override
    public void showData(int tag, BaseData data) {

    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        CommonPresenter<BaseData> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Delivered on the main thread. Only the "wxAuth" event causes work; any other event name
     * falls through the switch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReceive(EventBusMessage eventBusMessage) {
        switch (eventBusMessage.getEvent()){
            case "wxAuth":
                syncWechatBinding();
                break;
        }
    }

    private void requestWechatAuth() {
        Context context = requireContext();
        WechatUtils.authorizeWechat(context);
    }

    private void unbindWechat() {
        FragmentActivity activity = requireActivity();
        // Opens the WeChat app by its package name; this fragment sends no unbind request of its
        // own.
        String wechatPackageName = "com.tencent.mm";
        AppUtils.launchAppPackage(activity,wechatPackageName);
    }

    /**
     * 处理微信绑定和解绑开关状态的变化。
     */
    private void onWechatSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Handle bind Wechat
            Constant.Bind_BY_WX = true;
            PageEventUtils.reportUserActionWithCode(requireContext(),"AuthorizationManageFragment","wechat_auth","","","");
            requestWechatAuth();
        } else {
            // Handle unbind Wechat
            PageEventUtils.reportUserActionWithCode(requireContext(),"AuthorizationManageFragment","unbind_wechat","","","");
            unbindWechat();
        }

    }

    private void syncWechatBinding() {
        JsonObject param = JsonUtils.buildRequestParams();
        // Reloads the member using only the common parameters from buildRequestParams.
        presenter.loadMember(param);
    }

    @Override
    public void showMember(MemberBean memberBean) {
        // Only the cache is updated; the switch is re-read the next time initViews runs.
        AppUtils.setMemberInfo(memberBean);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here instead of in onStop keeps the presenter attached and events delivered
        // while the fragment is stopped but not yet destroyed.
        presenter.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching on every onStart re-binds the view each time the fragment becomes visible
        // again.
        presenter.attachView(this);

        // The isRegistered guard is needed because onStart can run many times, and EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
