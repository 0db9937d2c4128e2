/*
 * Collects an agent application (applicant name, phone, and a region chosen in the address picker
 * activity), checks it, and sends it through the common presenter under tag 107. Tapping the
 * region field opens the picker. onActivityResult writes the joined address back into that same
 * field, and submitAgentForm later reads it as the location. Any call to showData counts as
 * success: it shows a toast and pops the page. Message text from the presenter goes to showMessage
 * as a toast.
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
import com.game.new3699game.databinding.FragmentAgentAdBinding;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.TextUtil;
import com.game.new3699game.widget.addresspicker.AddressPickerSimpleActivity;
import com.game.new3699game.widget.addresspicker.model.AddressListBean;
import com.game.new3699game.widget.addresspicker.model.BaseAddress;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

@Page(name = "extension_page", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class AgentAdFragment extends BaseCommonFragment<FragmentAgentAdBinding, BaseData> implements View.OnClickListener {
    
    @NonNull
    @Override
    protected FragmentAgentAdBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAgentAdBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initListeners() {
        // Both views send their clicks to this fragment's onClick, which tells them apart by view
        // id.
        binding.confirmSubmit.setOnClickListener(this);
        binding.region.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Reports a page_show event under this fragment's name when the views are set up; the
        // trailing fields are sent blank.
        PageEventUtils.reportUserActionWithCode(requireContext(),"AgentAdFragment","page_show","","","");
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.agent_co));
        return titleBar;
    }

    @Override
    public void showData(int tag, BaseData data) {
        // The tag and payload are ignored. The only request this fragment dispatches uses tag 107,
        // so any showData call closes the page after the success toast.
        ToastUtils.toast("提交成功");
        popToBack();
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        CommonPresenter<BaseData> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    private void openAddressPicker() {
        Intent addressIntent = new Intent(requireContext(), AddressPickerSimpleActivity.class);
        startActivityForResult(addressIntent, AddressPickerSimpleActivity.ADDRESS_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by the picker's request code and a non-null Intent. The four address
        // levels are then read from the extras under fixed keys.
        if (requestCode == AddressPickerSimpleActivity.ADDRESS_REQUEST_CODE && data != null) {
            BaseAddress province = (AddressListBean) data.getSerializableExtra("province");
            BaseAddress city = (AddressListBean) data.getSerializableExtra("city");
            BaseAddress country = (AddressListBean) data.getSerializableExtra("country");
            BaseAddress street = (AddressListBean) data.getSerializableExtra("street");

            // Display selected address as province-city-country-street
            String address = province.getName() + "-" + city.getName() + "-" + country.getName() + "-" + street.getName();

            // The joined text, for example "A-B-C-D" for four levels, is both the visible label
            // and the location value sent later. The text colour is then set to colorBlack_3.
            binding.region.setText(address);
            binding.region.setTextColor(getResources().getColor(R.color.colorBlack_3,null));
        }
    }
    private void submitAgentForm() {
        String applicantName = binding.name.getText().toString().trim();
        String phone = binding.phoneNo.getText().toString().trim();
        String region = binding.region.getText().toString().trim();

        // Checks run in order: name present, phone present, phone format, region present. The
        // first failure shows its own toast and returns, so one tap gives at most one message and
        // sends nothing.
        if (TextUtils.isEmpty(applicantName)) {
            ToastUtils.toast("请输入姓名");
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
        if (TextUtils.isEmpty(region)) {
            ToastUtils.toast("请选择所在区域");
            return;
        }

        // Construct JSON object for request
        JsonObject params = JsonUtils.buildRequestParams();
        // featType is fixed at "2" for this form and advertisingRemark is always sent empty.
        // location is the joined address text from the region field.
        params.addProperty("applicantName", applicantName);
        params.addProperty("featType", "2");
        params.addProperty("phone", phone);
        params.addProperty("advertisingRemark", "");
        params.addProperty("location", region);

        // The submit event is reported only after every check has passed, just before the request
        // goes out.
        PageEventUtils.reportUserActionWithCode(requireContext(),"AgentAdFragment","submit_info","","","");
        // Tag 107 identifies this request to the presenter and is the tag that showData receives
        // for it.
        commonPresenter.dispatchRequest(107, params);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.confirm_submit){
            submitAgentForm();
        }else if(id == R.id.region){
            openAddressPicker();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.toast(message);
    }
}
