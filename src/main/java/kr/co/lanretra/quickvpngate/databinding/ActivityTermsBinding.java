/*
 * Typed access to the activity_terms layout: a FrameLayout back button, a contents TextView and
 * two menu TextViews. Static inflate overloads use ViewDataBinding.inflateInternal and bind
 * overloads use ViewDataBinding.bind. All of them are fixed to R.layout.activity_terms and default
 * the component to DataBindingUtil.getDefaultComponent(). The subclass supplies the four views
 * once through the protected constructor.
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

import kr.co.lanretra.quickvpngate.R;

public abstract class ActivityTermsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout termBackBtn;

  @NonNull
  public final TextView termContents;

  @NonNull
  public final TextView termMenu01Btn;

  @NonNull
  public final TextView termMenu02Btn;

  /**
   * Parameters come in field order (back, contents, menu01, menu02), which the subclass must keep
   * when casting array slots.
   */
  protected ActivityTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout termBackBtn, TextView termContents, TextView termMenu01Btn,
      TextView termMenu02Btn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termBackBtn = termBackBtn;
    this.termContents = termContents;
    this.termMenu01Btn = termMenu01Btn;
    this.termMenu02Btn = termMenu02Btn;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; attachToRoot decides whether the layout is added to it.
    return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, null, false, component);
  }

  public static ActivityTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_terms.
    return (ActivityTermsBinding)bind(component, view, R.layout.activity_terms);
  }
}
