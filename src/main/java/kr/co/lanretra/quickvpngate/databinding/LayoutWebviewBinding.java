/*
 * Entry points for the webview layout: every inflate and bind overload leads to the library's
 * inflateInternal or bind, always with R.layout.layout_webview. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The class exposes no views or variables, so
 * callers reach child views only through the root.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.quickvpngate.R;

public abstract class LayoutWebviewBinding extends ViewDataBinding {
  protected LayoutWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The subclass gives zero local fields, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the caller does not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_webview. With attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutWebviewBinding>inflateInternal(inflater, R.layout.layout_webview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view comes back detached.
    return ViewDataBinding.<LayoutWebviewBinding>inflateInternal(inflater, R.layout.layout_webview, null, false, component);
  }

  public static LayoutWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a layout_webview layout.
    return (LayoutWebviewBinding)bind(component, view, R.layout.layout_webview);
  }
}
