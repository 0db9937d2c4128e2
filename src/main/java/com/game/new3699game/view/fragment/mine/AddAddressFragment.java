/*
 * Lets the user create or edit a shipping address. Fields are filled by hand, by a region-picker
 * activity, or by geocoding the device's network location, then validated and sent through the
 * presenter. The "static_data" bundle in the arguments sets the mode. An address id other than "0"
 * loads the saved address (request 5005) and later submits an edit (5004); otherwise submitting
 * adds a new address (5003). showData receives all three responses and closes the page after a
 * save. cityId is shared state, set by the loaded address or the picker result and read when
 * submitting.
 */
package com.game.new3699game.view.fragment.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentAddAddressBinding;
import com.game.new3699game.entity.AddressList;
import com.game.new3699game.entity.Constant;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.AppUtils;
import com.game.new3699game.utils.JsonUtils;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.utils.PermissionUtil;
import com.game.new3699game.utils.SPUtils;
import com.game.new3699game.utils.TextUtil;
import com.game.new3699game.widget.addresspicker.AddressPickerSimpleActivity;
import com.game.new3699game.widget.addresspicker.model.AddressListBean;
import com.game.new3699game.widget.addresspicker.model.BaseAddress;
import com.google.gson.JsonObject;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

@Page(name = "address", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class AddAddressFragment extends BaseCommonFragment<FragmentAddAddressBinding, AddressList> implements View.OnClickListener {
    /**
     * Set from the detail response in showData; while it is set, its city_id is passed to the
     * region picker.
     */
    public AddressList.AddressInfo addressInfo;
    /**
     * Empty until createTitleBar sets it; every reported event name is built from it.
     */
    private String pageTitle = "";

    String region;
    String detail;
    private LocationManager locationManager;
    private boolean hasLocationPermission;
    /**
     * Stays 0 until a loaded address or a picker result sets it, and is sent as-is on submit, so
     * adding without picking a region sends 0.
     */
    private int cityId;

    /**
     * Boxed so both coordinates stay null until the listener receives a first fix.
     */
    private Double longitude;
    private Double latitude;
    String consignee;
    String mobile;
    /**
     * Registered by startLocationUpdates and removed after the first successful geocode or in
     * onDestroy; it writes the geocoded address into the detail field.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            // 成功获取到用户位置，这里可以获取位置并进行处理


            // 获取纬度和经度
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // The coordinates are kept even after destroy, but geocoding stops here because
            // requireContext() and binding would be used below.
            if (destroyed) {
                return;
            }
            try {
                // 使用默认Locale创建一个Geocoder对象
                Geocoder geocoder = new Geocoder(requireContext(), Locale.getDefault());
                // 使用Geocoder将经纬度转换为地址信息
                List<Address> addressesList = geocoder.getFromLocation(latitude, longitude, 1);

                // An empty geocoder result leaves the field untouched and keeps the listener
                // registered, so a later fix can try again.
                if (addressesList.size() == 0) {
                    return;
                }
                if (addressesList.size() >= 1) {
                    // 假设只关心第一个匹配到的地址
                    Address address = addressesList.get(0);
                    // 拼接完整的地址
                    String fullAddress;
                    if (address.getMaxAddressLineIndex() >= 2) {
                        fullAddress = address.getAddressLine(0) + address.getAddressLine(1);
                    } else {
                        fullAddress = address.getAddressLine(0);
                    }

                    // 更新EditText为详细地址
                    binding.address.setText(fullAddress);
                    // 不再需要监听位置变化，停止监听
                    locationManager.removeUpdates(this);
                }
            } catch (IOException e) {
                // Geocoder lookups can throw IOException; after reporting, the listener stays
                // registered because removeUpdates is reached only on success.
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "根据用户定位权限获取地址失败", "", e.getMessage(), "");
                // 处理获取地址失败的情况
                e.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
        }
    };
    /**
     * Holds "1" or "0"; submitAddress overwrites it from the checkbox before it is sent.
     */
    String isDefault = "1";

    /**
     * Uses the application context, so it works even when the fragment's own context is not at
     * hand; onResume uses it to refresh hasLocationPermission.
     */
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(MyApp.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * ColorStateList picks the first state set that matches, so each color lines up by index with
     * a state: checked takes the subject color, anything else the unchecked color.
     */
    private ColorStateList createTintColorList(Context context) {
        int[] color_check = {AppUtils.getSubjectColorInt(),
                ContextCompat.getColor(context, R.color.unchecked_color) // unchecked color
        };
        int[][] state_check = {
                {android.R.attr.state_checked}, // checked state
                {-android.R.attr.state_checked} // unchecked state
        };

        return new ColorStateList(state_check, color_check);
    }

    /**
     * 检查是否已经授予定位权限，如果没有，则请求权限
     */
    private void checkLocationPermission() {
        // 检查用户是否已经授予定位权限
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 如果没有权限，请求权限
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    100); // 100 是请求码，在回调中匹配这个请求码
            // In this branch location starts only later, from onRequestPermissionsResult after the
            // user answers; the else branch starts it immediately.
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "申请定位权限", "", "", "");
        } else {
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "请求位置更新", "", "", "");
            // 如果已经有权限，开始位置更新
            startLocationUpdates();
        }
    }

    /**
     * 开始位置更新
     */
    private void startLocationUpdates() {
        // 再次检查权限，确保安全
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 拥有定位权限
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "已经获得定位权限", "", "", "");
            // The manager is looked up once and kept, so onDestroy can unregister the listener
            // only if this path has run.
            if (locationManager == null) {
                locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
            }

            // 检查GPS是否可用（结果未使用）
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // 通过网络获取位置，注册位置监听器
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0,
                    0,
                    locationListener);

        } else {
            // Reaching here registers no listener, so the detail field stays as the user typed it.
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "定位权限不可用", "", "", "");
        }
    }


    /**
     * Opens the picker for a result; the chosen province, city and area come back in
     * onActivityResult under ADDRESS_REQUEST_CODE.
     */
    private void openRegionPicker() {
        PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "弹框：显示省市区三级选择器", "", "", "");
        Intent intent = new Intent(requireContext(), AddressPickerSimpleActivity.class);
        if (addressInfo != null) {
            // Only an already loaded address supplies a city id to the picker; in add mode the
            // intent carries no extra.
            intent.putExtra("city_id", addressInfo.getCity_id());
        }
        startActivityForResult(intent, AddressPickerSimpleActivity.ADDRESS_REQUEST_CODE);
    }


    /**
     * Reads all inputs into fields, then validates them in order: consignee, phone presence, phone
     * format, region, detail, detail keywords. The first failure reports an event, shows a toast
     * and returns without sending anything.
     */
    private void submitAddress() {
        consignee = binding.name.getText().toString().trim();
        mobile = binding.phoneNo.getText().toString().trim();
        region = binding.region.getText().toString().trim();
        detail = binding.address.getText().toString().trim();
        isDefault = binding.cbDefault.isChecked() ? "1" : "0";

        if (TextUtils.isEmpty(consignee)) {
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "请输入收货人", "", "", "");
            ToastUtils.toast("请输入收货人");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "请输入手机号", "", "", "");
            ToastUtils.toast("请输入手机号");
            return;
        }
        if (TextUtil.isInvalidPhone(mobile)) {
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "请输入正确的手机号", "", "", "");
            ToastUtils.toast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(region)) {
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "请选择所在区域", "", "", "");
            ToastUtils.toast("请选择所在区域");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "请输入详细地址", "", "", "");
            ToastUtils.toast("请输入详细地址");
            return;
        }


        // The detail must contain at least one of the listed characters or words; for example, a
        // detail ending in a building number with 栋 passes, while a bare estate name containing
        // none of them is rejected.
        if (!detail.contains("校区") && !detail.contains("学院") && !detail.contains("小区") && !detail.contains("大厦") && !detail.contains("公寓") && !detail.contains("座") && !detail.contains("号")
                && !detail.contains("村") && !detail.contains("组") && !detail.contains("路") && !detail.contains("巷") && !detail.contains("栋")
                && !detail.contains("幢") && !detail.contains("楼") && !detail.contains("室")) {
            ToastUtils.toast("详细地址信息不规范，请补全带有(大厦、公寓、校区、学院、小区、号、村、组、路、巷、幢、座、楼、室)中任意一种详细信息！", 10);
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "详细地址信息不规范", "", "", "");
            return;
        }


        // The request carries the trimmed inputs plus cityId; the province, city and area text
        // goes under "provinces".
        JsonObject params = JsonUtils.buildRequestParams();
        params.addProperty("mobile", mobile);
        params.addProperty("consignee", consignee);
        params.addProperty("provinces", region);
        params.addProperty("detail", detail);
        params.addProperty("cityId", cityId);
        if (isDefault != null && isDefault.length() > 0) {
            params.addProperty("isDefault", Integer.parseInt(isDefault));
        }
        String type = "0";
        // The mode is decided again from the arguments: an id of "0" or "" means add, while any
        // other id, for example "15", switches to edit and adds id 15 to the request.
        Bundle bundle = this.getArguments().getBundle("static_data");
        if (bundle != null) {//地址id
            String addressId = bundle.getString(Constant.AddressId, "0");
            if (!addressId.equals("0") && addressId.length() > 0) {
                type = "1";
                params.addProperty("id", Integer.parseInt(addressId));
            }
        }
        // The request codes 5004 and 5003 must match the branches in showData, or the page
        // never closes after saving.
        if (type.equals("1")) {
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "修改地址", params.toString(), "", "");
            commonPresenter.dispatchRequest(5004, params);//修改地址
        } else {
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "添加地址", params.toString(), "", "");
            commonPresenter.dispatchRequest(5003, params);//添加地址
        }
    }


    /**
     * hasLocationPermission is refreshed in onResume. When it is false, an explanation dialog is
     * shown instead of a system request; when it is true, checkLocationPermission checks again
     * before starting updates.
     */
    private void onLocationButtonClick() {//定位权限
        // 位置权限按钮的点击事件处理
        if (hasLocationPermission) {
            // 拥有定位权限，请求位置更新
            checkLocationPermission();
        } else {
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "权限不可用，弹框告诉用户如何打开应用定位", "", "", "");
            // 没有定位权限或权限被拒绝，弹窗提醒用户
            showPermissionTopDialog("请允许3699使用定位权限：\n ", "为了添加收货地址信息，给您更好的用户体验，我们需要获取您的定位权限。\n您还可以通过\"设置-隐私设置\"查看更多的权限说明和进行相应设置。不授权该权限无法自动定位详细地址，其他功能正常运行！", 0);
        }

    }


    /**
     * The checkbox tint is set before loading, and loadAddressData sends a request only in edit
     * mode, so in add mode the fields start empty.
     */
    @Override
    protected void initViews() {
        binding.cbDefault.setButtonTintList(createTintColorList(requireContext()));
        loadAddressData();
    }

    /**
     * Chooses the edit or add title from the address id. Only "0" or a missing id counts as add
     * here, and pageTitle, used by every later report, is set at the same time.
     */
    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        boolean type = false;
        Bundle bundle = this.getArguments().getBundle("static_data");
        if (bundle != null) {
            String addressId = bundle.getString(Constant.AddressId, "0");
            if (!addressId.equals("0")) {
                type = true;
            }
        }
        if (type) {
            titleBar.setTitle(getString(R.string.edit_address));
            pageTitle = getString(R.string.edit_address);
        } else {
            titleBar.setTitle(getString(R.string.add_address));
            pageTitle = getString(R.string.add_address);
        }
        PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "初始化", "", "", "");
        return titleBar;
    }

    @Override
    public CommonPresenter<AddressList> createCommonPresenter() {
        CommonPresenter<AddressList> presenter = new CommonPresenter<>("1");
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showData(int webServiceCode, AddressList result) {

        if (webServiceCode == 5005) {//获取收货地址详情
            if (result.getData() != null) {
                addressInfo = result.getData();
                binding.name.setText(addressInfo.getConsignee());
                binding.phoneNo.setText(addressInfo.getMobile());
                binding.region.setText(addressInfo.getProvinces());
                binding.address.setText(addressInfo.getDetail());
                // city_id is converted through its string form, so the loaded address's city is
                // kept if the user submits without picking a region again.
                cityId = Integer.parseInt(String.valueOf(addressInfo.getCity_id()));
                // Only a default address leaves the checkbox clickable; for any other address the
                // checkbox is locked, and since isDefault is rebuilt from the checkbox on submit,
                // editing cannot make it the default.
                if (addressInfo.getIs_default() == 1) {//默认地址 1
                    isDefault = "1";
                    binding.cbDefault.setChecked(true);
                    binding.cbDefault.setClickable(true);
                } else {
                    isDefault = "0";
                    binding.cbDefault.setClickable(false);//不可以点击更改默认地址
                }
            } else {
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "获取用户收货地址失败不可用！", "", "", "");
            }


        } else if (webServiceCode == 5003) {//添加地址
            ToastUtils.toast("成功！");
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "添加地址成功", "", "", "");
            // The page closes only after the add response arrives; a failed request does not reach
            // this branch.
            popToBack();//关闭当前页面
        } else if (webServiceCode == 5004) {//地址编辑
            PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "编辑地址成功", "", "", "");
            ToastUtils.toast("成功！");
            popToBack();//关闭当前页面
        }
    }


    /**
     * Does nothing when there is no bundle or the id is "0". Otherwise it requests the address
     * detail by id and stored user id; the id goes out here as a string, while submitAddress sends
     * it as an integer.
     */
    public void loadAddressData() {
        Bundle bundle = this.getArguments().getBundle("static_data");
        if (bundle != null) {//地址id
            String addressId = bundle.getString(Constant.AddressId, "0");
            if (addressId.equals("0")) { //添加状态
                return;
            }

            // An absent stored user id is sent as an empty string.
            String userId = SPUtils.getInstance(MyApp.getContext()).getStringOrDefault(Constant.USER_ID, "");
            JsonObject params = JsonUtils.buildRequestParams();
            params.addProperty("id", addressId);
            params.addProperty("userId", userId);
            commonPresenter.dispatchRequest(5005, params);//地址详情
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 省市区选择结果
        if (requestCode == AddressPickerSimpleActivity.ADDRESS_REQUEST_CODE && data != null) {
            BaseAddress province = (AddressListBean) data.getSerializableExtra("province");
            BaseAddress city = (AddressListBean) data.getSerializableExtra("city");
            // 区
            BaseAddress area = (AddressListBean) data.getSerializableExtra("country");
            // 优先使用区的id，其次市、省
            cityId = 0;
            // Example: an area id of 0 and a city id of 12 skip this branch, so the next one sets
            // cityId to 12 and the province is never consulted. If all three ids are 0 or missing,
            // cityId stays 0.
            if (area != null && area.getId() > 0) {
                cityId = area.getId();
            }
            if (cityId == 0 && city != null && city.getId() > 0) {
                cityId = city.getId();
            }
            if (cityId == 0 && province != null && province.getId() > 0) {
                cityId = province.getId();
            }
            // 重置区域
            binding.region.setText((province != null ? province.getName() : "") + (city != null ? city.getName() : "") + (area != null ? area.getName() : ""));
            // The region names are joined with no separators, a missing level adding an empty
            // string, and the text color changes to show a picked value.
            binding.region.setTextColor(this.getResources().getColor(R.color.colorBlack_3, null));
        }
    }

    @Override
    public void onClick(View v) {
        // The view ids come from initListeners, and each maps to one action; clicks on other views
        // are ignored.
        int id = v.getId();
        // 地址定位
        if (id == R.id.address_location) {
            onLocationButtonClick();
        } else if (id == R.id.region) {
            openRegionPicker();
        } else if (id == R.id.confirm_submit) {
            // 提交
            submitAddress();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request in checkLocationPermission. A grant starts updates at once,
        // and a denial opens a dialog that explains how to enable location.
        if (requestCode == 100) {
            // 用户已经授予定位权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "定位权限被授予，可以请求位置更新", "", "", "");
                startLocationUpdates();
            } else {
                PageEventUtils.reportUserActionWithCode(getContext(), "导航_" + pageTitle, "定位权限被拒绝", "", "", "");
                PermissionUtil.showLocationPermissionDialog(requireContext());
            }
        }

    }

    @Override
    public void onResume() {
        // Refreshing the flag on every resume means that permission changes made elsewhere, for
        // example in system settings, apply when the user returns.
        super.onResume();
        // 在这里每次进入Fragment时都会调用，确保权限状态是最新的
        hasLocationPermission = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onDestroy() {
        // locationManager is null if updates never started. Removing the listener before
        // super.onDestroy stops further callbacks, which would otherwise use requireContext() and
        // binding.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    protected FragmentAddAddressBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the view to the container to the framework.
        return FragmentAddAddressBinding.inflate(inflater, container, false);
    }


    @Override
    public void showMessage(String message) {
        // Messages passed here are shown to the user as a toast.
        ToastUtils.toast(message);
    }


    @Override
    protected void initListeners() {
        // All three clickable views share this fragment as their listener, so onClick tells them
        // apart by view id.
        binding.confirmSubmit.setOnClickListener(this);//提交
        binding.region.setOnClickListener(this);//所在区域
        binding.addressLocation.setOnClickListener(this);//地址定位
    }
}
