/*
 * Exposes the activity_permission layout as a typed object that holds its confirm TextView. Every
 * static factory ends in one of two ViewDataBinding entry points, inflateInternal or bind, and
 * always passes R.layout.activity_permission. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass resolves the view and hands it to the
 * protected constructor, so the field is set once and never reassigned.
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

public abstract class ActivityPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView permissionConfirmBtn;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches; the
   * subclass passes the view already cast from its bindings array.
   */
  protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView permissionConfirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionConfirmBtn = permissionConfirmBtn;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated root is returned unattached, and root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view gets no container layout parameters
    // until the caller adds it somewhere.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, null, false, component);
  }

  public static ActivityPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_permission; the component
    // argument is passed through unchanged.
    return (ActivityPermissionBinding)bind(component, view, R.layout.activity_permission);
  }
}
