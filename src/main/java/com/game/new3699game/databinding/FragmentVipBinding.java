/*
 * Binds the fragment_vip layout to typed fields, so callers reach its twenty views without
 * repeated lookups. A caller either calls inflate, which builds the view tree and hands it to
 * bind, or calls bind on a tree that already exists. bind resolves each id in a fixed order and
 * stops at the first one it cannot find, throwing with that id's resource name. Only when all
 * twenty views are found does it call the private constructor, so a returned binding never holds a
 * null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentVipBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached only through getRoot; bind casts to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backFv;

  @NonNull
  public final LinearLayout fmTitle;

  @NonNull
  public final RelativeLayout llVipGet;

  @NonNull
  public final RelativeLayout llVipShare;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The binding hands out the three RecyclerViews only; the caller must give each one a layout
   * manager and an adapter before it shows any rows.
   */
  @NonNull
  public final RecyclerView rvCenter;

  @NonNull
  public final RecyclerView rvVipDemo;

  @NonNull
  public final RecyclerView rvVipLevel;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final LinearLayout userVipIdAll;

  @NonNull
  public final ImageView userVipIdIcon;

  @NonNull
  public final TextView userVipIdName;

  @NonNull
  public final TextView vipEndTime;

  @NonNull
  public final TextView vipGetNum;

  @NonNull
  public final ImageView vipHeadImg;

  @NonNull
  public final ImageView vipLevel;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final ImageView vipStatus;

  /**
   * Private, so instances come only from bind after every view has passed its null check; the
   * constructor copies the references and checks nothing itself.
   */
  private FragmentVipBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backFv,
      @NonNull LinearLayout fmTitle, @NonNull RelativeLayout llVipGet,
      @NonNull RelativeLayout llVipShare, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvCenter, @NonNull RecyclerView rvVipDemo,
      @NonNull RecyclerView rvVipLevel, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull RelativeLayout title, @NonNull LinearLayout userVipIdAll,
      @NonNull ImageView userVipIdIcon, @NonNull TextView userVipIdName,
      @NonNull TextView vipEndTime, @NonNull TextView vipGetNum, @NonNull ImageView vipHeadImg,
      @NonNull ImageView vipLevel, @NonNull TextView vipName, @NonNull ImageView vipStatus) {
    this.rootView = rootView;
    this.backFv = backFv;
    this.fmTitle = fmTitle;
    this.llVipGet = llVipGet;
    this.llVipShare = llVipShare;
    this.refreshLayout = refreshLayout;
    this.rvCenter = rvCenter;
    this.rvVipDemo = rvVipDemo;
    this.rvVipLevel = rvVipLevel;
    this.t1 = t1;
    this.t2 = t2;
    this.title = title;
    this.userVipIdAll = userVipIdAll;
    this.userVipIdIcon = userVipIdIcon;
    this.userVipIdName = userVipIdName;
    this.vipEndTime = vipEndTime;
    this.vipGetNum = vipGetNum;
    this.vipHeadImg = vipHeadImg;
    this.vipLevel = vipLevel;
    this.vipName = vipName;
    this.vipStatus = vipStatus;
  }

  /**
   * Returns the same object that bind received, typed as LinearLayout rather than the plain View
   * that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
   * root by hand when attachToParent is set. With attachToParent true the parent must be non-null,
   * because addView is called on it. The new tree always goes through bind, so a layout that lacks
   * a required id fails here too.
   */
  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView and returns null when no view has the
   * id. The labelled block missingId lets any failed lookup break out past the return to the
   * shared error path after the block.
   */
  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both back_fv and vip_status are
      // absent, only back_fv is named, because the block is left at the first null.
      id = R.id.back_fv;
      RelativeLayout backFv = ViewBindings.findChildViewById(rootView, id);
      if (backFv == null) {
        break missingId;
      }

      id = R.id.fm_title;
      LinearLayout fmTitle = ViewBindings.findChildViewById(rootView, id);
      if (fmTitle == null) {
        break missingId;
      }

      id = R.id.ll_vip_get;
      RelativeLayout llVipGet = ViewBindings.findChildViewById(rootView, id);
      if (llVipGet == null) {
        break missingId;
      }

      id = R.id.ll_vip_share;
      RelativeLayout llVipShare = ViewBindings.findChildViewById(rootView, id);
      if (llVipShare == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_center;
      RecyclerView rvCenter = ViewBindings.findChildViewById(rootView, id);
      if (rvCenter == null) {
        break missingId;
      }

      id = R.id.rv_vip_demo;
      RecyclerView rvVipDemo = ViewBindings.findChildViewById(rootView, id);
      if (rvVipDemo == null) {
        break missingId;
      }

      id = R.id.rv_vip_level;
      RecyclerView rvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvVipLevel == null) {
        break missingId;
      }

      id = R.id.t1;
      // t1 and t2 are looked up like the other views; a layout without either id fails to bind
      // even if nothing else reads them.
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_vip_id_all;
      LinearLayout userVipIdAll = ViewBindings.findChildViewById(rootView, id);
      if (userVipIdAll == null) {
        break missingId;
      }

      id = R.id.user_vip_id_icon;
      ImageView userVipIdIcon = ViewBindings.findChildViewById(rootView, id);
      if (userVipIdIcon == null) {
        break missingId;
      }

      id = R.id.user_vip_id_name;
      TextView userVipIdName = ViewBindings.findChildViewById(rootView, id);
      if (userVipIdName == null) {
        break missingId;
      }

      id = R.id.vip_end_time;
      TextView vipEndTime = ViewBindings.findChildViewById(rootView, id);
      if (vipEndTime == null) {
        break missingId;
      }

      id = R.id.vip_get_num;
      TextView vipGetNum = ViewBindings.findChildViewById(rootView, id);
      if (vipGetNum == null) {
        break missingId;
      }

      id = R.id.vip_head_img;
      ImageView vipHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (vipHeadImg == null) {
        break missingId;
      }

      id = R.id.vip_level;
      ImageView vipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vipLevel == null) {
        break missingId;
      }

      id = R.id.vip_name;
      TextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vip_status;
      ImageView vipStatus = ViewBindings.findChildViewById(rootView, id);
      if (vipStatus == null) {
        break missingId;
      }

      // The cast runs only after all twenty lookups succeed, and it throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentVipBinding((LinearLayout) rootView, backFv, fmTitle, llVipGet, llVipShare,
          refreshLayout, rvCenter, rvVipDemo, rvVipLevel, t1, t2, title, userVipIdAll,
          userVipIdIcon, userVipIdName, vipEndTime, vipGetNum, vipHeadImg, vipLevel, vipName,
          vipStatus);
    }
    // Reached only by a break. id then holds the last id assigned, the one whose lookup returned
    // null, and getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout without a required view
    // fails when bind runs rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
