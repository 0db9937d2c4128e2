/*
 * Displays the Alipay account from the cached member info under the bind-Alipay title. No
 * listeners are set, no request is dispatched, and showData ignores any response.
 */
package com.game.new3699game.view.fragment.mine;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentAlipayBindBinding;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(name = "alipay_bind", anim = CoreAnim.slide)
public class AlipayBindFragment extends BaseCommonFragment<FragmentAlipayBindBinding, BaseData> {

    @NonNull
    @Override
    protected FragmentAlipayBindBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAlipayBindBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        PageEventUtils.reportUserActionWithCode(requireContext(),"AlipayBindFragment","page_show","","","");
        MemberBean bean = AppUtils.getMemberInfo();

        // The cached member or its data may be absent. In either case the field keeps whatever
        // text the layout gives it.
        if(bean!=null){
            if(bean.getData()!=null){
                binding.alipayNo.setText(bean.getData().getAlipay());
            }
        }
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.bind_alipay));
        return titleBar;
    }

    /**
     * Left empty because this page never sends a request whose result it would handle.
     */
    @Override
    public void showData(int tag, BaseData data) {

    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        // The presenter is created and attached here even though this page sends no request.
        CommonPresenter<BaseData> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }
}
