/*
 * Binds the views of the fragment_feedback layout to typed fields, so callers reach them without
 * doing their own lookups. Callers either call inflate, which builds the view tree and hands its
 * root to bind, or call bind directly on a tree that was already inflated. bind looks up thirteen
 * child ids in a fixed order and builds the binding only when every one is found; otherwise it
 * throws and names the first id it could not find. Once constructed, the final fields keep the
 * same view objects for the life of the binding.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.utils.SuperButton;
import com.game.new3699game.widget.MyWebView;

/**
 * The constructor is private, so an instance can only come from bind, and only after every
 * required view was found.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type is LinearLayout because bind casts the layout root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton confirmFeedback;

  @NonNull
  public final TextView currentNum;

  @NonNull
  public final AppCompatEditText feedbackContent;

  @NonNull
  public final LinearLayout feedbackHistoryCompany;

  @NonNull
  public final ImageView feedbackHistoryCompanyLogo;

  @NonNull
  public final MyWebView feedbackHistoryCompanyWebView;

  @NonNull
  public final LinearLayout feedbackHistoryCompanyView;

  @NonNull
  public final LinearLayout feedbackHistoryUser;

  @NonNull
  public final ImageView feedbackHistoryUserLogo;

  @NonNull
  public final TextView feedbackHistoryUserText;

  @NonNull
  public final LinearLayout feedbackHistoryUserTextBg;

  @NonNull
  public final RecyclerView rvFeedbackImage;

  @NonNull
  public final RecyclerView rvFeedbackType;

  /**
   * Does no checks of its own; the NonNull promises hold because bind has already rejected every
   * null lookup.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton confirmFeedback, @NonNull TextView currentNum,
      @NonNull AppCompatEditText feedbackContent, @NonNull LinearLayout feedbackHistoryCompany,
      @NonNull ImageView feedbackHistoryCompanyLogo,
      @NonNull MyWebView feedbackHistoryCompanyWebView,
      @NonNull LinearLayout feedbackHistoryCompanyView, @NonNull LinearLayout feedbackHistoryUser,
      @NonNull ImageView feedbackHistoryUserLogo, @NonNull TextView feedbackHistoryUserText,
      @NonNull LinearLayout feedbackHistoryUserTextBg, @NonNull RecyclerView rvFeedbackImage,
      @NonNull RecyclerView rvFeedbackType) {
    this.rootView = rootView;
    this.confirmFeedback = confirmFeedback;
    this.currentNum = currentNum;
    this.feedbackContent = feedbackContent;
    this.feedbackHistoryCompany = feedbackHistoryCompany;
    this.feedbackHistoryCompanyLogo = feedbackHistoryCompanyLogo;
    this.feedbackHistoryCompanyWebView = feedbackHistoryCompanyWebView;
    this.feedbackHistoryCompanyView = feedbackHistoryCompanyView;
    this.feedbackHistoryUser = feedbackHistoryUser;
    this.feedbackHistoryUserLogo = feedbackHistoryUserLogo;
    this.feedbackHistoryUserText = feedbackHistoryUserText;
    this.feedbackHistoryUserTextBg = feedbackHistoryUserTextBg;
    this.rvFeedbackImage = rvFeedbackImage;
    this.rvFeedbackType = rvFeedbackType;
  }

  /**
   * Returns the root stored at construction rather than doing a new lookup, so repeated calls give
   * the same LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToParent false, even when the caller asks for
   * attachment, so parent still supplies the root's layout params while bind works on the detached
   * tree. A true attachToParent needs a non-null parent, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all thirteen ids, since the return statement casts it
   * to LinearLayout and any other root type throws ClassCastException.
   */
  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw below. The lookup order only decides which id gets reported when
    // several are absent.
    missingId: {
      id = R.id.confirm_feedback;
      SuperButton confirmFeedback = ViewBindings.findChildViewById(rootView, id);
      if (confirmFeedback == null) {
        break missingId;
      }

      id = R.id.current_num;
      TextView currentNum = ViewBindings.findChildViewById(rootView, id);
      if (currentNum == null) {
        break missingId;
      }

      id = R.id.feedback_content;
      AppCompatEditText feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_history_company;
      LinearLayout feedbackHistoryCompany = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryCompany == null) {
        break missingId;
      }

      id = R.id.feedback_history_company_logo;
      ImageView feedbackHistoryCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryCompanyLogo == null) {
        break missingId;
      }

      // The layout id here is spelled feedback_history_company_mywebView, unlike the field name,
      // so a search by field name will not find it in the layout.
      id = R.id.feedback_history_company_mywebView;
      MyWebView feedbackHistoryCompanyWebView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryCompanyWebView == null) {
        break missingId;
      }

      id = R.id.feedback_history_company_view;
      LinearLayout feedbackHistoryCompanyView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryCompanyView == null) {
        break missingId;
      }

      id = R.id.feedback_history_user;
      LinearLayout feedbackHistoryUser = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryUser == null) {
        break missingId;
      }

      id = R.id.feedback_history_user_logo;
      ImageView feedbackHistoryUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryUserLogo == null) {
        break missingId;
      }

      id = R.id.feedback_history_user_text;
      TextView feedbackHistoryUserText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryUserText == null) {
        break missingId;
      }

      id = R.id.feedback_history_user_text_bg;
      LinearLayout feedbackHistoryUserTextBg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHistoryUserTextBg == null) {
        break missingId;
      }

      id = R.id.rv_feedback_image;
      RecyclerView rvFeedbackImage = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackImage == null) {
        break missingId;
      }

      id = R.id.rv_feedback_type;
      RecyclerView rvFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackType == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new FragmentFeedbackBinding((LinearLayout) rootView, confirmFeedback, currentNum,
          feedbackContent, feedbackHistoryCompany, feedbackHistoryCompanyLogo,
          feedbackHistoryCompanyWebView, feedbackHistoryCompanyView, feedbackHistoryUser,
          feedbackHistoryUserLogo, feedbackHistoryUserText, feedbackHistoryUserTextBg, rvFeedbackImage,
          rvFeedbackType);
    }
    // getResourceName turns the numeric id into its readable name, for example
    // com.game.new3699game:id/rv_feedback_type when the last lookup failed, so the message points
    // at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception, instead of returning null, means callers never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
