/*
 * Wraps a plain Dialog that shows an invite code and a link. Its save and cancel buttons are wired
 * to small listener objects, which call back into the caller's OnShareListener.
 */
package com.game.new3699game.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.game.new3699game.databinding.DialogScanningBinding;

public class ScanningDialog {
    /**
     * Package-private so that ShareClickListener and CancelClickListener can reach it through
     * their owner field.
     */
    ScanningDialog.OnShareListener shareListener;
    private Dialog dialog;

    /**
     * Shows the user's invite code and link; 保存 hands that content to onShare, 取消 calls onCancel.
     */
    public ScanningDialog(Context context, String inviteCode, String link, ScanningDialog.OnShareListener listener) {
        shareListener = listener;
        DialogScanningBinding binding = DialogScanningBinding.inflate(LayoutInflater.from(context));
        binding.scanInviteCode.setText(inviteCode);
        binding.scanLink.setText(link);
        // Neither button dismisses the dialog; closing it is left to the OnShareListener or to a
        // caller of dismiss.
        ShareClickListener save = new ShareClickListener();
        save.owner = this;
        save.layout = binding.scanContent;
        binding.scanSave.setOnClickListener(save);
        CancelClickListener cancel = new CancelClickListener();
        cancel.owner = this;
        binding.scanCancel.setOnClickListener(cancel);
        dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot());
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnShareListener {
        void onCancel();
        void onShare(View view);
    }
}
