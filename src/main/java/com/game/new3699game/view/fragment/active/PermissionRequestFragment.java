/*
 * Explains why a single runtime permission is needed and then requests it. The permission name
 * comes from the "permission" argument read in onCreate, and a rationale text is chosen for it.
 * The grant button calls onGranted right away if the permission is already held, and otherwise
 * asks the system with request code 100. A granted result calls onGranted; any other result offers
 * a dialog that opens this app's settings. The cancel button reports the event and calls
 * onCancelled. The listener is called with no null check, so it has to be set before the user taps
 * either button.
 */
package com.game.new3699game.view.fragment.active;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.game.new3699game.R;
import com.game.new3699game.utils.PageEventUtils;

public class PermissionRequestFragment extends Fragment {

    /**
     * Read from the arguments in onCreate and used for the rationale, the request and the event
     * report.
     */
    private String permission;

    // 自定义接口，用于处理权限授予/取消的结果
    public interface PermissionRequestListener {
        void onGranted();
        void onCancelled();
    }

    /**
     * Receives the outcome. It is called directly, so it must be set before any button is pressed.
     */
    private PermissionRequestListener listener;

    public void setPermissionRequestListener(PermissionRequestListener listener) {
        this.listener = listener;
    }

    // 获取权限说明
    private String getRationale(String permission) {
        // Camera and fine location have their own texts, and any other permission gets the generic
        // one.
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "我们需要使用您的相机来...";
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "我们需要您的位置信息来...";
            default:
                return "我们需要这个权限来...";
        }
    }

    // 授予权限按钮点击事件
    private void onGrantClick(View v) {
        requestPermission();
    }

    // 取消按钮点击事件
    private void onCancelClick(View v) {
        // The cancel is reported before the listener is told.
        PageEventUtils.reportUserActionWithCode(requireContext(), "PermissionRequestFragment", "cancel", "", "", "");
        listener.onCancelled();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a check, so the fragment needs arguments containing
        // "permission" before it is created.
        permission = getArguments().getString("permission");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载对话框布局
        return inflater.inflate(R.layout.permission_request_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page_show event is reported each time the view is created.
        PageEventUtils.reportUserActionWithCode(requireContext(), "PermissionRequestFragment", "page_show", "", "", "");
        TextView rationaleTextView = view.findViewById(R.id.tv_permission_rationale);
        Button grantPermissionButton = view.findViewById(R.id.btn_grant_permission);
        Button cancelButton = view.findViewById(R.id.btn_cancel);

        rationaleTextView.setText(getRationale(permission));

        grantPermissionButton.setOnClickListener(this::onGrantClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    // 请求权限
    private void requestPermission() {
        PageEventUtils.reportUserActionWithCode(requireContext(), "PermissionRequestFragment", "grant_permission", permission, "", "");
        // Asks the system only when the permission is not already held, so a permission that is
        // already granted skips the system prompt.
        if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 100);
        } else {
            // 权限已授予
            listener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or a denied or empty result, goes to the settings dialog.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限授予成功
            listener.onGranted();
        } else {
            // 显示设置对话框
            showSettingsDialog();
        }
    }

    // 显示去设置对话框
    private void showSettingsDialog() {
        // The negative button has no handler, so choosing it only closes the dialog and calls
        // neither listener method.
        new AlertDialog.Builder(requireContext())
                .setMessage("请在设置中开启权限以使用此功能。")
                .setPositiveButton("去设置", this::openAppSettings)
                .setNegativeButton("取消", null)
                .show();
    }

    // 打开应用设置页面
    private void openAppSettings(DialogInterface dialog, int which) {
        // Opens the system details page for this app's own package name, where the permission can
        // be turned on by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + requireContext().getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
