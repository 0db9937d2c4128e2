/*
 * Collects a business cooperation request (contact name, phone, and a description of the
 * cooperation type), checks it, and sends it through the common presenter under tag 106 with
 * featType "3". Any call to showData counts as success: it shows a toast and pops the page.
 * Message text from the presenter is shown as a toast through showMessage.
 */
package com.game.new3699game.view.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentBusinessCoBinding;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.TextUtil;
import com.game.new3699game.widget.addresspicker.AddressPickerSimpleActivity;
import com.game.new3699game.widget.addresspicker.model.AddressListBean;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

@Page(name = "cooperation_page", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class BusinessCoFragment extends BaseCommonFragment<FragmentBusinessCoBinding, BaseData> implements View.OnClickListener {

    @NonNull
    @Override
    protected FragmentBusinessCoBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBusinessCoBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initListeners() {
        // Only the submit button gets a listener, and onClick tells it apart by its id.
        binding.confirmSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.confirm_submit) {
            submitBusinessForm();
        }
    }

    @Override
    protected void initViews() {
        // Reports a page_show event under this fragment's name when the views are set up.
        PageEventUtils.reportUserActionWithCode(requireContext(),"BusinessCoFragment","page_show","","","");
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.business_co));
        return titleBar;
    }

    @Override
    public void showData(int tag, BaseData data) {
        // The tag and payload are ignored; tag 106 is the only request this fragment sends.
        ToastUtils.toast("提交成功");
        popToBack();
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        CommonPresenter<BaseData> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddressPickerSimpleActivity.ADDRESS_REQUEST_CODE && data != null) {
            AddressListBean province = (AddressListBean) data.getSerializableExtra("province");
            AddressListBean city = (AddressListBean) data.getSerializableExtra("city");
            AddressListBean country = (AddressListBean) data.getSerializableExtra("country");
            AddressListBean street = (AddressListBean) data.getSerializableExtra("street");
        }
    }
    private void submitBusinessForm() {
        // The submit event is reported on every tap, before any check runs, so failed attempts are
        // counted too.
        PageEventUtils.reportUserActionWithCode(requireContext(),"BusinessCoFragment","submit_info","","","");
        String contactName = binding.name.getText().toString().trim();
        String phone = binding.phoneNo.getText().toString().trim();
        String businessType = binding.coType.getText().toString().trim();

        // Checks stop at the first failure, in order: name, phone present, phone format, then the
        // type description. Each has its own toast.
        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.toast("请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast("请输入联系方式");
            return;
        }
        if(TextUtil.isInvalidPhone(phone)){
            ToastUtils.toast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(businessType)) {
            ToastUtils.toast("请输入合作类型描述");
            return;
        }

        // Construct JSON object for request
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("applicantName", contactName);
        // featType "3" marks this form, and teamworkRemark carries the business type description.
        params.addProperty("featType", "3");
        params.addProperty("phone", phone);
        params.addProperty("teamworkRemark", businessType);

        // Tag 106 sets this request apart from the agent form's tag 107, which goes through the
        // same kind of common presenter.
        commonPresenter.dispatchRequest(106, params);
    }

    /**
     * Shows any message the presenter passes back as a toast, the same way the other forms do.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.toast(message);
    }


}
