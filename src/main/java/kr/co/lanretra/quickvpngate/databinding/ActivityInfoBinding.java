/*
 * Holds typed references to the views of the activity_info layout that have ids: the back button,
 * the payment button, the top bar, and the banner frame with its image. The class is abstract. The
 * static inflate and bind factories return the concrete binding for the layout resource through
 * ViewDataBinding. The overloads without a component use DataBindingUtil's default component, and
 * the ones that take one are deprecated.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.quickvpngate.R;

public abstract class ActivityInfoBinding extends ViewDataBinding {
  /**
   * All five view fields are final and set only in the constructor, so they stay fixed for the
   * life of the binding.
   */
  @NonNull
  public final FrameLayout infoBackBtn;

  @NonNull
  public final ImageView infoBannerImage;

  @NonNull
  public final FrameLayout infoBannerTab;

  @NonNull
  public final LinearLayout infoPaymentBtn;

  @NonNull
  public final RelativeLayout infoTopBar;

  /**
   * The parameters follow the field order of the class, and a subclass must pass them in that
   * order.
   */
  protected ActivityInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout infoBackBtn, ImageView infoBannerImage, FrameLayout infoBannerTab,
      LinearLayout infoPaymentBtn, RelativeLayout infoTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoBackBtn = infoBackBtn;
    this.infoBannerImage = infoBannerImage;
    this.infoBannerTab = infoBannerTab;
    this.infoPaymentBtn = infoPaymentBtn;
    this.infoTopBar = infoTopBar;
  }

  /**
   * When attachToRoot is false, root only shapes the layout params and the caller attaches the
   * view.
   */
  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view has no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoBinding>inflateInternal(inflater, R.layout.activity_info, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_info. The layout id picks the matching binding.
   */
  public static ActivityInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInfoBinding)bind(component, view, R.layout.activity_info);
  }
}
