/*
 * Binds the views of the fragment_user_info layout to public final fields under a LinearLayout
 * root: 14 ImageViews, 10 TextViews and 9 RelativeLayout rows. inflate builds the tree from the
 * layout and passes it to bind. bind finds each child by id in a fixed order and hands all of them
 * to the private constructor in one step. If any lookup returns null, no binding is created and
 * bind throws a NullPointerException naming the first id it failed on. A caller therefore gets
 * either every field filled or no binding at all.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

/**
 * Fields group by name around the rl rows, with title ImageViews and status TextViews beside them.
 * The pairing exists only in the names, since bind looks each one up on its own.
 */
public final class FragmentUserInfoBinding implements ViewBinding {
  /**
   * The tree bind was given; every public field comes from a lookup under it, so all of them
   * belong to this one tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aliTitle;

  @NonNull
  public final TextView authStatus;

  @NonNull
  public final ImageView authTitle;

  @NonNull
  public final TextView bindAddressStatus;

  @NonNull
  public final ImageView bindAddressTitle;

  @NonNull
  public final TextView bindAlipayStatus;

  @NonNull
  public final TextView bindMobileStatus;

  @NonNull
  public final TextView bindWechatStatus;

  /**
   * clearAccountTitle and clearAccountDesc are plain TextViews with no rl row field named for
   * them; what contains them is decided by the layout.
   */
  @NonNull
  public final TextView clearAccountDesc;

  @NonNull
  public final TextView clearAccountTitle;

  @NonNull
  public final ImageView iconTitle;

  /**
   * The four line fields are ImageViews, typed by the layout, and are found and checked like every
   * other child.
   */
  @NonNull
  public final ImageView lineAddress;

  @NonNull
  public final ImageView lineAlipay;

  @NonNull
  public final ImageView lineMobile;

  @NonNull
  public final ImageView linePlayId;

  @NonNull
  public final ImageView logOutTitle;

  @NonNull
  public final ImageView mobileTitle;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView nickNameTitle;

  /**
   * playIdNum and playIdNumCopy are separate TextViews; each is looked up by its own id, and a
   * missing one stops the bind.
   */
  @NonNull
  public final TextView playIdNum;

  @NonNull
  public final TextView playIdNumCopy;

  @NonNull
  public final ImageView playIdTitle;

  /**
   * Nine RelativeLayout rows follow. bind looks these up after every ImageView and TextView whose
   * id sorts before "rl_", because the lookup order follows the ids alphabetically.
   */
  @NonNull
  public final RelativeLayout rlBindAddress;

  @NonNull
  public final RelativeLayout rlBindAlipay;

  @NonNull
  public final RelativeLayout rlBindMobile;

  @NonNull
  public final RelativeLayout rlBindWechat;

  @NonNull
  public final RelativeLayout rlLogOut;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlPlayId;

  @NonNull
  public final RelativeLayout rlRealNameAuth;

  @NonNull
  public final RelativeLayout rlUserIcon;

  /**
   * userIcon and wechatTitle come after the rl rows in lookup order, so they are the last two
   * views checked.
   */
  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ImageView wechatTitle;

  /**
   * Takes the root plus 33 views, in the same order bind finds them. Two same-typed arguments
   * swapped here would still compile, so keep this order in step with bind and the call at its
   * end.
   */
  private FragmentUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView aliTitle,
      @NonNull TextView authStatus, @NonNull ImageView authTitle,
      @NonNull TextView bindAddressStatus, @NonNull ImageView bindAddressTitle,
      @NonNull TextView bindAlipayStatus, @NonNull TextView bindMobileStatus,
      @NonNull TextView bindWechatStatus, @NonNull TextView clearAccountDesc,
      @NonNull TextView clearAccountTitle, @NonNull ImageView iconTitle,
      @NonNull ImageView lineAddress, @NonNull ImageView lineAlipay, @NonNull ImageView lineMobile,
      @NonNull ImageView linePlayId, @NonNull ImageView logOutTitle,
      @NonNull ImageView mobileTitle, @NonNull TextView nickName,
      @NonNull ImageView nickNameTitle, @NonNull TextView playIdNum,
      @NonNull TextView playIdNumCopy, @NonNull ImageView playIdTitle,
      @NonNull RelativeLayout rlBindAddress, @NonNull RelativeLayout rlBindAlipay,
      @NonNull RelativeLayout rlBindMobile, @NonNull RelativeLayout rlBindWechat,
      @NonNull RelativeLayout rlLogOut, @NonNull RelativeLayout rlNickName,
      @NonNull RelativeLayout rlPlayId, @NonNull RelativeLayout rlRealNameAuth,
      @NonNull RelativeLayout rlUserIcon, @NonNull ImageView userIcon,
      @NonNull ImageView wechatTitle) {
    // Each assignment stores the reference passed in; the binding holds the views, it does not
    // build them.
    this.rootView = rootView;
    this.aliTitle = aliTitle;
    this.authStatus = authStatus;
    this.authTitle = authTitle;
    this.bindAddressStatus = bindAddressStatus;
    this.bindAddressTitle = bindAddressTitle;
    this.bindAlipayStatus = bindAlipayStatus;
    this.bindMobileStatus = bindMobileStatus;
    this.bindWechatStatus = bindWechatStatus;
    this.clearAccountDesc = clearAccountDesc;
    this.clearAccountTitle = clearAccountTitle;
    this.iconTitle = iconTitle;
    this.lineAddress = lineAddress;
    this.lineAlipay = lineAlipay;
    this.lineMobile = lineMobile;
    this.linePlayId = linePlayId;
    this.logOutTitle = logOutTitle;
    this.mobileTitle = mobileTitle;
    this.nickName = nickName;
    this.nickNameTitle = nickNameTitle;
    this.playIdNum = playIdNum;
    this.playIdNumCopy = playIdNumCopy;
    this.playIdTitle = playIdTitle;
    this.rlBindAddress = rlBindAddress;
    this.rlBindAlipay = rlBindAlipay;
    this.rlBindMobile = rlBindMobile;
    this.rlBindWechat = rlBindWechat;
    this.rlLogOut = rlLogOut;
    this.rlNickName = rlNickName;
    this.rlPlayId = rlPlayId;
    this.rlRealNameAuth = rlRealNameAuth;
    this.rlUserIcon = rlUserIcon;
    this.userIcon = userIcon;
    this.wechatTitle = wechatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, never a new view.
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent only lending layout parameters, so the tree is added at most
    // once, by the addView below.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child makes inflate throw even though the
    // tree is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups follow the ids in alphabetical order and stop at the first null: if both ali_title
      // and user_icon are absent, only ali_title is reported.
      id = R.id.ali_title;
      ImageView aliTitle = ViewBindings.findChildViewById(rootView, id);
      if (aliTitle == null) {
        break missingId;
      }

      id = R.id.auth_status;
      // Each call is typed by the variable it is assigned to, so a view with the right id but
      // another class throws ClassCastException here rather than taking the null path.
      TextView authStatus = ViewBindings.findChildViewById(rootView, id);
      if (authStatus == null) {
        break missingId;
      }

      id = R.id.auth_title;
      ImageView authTitle = ViewBindings.findChildViewById(rootView, id);
      if (authTitle == null) {
        break missingId;
      }

      id = R.id.bind_address_status;
      TextView bindAddressStatus = ViewBindings.findChildViewById(rootView, id);
      if (bindAddressStatus == null) {
        break missingId;
      }

      id = R.id.bind_address_title;
      ImageView bindAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindAddressTitle == null) {
        break missingId;
      }

      id = R.id.bind_alipay_status;
      TextView bindAlipayStatus = ViewBindings.findChildViewById(rootView, id);
      if (bindAlipayStatus == null) {
        break missingId;
      }

      id = R.id.bind_mobile_status;
      TextView bindMobileStatus = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileStatus == null) {
        break missingId;
      }

      id = R.id.bind_wechat_status;
      TextView bindWechatStatus = ViewBindings.findChildViewById(rootView, id);
      if (bindWechatStatus == null) {
        break missingId;
      }

      id = R.id.clear_account_desc;
      TextView clearAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (clearAccountDesc == null) {
        break missingId;
      }

      id = R.id.clear_account_title;
      TextView clearAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (clearAccountTitle == null) {
        break missingId;
      }

      id = R.id.icon_title;
      ImageView iconTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.line_address;
      ImageView lineAddress = ViewBindings.findChildViewById(rootView, id);
      if (lineAddress == null) {
        break missingId;
      }

      id = R.id.line_alipay;
      ImageView lineAlipay = ViewBindings.findChildViewById(rootView, id);
      if (lineAlipay == null) {
        break missingId;
      }

      id = R.id.line_mobile;
      ImageView lineMobile = ViewBindings.findChildViewById(rootView, id);
      if (lineMobile == null) {
        break missingId;
      }

      id = R.id.line_play_id;
      ImageView linePlayId = ViewBindings.findChildViewById(rootView, id);
      if (linePlayId == null) {
        break missingId;
      }

      id = R.id.log_out_title;
      ImageView logOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (logOutTitle == null) {
        break missingId;
      }

      id = R.id.mobile_title;
      ImageView mobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitle == null) {
        break missingId;
      }

      // nick_name is a TextView while nick_name_title just below is an ImageView; each type must
      // match the layout for its id.
      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_title;
      ImageView nickNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTitle == null) {
        break missingId;
      }

      id = R.id.play_id_num;
      TextView playIdNum = ViewBindings.findChildViewById(rootView, id);
      if (playIdNum == null) {
        break missingId;
      }

      id = R.id.play_id_num_copy;
      TextView playIdNumCopy = ViewBindings.findChildViewById(rootView, id);
      if (playIdNumCopy == null) {
        break missingId;
      }

      id = R.id.play_id_title;
      ImageView playIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (playIdTitle == null) {
        break missingId;
      }

      // From here on the RelativeLayout rows are checked; reaching this point means all 22
      // ImageView and TextView ids before it were found.
      id = R.id.rl_bind_address;
      RelativeLayout rlBindAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlBindAddress == null) {
        break missingId;
      }

      id = R.id.rl_bind_alipay;
      RelativeLayout rlBindAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rlBindAlipay == null) {
        break missingId;
      }

      id = R.id.rl_bind_mobile;
      RelativeLayout rlBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (rlBindMobile == null) {
        break missingId;
      }

      id = R.id.rl_bind_wechat;
      RelativeLayout rlBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlBindWechat == null) {
        break missingId;
      }

      id = R.id.rl_log_out;
      RelativeLayout rlLogOut = ViewBindings.findChildViewById(rootView, id);
      if (rlLogOut == null) {
        break missingId;
      }

      id = R.id.rl_nick_name;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.rl_play_id;
      RelativeLayout rlPlayId = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayId == null) {
        break missingId;
      }

      id = R.id.rl_real_name_auth;
      RelativeLayout rlRealNameAuth = ViewBindings.findChildViewById(rootView, id);
      if (rlRealNameAuth == null) {
        break missingId;
      }

      id = R.id.rl_user_icon;
      RelativeLayout rlUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlUserIcon == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Last lookup: if only wechat_title is missing, the 32 lookups before it succeed and the
      // exception names wechat_title.
      id = R.id.wechat_title;
      ImageView wechatTitle = ViewBindings.findChildViewById(rootView, id);
      if (wechatTitle == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FragmentUserInfoBinding((LinearLayout) rootView, aliTitle, authStatus, authTitle,
          bindAddressStatus, bindAddressTitle, bindAlipayStatus, bindMobileStatus, bindWechatStatus,
          clearAccountDesc, clearAccountTitle, iconTitle, lineAddress, lineAlipay, lineMobile,
          linePlayId, logOutTitle, mobileTitle, nickName, nickNameTitle, playIdNum, playIdNumCopy,
          playIdTitle, rlBindAddress, rlBindAlipay, rlBindMobile, rlBindWechat, rlLogOut,
          rlNickName, rlPlayId, rlRealNameAuth, rlUserIcon, userIcon, wechatTitle);
    }
    // getResourceName yields package:type/entry, for example "com.game.new3699game:id/ali_title"
    // when ali_title is the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
