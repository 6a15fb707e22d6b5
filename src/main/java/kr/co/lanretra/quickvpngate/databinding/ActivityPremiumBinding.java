/*
 * Gives typed access to the activity_premium layout: a FrameLayout back button, a TextView
 * purchase button and a ViewPager. Inflate overloads route through ViewDataBinding.inflateInternal
 * and bind overloads through ViewDataBinding.bind, always with R.layout.activity_premium. When no
 * component is given, DataBindingUtil.getDefaultComponent() fills it in. The concrete subclass
 * resolves all three views and supplies them to the constructor, after which the final fields
 * never change.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import kr.co.lanretra.quickvpngate.R;

public abstract class ActivityPremiumBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout premiumBackBtn;

  @NonNull
  public final TextView premiumPurchaseBtn;

  @NonNull
  public final ViewPager premiumViewpager;

  /**
   * Parameters follow field order, not layout order, so the subclass maps its array slots to them
   * explicitly.
   */
  protected ActivityPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout premiumBackBtn, TextView premiumPurchaseBtn, ViewPager premiumViewpager) {
    // The field count is chosen by the subclass and forwarded as is.
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumBackBtn = premiumBackBtn;
    this.premiumPurchaseBtn = premiumPurchaseBtn;
    this.premiumViewpager = premiumViewpager;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityPremiumBinding>inflateInternal(inflater, R.layout.activity_premium, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container layout parameters are applied to the returned root.
    return ViewDataBinding.<ActivityPremiumBinding>inflateInternal(inflater, R.layout.activity_premium, null, false, component);
  }

  public static ActivityPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_premium.
    return (ActivityPremiumBinding)bind(component, view, R.layout.activity_premium);
  }
}
