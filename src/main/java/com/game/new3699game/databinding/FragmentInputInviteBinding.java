/*
 * Binds the fifteen child views of the fragment_input_invite layout, which has a LinearLayout
 * root, to public final fields. inflate builds the view tree and passes it to bind; bind can also
 * take a tree inflated elsewhere. bind looks up each id in a fixed order, builds the binding only
 * when every view is present, and otherwise throws with the name of the first absent id.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * The constructor is private, so instances come only from bind, and only after all fifteen lookups
 * succeeded.
 */
public final class FragmentInputInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRule;

  @NonNull
  public final TextView bigTimes;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView howInvite;

  @NonNull
  public final Button inputInvite;

  @NonNull
  public final RelativeLayout inputTitle;

  @NonNull
  public final TextView inviteCodeValue;

  @NonNull
  public final ImageView inviteQrCode;

  @NonNull
  public final TextView redTitle;

  @NonNull
  public final RelativeLayout ruleTitle;

  @NonNull
  public final TextView rules;

  @NonNull
  public final LinearLayout shareTitle;

  @NonNull
  public final LinearLayout times;

  @NonNull
  public final TextView unit;

  /**
   * Only stores the views it is given; the NonNull promises depend on bind having rejected any
   * null lookup before this call.
   */
  private FragmentInputInviteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRule, @NonNull TextView bigTimes, @NonNull EditText etInput,
      @NonNull TextView hint, @NonNull ImageView howInvite, @NonNull Button inputInvite,
      @NonNull RelativeLayout inputTitle, @NonNull TextView inviteCodeValue,
      @NonNull ImageView inviteQrCode, @NonNull TextView redTitle,
      @NonNull RelativeLayout ruleTitle, @NonNull TextView rules,
      @NonNull LinearLayout shareTitle, @NonNull LinearLayout times, @NonNull TextView unit) {
    this.rootView = rootView;
    this.activityRule = activityRule;
    this.bigTimes = bigTimes;
    this.etInput = etInput;
    this.hint = hint;
    this.howInvite = howInvite;
    this.inputInvite = inputInvite;
    this.inputTitle = inputTitle;
    this.inviteCodeValue = inviteCodeValue;
    this.inviteQrCode = inviteQrCode;
    this.redTitle = redTitle;
    this.ruleTitle = ruleTitle;
    this.rules = rules;
    this.shareTitle = shareTitle;
    this.times = times;
    this.unit = unit;
  }

  /**
   * Returns the root stored at construction, the same view bind received, with no further lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent only supplies layout params; addView attaches the root
   * afterwards when asked, which needs a non-null parent.
   */
  @NonNull
  public static FragmentInputInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all fifteen ids; the return statement casts it, so a
   * root of any other type throws ClassCastException.
   */
  @NonNull
  public static FragmentInputInviteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Each null lookup breaks out of this labeled block, past the constructor and down to the
    // throw, with id still set to the failed lookup; the order of the lookups decides which id is
    // reported when several are absent.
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

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.how_invite;
      ImageView howInvite = ViewBindings.findChildViewById(rootView, id);
      if (howInvite == null) {
        break missingId;
      }

      id = R.id.input_invite;
      Button inputInvite = ViewBindings.findChildViewById(rootView, id);
      if (inputInvite == null) {
        break missingId;
      }

      id = R.id.input_title;
      RelativeLayout inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.invite_code_value;
      TextView inviteCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeValue == null) {
        break missingId;
      }

      id = R.id.invite_qr_code;
      ImageView inviteQrCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteQrCode == null) {
        break missingId;
      }

      id = R.id.red_title;
      TextView redTitle = ViewBindings.findChildViewById(rootView, id);
      if (redTitle == null) {
        break missingId;
      }

      id = R.id.rule_title;
      RelativeLayout ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.rules;
      TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.share_title;
      LinearLayout shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.times;
      LinearLayout times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share a type, for
      // instance seven TextViews and four LinearLayouts, so swapping two of them would still
      // compile yet bind the wrong view to a field.
      return new FragmentInputInviteBinding((LinearLayout) rootView, activityRule, bigTimes, etInput,
          hint, howInvite, inputInvite, inputTitle, inviteCodeValue, inviteQrCode, redTitle, ruleTitle,
          rules, shareTitle, times, unit);
    }
    // If unit is missing, for example, the first fourteen lookups pass, id equals R.id.unit, and
    // the message ends in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever sees a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
