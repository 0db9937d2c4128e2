/*
 * Gathers the views of the fragment_share layout into one object: thirty-one named children plus
 * the root LinearLayout, each held in a final field. inflate builds R.layout.fragment_share and
 * passes its root to bind; bind can also be called on a view already inflated. bind looks the ids
 * up in a fixed order and builds an instance only if all are found, otherwise throwing a
 * NullPointerException that names the first absent id. The rules_id view is an included layout, so
 * its field holds a ShareRuleLineBinding obtained by binding that sub-tree rather than a plain
 * view reference.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

/**
 * Implements ViewBinding so code holding only the interface can still get the top view through
 * getRoot; the public fields are set once and never reassigned.
 */
public final class FragmentShareBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRule;

  @NonNull
  public final TextView bigTimes;

  /**
   * The only Button in this binding. Its lookup in bind uses the Button type, so the view under
   * invite_button must be a Button or subclass, or the assignment there fails with
   * ClassCastException.
   */
  @NonNull
  public final Button inviteButton;

  @NonNull
  public final RelativeLayout inviteFriends;

  @NonNull
  public final LinearLayout llDecs1;

  @NonNull
  public final LinearLayout llVipLevel;

  @NonNull
  public final LinearLayout myFriends;

  @NonNull
  public final RelativeLayout myFriendsTitle;

  @NonNull
  public final RelativeLayout ruleTitle;

  /**
   * Holds a binding for the view under rules_id, built by ShareRuleLineBinding.bind, rather than
   * that view itself; reach the included view's contents through it.
   */
  @NonNull
  public final ShareRuleLineBinding rulesId;

  /**
   * Five of the fields are RecyclerView lists: rvShareRules, rvShareTips, rvVipGrade,
   * shareBottomRv and shareVipRv. This class only finds them and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvShareRules;

  @NonNull
  public final RecyclerView rvShareTips;

  @NonNull
  public final RecyclerView rvVipGrade;

  @NonNull
  public final RecyclerView shareBottomRv;

  @NonNull
  public final LinearLayout shareDesc;

  @NonNull
  public final TextView shareNoti;

  @NonNull
  public final LinearLayout shareTitle;

  @NonNull
  public final RecyclerView shareVipRv;

  @NonNull
  public final TextView timeUnit;

  @NonNull
  public final LinearLayout times;

  @NonNull
  public final TextView vipDate;

  @NonNull
  public final TextView vipDesc1;

  @NonNull
  public final TextView vipDesc2;

  @NonNull
  public final TextView vipDescTime;

  @NonNull
  public final TextView vipDescUnit;

  @NonNull
  public final LinearLayout vipDescrs;

  @NonNull
  public final RelativeLayout vipGrade;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final LinearLayout vipNames;

  @NonNull
  public final TextView vipRules;

  @NonNull
  public final TextView vipTime;

  /**
   * Private so an instance exists only after bind has found every view. The rulesId argument is
   * already a built binding, and all values are stored as given.
   */
  private FragmentShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityRule,
      @NonNull TextView bigTimes, @NonNull Button inviteButton,
      @NonNull RelativeLayout inviteFriends, @NonNull LinearLayout llDecs1,
      @NonNull LinearLayout llVipLevel, @NonNull LinearLayout myFriends,
      @NonNull RelativeLayout myFriendsTitle, @NonNull RelativeLayout ruleTitle,
      @NonNull ShareRuleLineBinding rulesId, @NonNull RecyclerView rvShareRules,
      @NonNull RecyclerView rvShareTips, @NonNull RecyclerView rvVipGrade,
      @NonNull RecyclerView shareBottomRv, @NonNull LinearLayout shareDesc,
      @NonNull TextView shareNoti, @NonNull LinearLayout shareTitle,
      @NonNull RecyclerView shareVipRv, @NonNull TextView timeUnit, @NonNull LinearLayout times,
      @NonNull TextView vipDate, @NonNull TextView vipDesc1, @NonNull TextView vipDesc2,
      @NonNull TextView vipDescTime, @NonNull TextView vipDescUnit,
      @NonNull LinearLayout vipDescrs, @NonNull RelativeLayout vipGrade, @NonNull TextView vipName,
      @NonNull LinearLayout vipNames, @NonNull TextView vipRules, @NonNull TextView vipTime) {
    this.rootView = rootView;
    this.activityRule = activityRule;
    this.bigTimes = bigTimes;
    this.inviteButton = inviteButton;
    this.inviteFriends = inviteFriends;
    this.llDecs1 = llDecs1;
    this.llVipLevel = llVipLevel;
    this.myFriends = myFriends;
    this.myFriendsTitle = myFriendsTitle;
    this.ruleTitle = ruleTitle;
    this.rulesId = rulesId;
    this.rvShareRules = rvShareRules;
    this.rvShareTips = rvShareTips;
    this.rvVipGrade = rvVipGrade;
    this.shareBottomRv = shareBottomRv;
    this.shareDesc = shareDesc;
    this.shareNoti = shareNoti;
    this.shareTitle = shareTitle;
    this.shareVipRv = shareVipRv;
    this.timeUnit = timeUnit;
    this.times = times;
    this.vipDate = vipDate;
    this.vipDesc1 = vipDesc1;
    this.vipDesc2 = vipDesc2;
    this.vipDescTime = vipDescTime;
    this.vipDescUnit = vipDescUnit;
    this.vipDescrs = vipDescrs;
    this.vipGrade = vipGrade;
    this.vipName = vipName;
    this.vipNames = vipNames;
    this.vipRules = vipRules;
    this.vipTime = vipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object bind received, the root of the share layout.
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's own root; a non-null parent still
    // supplies layout parameters during inflation.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    // Attaching is done by hand afterwards, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookups and the missing-view check happen in bind, so a layout lacking an id fails
    // here.
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id left at the id that failed, so the code
    // after the block knows which view to name. Reaching the return means every lookup succeeded,
    // including the nested rules_id one. With share_noti absent, id stays R.id.share_noti after
    // the sixteenth lookup and share_title onward is skipped.
    missingId: {
      id = R.id.activity_rule;
      LinearLayout activityRule = ViewBindings.findChildViewById(rootView, id);
      if (activityRule == null) {
        break missingId;
      }

      id = R.id.big_times;
      TextView bigTimes = ViewBindings.findChildViewById(rootView, id);
      if (bigTimes == null) {
        break missingId;
      }

      id = R.id.invite_button;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.invite_friends;
      RelativeLayout inviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriends == null) {
        break missingId;
      }

      id = R.id.ll_decs_1;
      LinearLayout llDecs1 = ViewBindings.findChildViewById(rootView, id);
      if (llDecs1 == null) {
        break missingId;
      }

      id = R.id.ll_vip_level;
      LinearLayout llVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (llVipLevel == null) {
        break missingId;
      }

      id = R.id.my_friends;
      LinearLayout myFriends = ViewBindings.findChildViewById(rootView, id);
      if (myFriends == null) {
        break missingId;
      }

      id = R.id.my_friends_title;
      RelativeLayout myFriendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myFriendsTitle == null) {
        break missingId;
      }

      id = R.id.rule_title;
      RelativeLayout ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.rules_id;
      // Looked up as a plain View, because only its presence is checked here before it is handed
      // to the nested binding.
      View rulesId = ViewBindings.findChildViewById(rootView, id);
      if (rulesId == null) {
        break missingId;
      }
      // Binds the included sub-tree before the remaining lookups run, so this happens only once
      // rules_id itself was found. Whatever ShareRuleLineBinding.bind throws passes straight out
      // of this method rather than through the missingId path.
      ShareRuleLineBinding binding_rulesId = ShareRuleLineBinding.bind(rulesId);

      id = R.id.rv_share_rules;
      RecyclerView rvShareRules = ViewBindings.findChildViewById(rootView, id);
      if (rvShareRules == null) {
        break missingId;
      }

      id = R.id.rv_share_tips;
      RecyclerView rvShareTips = ViewBindings.findChildViewById(rootView, id);
      if (rvShareTips == null) {
        break missingId;
      }

      id = R.id.rv_vip_grade;
      RecyclerView rvVipGrade = ViewBindings.findChildViewById(rootView, id);
      if (rvVipGrade == null) {
        break missingId;
      }

      id = R.id.share_bottom_rv;
      RecyclerView shareBottomRv = ViewBindings.findChildViewById(rootView, id);
      if (shareBottomRv == null) {
        break missingId;
      }

      id = R.id.share_desc;
      LinearLayout shareDesc = ViewBindings.findChildViewById(rootView, id);
      if (shareDesc == null) {
        break missingId;
      }

      id = R.id.share_noti;
      TextView shareNoti = ViewBindings.findChildViewById(rootView, id);
      if (shareNoti == null) {
        break missingId;
      }

      id = R.id.share_title;
      LinearLayout shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.share_vip_rv;
      RecyclerView shareVipRv = ViewBindings.findChildViewById(rootView, id);
      if (shareVipRv == null) {
        break missingId;
      }

      id = R.id.time_unit;
      TextView timeUnit = ViewBindings.findChildViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      id = R.id.times;
      LinearLayout times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      id = R.id.vip_date;
      TextView vipDate = ViewBindings.findChildViewById(rootView, id);
      if (vipDate == null) {
        break missingId;
      }

      id = R.id.vip_desc_1;
      TextView vipDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc1 == null) {
        break missingId;
      }

      id = R.id.vip_desc_2;
      TextView vipDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc2 == null) {
        break missingId;
      }

      id = R.id.vip_desc_time;
      TextView vipDescTime = ViewBindings.findChildViewById(rootView, id);
      if (vipDescTime == null) {
        break missingId;
      }

      id = R.id.vip_desc_unit;
      TextView vipDescUnit = ViewBindings.findChildViewById(rootView, id);
      if (vipDescUnit == null) {
        break missingId;
      }

      id = R.id.vip_descrs;
      LinearLayout vipDescrs = ViewBindings.findChildViewById(rootView, id);
      if (vipDescrs == null) {
        break missingId;
      }

      id = R.id.vip_grade;
      RelativeLayout vipGrade = ViewBindings.findChildViewById(rootView, id);
      if (vipGrade == null) {
        break missingId;
      }

      id = R.id.vip_name;
      TextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vip_names;
      LinearLayout vipNames = ViewBindings.findChildViewById(rootView, id);
      if (vipNames == null) {
        break missingId;
      }

      id = R.id.vip_rules;
      TextView vipRules = ViewBindings.findChildViewById(rootView, id);
      if (vipRules == null) {
        break missingId;
      }

      id = R.id.vip_time;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a LinearLayout; otherwise it fails with
      // ClassCastException rather than the missing-view message.
      return new FragmentShareBinding((LinearLayout) rootView, activityRule, bigTimes, inviteButton,
          inviteFriends, llDecs1, llVipLevel, myFriends, myFriendsTitle, ruleTitle, binding_rulesId,
          rvShareRules, rvShareTips, rvVipGrade, shareBottomRv, shareDesc, shareNoti, shareTitle,
          shareVipRv, timeUnit, times, vipDate, vipDesc1, vipDesc2, vipDescTime, vipDescUnit,
          vipDescrs, vipGrade, vipName, vipNames, vipRules, vipTime);
    }
    // Reached only by a break; getResourceName converts the id left in id into its
    // package:id/entry form so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, which inflate passes on to its caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
