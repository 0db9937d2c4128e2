/*
 * Collects an advertising application with a contact name, a phone number, an ad type description
 * and a region chosen in an address picker activity. Taps on the submit button and on the region
 * field go through onClick. The chosen region returns through onActivityResult and is written into
 * the region field as text. submitForm checks the fields in order, builds JSON parameters and
 * dispatches request 108 through the presenter. showData then toasts and leaves the page, while
 * showMessage shows other messages as toasts.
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
import com.game.new3699game.databinding.FragmentAdCoBinding;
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

@Page(name = "advertising_page",anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class AdCoFragment extends BaseCommonFragment<FragmentAdCoBinding, BaseData> implements View.OnClickListener {
    
    @Override
    protected TitleBar createTitleBar() {
        // Reuses the base class title bar and only sets its title from the ad_co string.
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle(getString(R.string.ad_co));
        return titleBar;
    }

    @Override
    protected void initListeners() {
        // Both the submit button and the region field share this fragment's onClick.
        binding.confirmSubmit.setOnClickListener(this);
        binding.region.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        PageEventUtils.reportUserActionWithCode(requireContext(), "AdCoFragment", "page_show", "", "", "");
    }

    @Override
    public void showData(int requestCode, BaseData baseData) {
        // requestCode is not checked, so any data reaching this view is treated as a successful
        // submission: a toast, then popToBack closes the page.
        ToastUtils.toast("提交成功");
        popToBack();
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        // attachView links the new presenter to this fragment before it is returned.
        CommonPresenter<BaseData> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    @NonNull
    protected FragmentAdCoBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAdCoBinding.inflate(inflater, container, false);
    }


    private void submitForm() {
        // All four values are trimmed, so input made only of spaces counts as empty.
        String name = binding.name.getText().toString().trim();
        String phone = binding.phoneNo.getText().toString().trim();
        String additionalInfo = binding.adType.getText().toString().trim();
        String storeLocation = binding.region.getText().toString().trim();

        // Checks run in form order and stop at the first failure, so each tap shows at most one
        // toast and nothing is sent until all pass.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.toast("请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toast("请输入联系方式");
            return;
        }
        // Phone format is checked only after the phone is known to be non-empty.
        if (TextUtil.isInvalidPhone(phone)) {
            ToastUtils.toast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(additionalInfo)) {
            ToastUtils.toast("请输入广告类型描述");
            return;
        }
        // The region text comes from onActivityResult after a pick.
        if (TextUtils.isEmpty(storeLocation)) {
            ToastUtils.toast("请选择所在区域");
            return;
        }
        // The fields are added to the base parameters from JsonUtils, and featType is always "1"
        // for this form.
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("applicantName",name);
        params.addProperty("featType","1");
        params.addProperty("phone",phone);
        params.addProperty("advertisingRemark",additionalInfo);
        params.addProperty("location",storeLocation);

        PageEventUtils.reportUserActionWithCode(requireContext(), "AdCoFragment", "submit_info", "", "", "");
        // The result arrives in showData or showMessage through the presenter set up in
        // createCommonPresenter.
        commonPresenter.dispatchRequest( 108, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result for the address request code that carries data
        // fills the region.
        if (requestCode == AddressPickerSimpleActivity.ADDRESS_REQUEST_CODE && null != data) {
            BaseAddress province = (AddressListBean) data.getSerializableExtra("province");
            BaseAddress city = (AddressListBean) data.getSerializableExtra("city");
            BaseAddress country = (AddressListBean) data.getSerializableExtra("country");
            BaseAddress street = (AddressListBean) data.getSerializableExtra("street");

            // Example: names A, B, C and D give "A-B-C-D", and this text is what submitForm later
            // sends as location.
            binding.region.setText(province.getName()+"-"+city.getName()+"-"+country.getName()+"-"+street.getName());
            // Switches the text to colorBlack_3 once a region has been chosen.
            binding.region.setTextColor(getResources().getColor(R.color.colorBlack_3,null));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id, and views with other ids do nothing.
        int id = v.getId();
        if (id == R.id.confirm_submit) {
            submitForm();
        } else if (id == R.id.region) {
            openAddressPicker();
        }
    }

    private void openAddressPicker() {
        Intent intent = new Intent(requireContext(), AddressPickerSimpleActivity.class);
        // The result comes back to onActivityResult under the same ADDRESS_REQUEST_CODE.
        startActivityForResult(intent, AddressPickerSimpleActivity.ADDRESS_REQUEST_CODE);
    }

    @Override
    public void showMessage(String msg) {
        // Messages from the presenter are shown as toasts and the page stays open.
        ToastUtils.toast(msg);
    }
}
