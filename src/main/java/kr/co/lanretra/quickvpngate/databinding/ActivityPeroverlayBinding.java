/*
 * Wraps the activity_peroverlay layout in a typed object whose one view field is the confirm
 * TextView. Inflation overloads funnel into ViewDataBinding.inflateInternal and binding overloads
 * into ViewDataBinding.bind, each fixed to R.layout.activity_peroverlay. The shorter forms supply
 * DataBindingUtil.getDefaultComponent() as the component. A subclass maps the layout's views and
 * passes the button to the protected constructor.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.quickvpngate.R;

public abstract class ActivityPeroverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView peroverlayConfirmBtn;

  /**
   * _localFieldCount is forwarded untouched to ViewDataBinding, which sizes its per-field listener
   * storage from it.
   */
  protected ActivityPeroverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView peroverlayConfirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peroverlayConfirmBtn = peroverlayConfirmBtn;
  }

  @NonNull
  public static ActivityPeroverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPeroverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root serves only for layout parameters; when it is true, the
    // layout is added to root.
    return ViewDataBinding.<ActivityPeroverlayBinding>inflateInternal(inflater, R.layout.activity_peroverlay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPeroverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPeroverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent leaves the returned root without container layout parameters.
    return ViewDataBinding.<ActivityPeroverlayBinding>inflateInternal(inflater, R.layout.activity_peroverlay, null, false, component);
  }

  public static ActivityPeroverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPeroverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_peroverlay.
    return (ActivityPeroverlayBinding)bind(component, view, R.layout.activity_peroverlay);
  }
}
