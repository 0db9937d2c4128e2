/*
 * Shows whether storage, camera, fine-location and phone-state permissions are granted, and lets
 * the user request or manage each one. initViews reads the live grant status into four boolean
 * fields and paints each status label. A granted row gets grey text with the granted label; any
 * other row gets the primary colour and the go-to-settings label. Tapping a row asks for the
 * permission under its own request code, or, once it is granted, opens the system app-details
 * settings page. onRequestPermissionsResult maps the code back to its row, updates the flag and
 * label, and sends the user to settings on denial.
 */
package com.game.new3699game.view.fragment.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.game.new3699game.MyApp;
import com.game.new3699game.R;
import com.game.new3699game.base.BaseCommonFragment;
import com.game.new3699game.databinding.FragmentSystemPermissionBinding;
import com.game.new3699game.entity.base.BaseData;
import com.game.new3699game.presenter.CommonPresenter;
import com.game.new3699game.utils.PageEventUtils;
import com.game.new3699game.widget.LoadingDialog;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

@Page(name = "系统权限管理", anim = CoreAnim.slide)
@SuppressLint("NonConstantResourceId")
public class SystemPermissionFragment extends BaseCommonFragment<FragmentSystemPermissionBinding, BaseData> implements View.OnClickListener {

    // 权限状态
    private boolean storageGranted;
    /**
     * Like storageGranted, these flags are set from a live check in initViews and afterwards only
     * ever switched to true by onRequestPermissionsResult. onClick reads them instead of asking
     * the system again.
     */
    private boolean cameraGranted;
    private boolean locationGranted;
    private boolean phoneStateGranted;

    // 权限请求码
    private final int storageRequestCode = 1002;
    /**
     * Each code is a case label in onRequestPermissionsResult, so it must stay a final field with
     * a constant initializer and differ from the others.
     */
    private final int cameraRequestCode = 1003;
    private final int locationRequestCode = 1004;
    private final int phoneStateRequestCode = 1006;
    /**
     * showMessage dismisses this dialog when it is non-null and showing, before it shows the
     * toast.
     */
    protected LoadingDialog loadingDialog = null;


    @Override
    protected void initViews() {
        // A page_show event is reported every time the views are initialised, before the
        // permission checks.
        PageEventUtils.reportUserActionWithCode(requireContext(),"SystemPermissionFragment", "page_show", "", "", "");
        // The checks use the application context, so they reflect the app-wide grant. Every label
        // painted below depends only on these four flags.
        storageGranted = isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cameraGranted = isPermissionGranted(Manifest.permission.CAMERA);
        locationGranted = isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        phoneStateGranted = isPermissionGranted(Manifest.permission.READ_PHONE_STATE);

        // Grey text with the granted label marks a granted row. Primary colour with the
        // go-to-settings label marks a row that will fire a request when tapped. The same pattern
        // repeats for camera, location and phone state.
        if (storageGranted) {
            binding.storageStatus.setTextColor(Color.parseColor("#A5A5A5"));
            binding.storageStatus.setText("已允许");
        } else {
            binding.storageStatus.setTextColor(getResources().getColor(R.color.colorPrimary, null));
            binding.storageStatus.setText("去设置");
        }
        if (cameraGranted) {
            binding.cameraStatus.setTextColor(Color.parseColor("#A5A5A5"));
            binding.cameraStatus.setText("已允许");
        } else {
            binding.cameraStatus.setTextColor(getResources().getColor(R.color.colorPrimary, null));
            binding.cameraStatus.setText("去设置");
        }
        if (locationGranted) {
            binding.locationStatus.setTextColor(Color.parseColor("#A5A5A5"));
            binding.locationStatus.setText("已允许");
        } else {
            binding.locationStatus.setTextColor(getResources().getColor(R.color.colorPrimary, null));
            binding.locationStatus.setText("去设置");
        }
        if (phoneStateGranted) {
            binding.deviceStatus.setTextColor(Color.parseColor("#A5A5A5"));
            binding.deviceStatus.setText("已允许");
        } else {
            binding.deviceStatus.setTextColor(getResources().getColor(R.color.colorPrimary, null));
            binding.deviceStatus.setText("去设置");
        }


    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar();
        titleBar.setTitle("系统权限管理");
        return titleBar;
    }

    @Override
    public CommonPresenter<BaseData> createCommonPresenter() {
        // The presenter is built with "1" and attached to this fragment, but showData ignores
        // whatever it delivers.
        CommonPresenter<BaseData> commonPresenter = new CommonPresenter<>("1");
        commonPresenter.attachView(this);
        return commonPresenter;
    }



    @Override
    protected void initListeners() {
        // All five rows share this fragment as their listener, and onClick tells them apart by
        // view id.
        binding.rlStoragePermission.setOnClickListener(this);
        binding.rlCameraPermission.setOnClickListener(this);
        binding.rlLocationPermission.setOnClickListener(this);
        binding.rlMicrophonePermission.setOnClickListener(this);
        binding.rlDevicePermission.setOnClickListener(this);
    }






    @NonNull
    @Override
    protected FragmentSystemPermissionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The third argument is false because the fragment container attaches the returned root
        // view itself.
        return FragmentSystemPermissionBinding.inflate(inflater,container,false);
    }


    @Override
    public void showData(int flag, BaseData data) {

    }




    // 检查权限是否已授予
    private boolean isPermissionGranted(String permission) {
        // Returns true only for PERMISSION_GRANTED; a denied permission gives false.
        return ContextCompat.checkSelfPermission(MyApp.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    // 动态请求权限
    private void requestPermission(String permission, int requestCode) {
       // The permission name is logged as the event detail before the system is asked.
       PageEventUtils.reportUserActionWithCode(requireContext(),"SystemPermissionFragment", "request_permission", permission, "", "");

        // The fragment's requestPermissions sends the answer back to this fragment's
        // onRequestPermissionsResult, together with the same request code.
        requestPermissions(new String[]{permission}, requestCode);
    }

    // 打开应用程序的权限设置页面
    private void openAppSettings() {
        // Builds the app-details settings intent for this package, with a data URI of the form
        // package:<this app's package name>.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
        intent.setData(uri);
        requireContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 存储权限
        if (id == R.id.rl_storage_permission) {
            // A permission that is already granted cannot be withdrawn by a runtime request, so
            // the settings page is the only place left to change it.
            if (storageGranted){
                openAppSettings();
            }else{
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, storageRequestCode);
            }
        }
        // 相机权限
        else if (id == R.id.rl_camera_permission) {
            if (cameraGranted){
                openAppSettings();
            }else{
                requestPermission(Manifest.permission.CAMERA, cameraRequestCode);
            }
        }
        // 位置信息权限
        else if (id == R.id.rl_location_permission) {
            if (locationGranted){
                openAppSettings();
            }else{
                requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, locationRequestCode);
            }
        }
        // 麦克风权限
        else if (id == R.id.rl_microphone_permission) {
            // The microphone row never requests anything and opens settings whatever the grant
            // state.
            openAppSettings();
        }
        // 设备信息权限
        else if (id == R.id.rl_device_permission) {
            if (phoneStateGranted){
                openAppSettings();
            }else{
                requestPermission(Manifest.permission.READ_PHONE_STATE, phoneStateRequestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs first for every result, whatever the request code.
        dismissPermissionTop();
        // 请求被取消时结果数组为空，按未授权处理
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // A request code that matches no case leaves every flag and label unchanged.
        switch (requestCode) {
            case storageRequestCode:
                if (granted) {
                    storageGranted = true;
                    binding.storageStatus.setTextColor(Color.parseColor("#A5A5A5"));
                    binding.storageStatus.setText("已允许");
                } else {
                    binding.storageStatus.setTextColor(getResources().getColor(R.color.colorPrimary, null));
                    binding.storageStatus.setText("去设置");
                    // On denial the flag is left as it was, which is false because only ungranted
                    // rows send requests, and the user is taken straight to the settings page.
                    openAppSettings();
                }
                break;
            case cameraRequestCode:
                if (granted) {
                    cameraGranted = true;
                    binding.cameraStatus.setTextColor(Color.parseColor("#A5A5A5"));
                    binding.cameraStatus.setText("已允许");
                } else {
                    binding.cameraStatus.setTextColor(getResources().getColor(R.color.colorPrimary, null));
                    binding.cameraStatus.setText("去设置");
                    openAppSettings();
                }
                break;
            case locationRequestCode:
                if (granted) {
                    locationGranted = true;
                    binding.locationStatus.setTextColor(Color.parseColor("#A5A5A5"));
                    binding.locationStatus.setText("已允许");
                } else {
                    binding.locationStatus.setTextColor(getResources().getColor(R.color.colorPrimary, null));
                    binding.locationStatus.setText("去设置");
                    openAppSettings();
                }
                break;
            case phoneStateRequestCode:
                if (granted) {
                    phoneStateGranted = true;
                    binding.deviceStatus.setTextColor(Color.parseColor("#A5A5A5"));
                    binding.deviceStatus.setText("已允许");
                } else {
                    binding.deviceStatus.setTextColor(getResources().getColor(R.color.colorPrimary, null));
                    binding.deviceStatus.setText("去设置");
                    openAppSettings();
                }
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        // Dismisses the loading dialog only when it exists and is showing, so a null or hidden
        // dialog is skipped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.toast(msg);
    }
}
