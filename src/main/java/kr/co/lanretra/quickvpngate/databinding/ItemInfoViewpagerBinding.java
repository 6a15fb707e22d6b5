/*
 * Entry points and view holder for the info pager item layout, which has one main image and six
 * indicator images. The protected constructor stores the seven ImageViews in public final fields,
 * so callers reach each view directly through the binding. Every inflate and bind overload leads
 * to the library with R.layout.item_info_viewpager, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). There are no bindable variables, so the views change only
 * when a caller changes them.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.quickvpngate.R;

public abstract class ItemInfoViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView infoIndicator01;

  @NonNull
  public final ImageView infoIndicator02;

  @NonNull
  public final ImageView infoIndicator03;

  @NonNull
  public final ImageView infoIndicator04;

  @NonNull
  public final ImageView infoIndicator05;

  @NonNull
  public final ImageView infoIndicator06;

  @NonNull
  public final ImageView infoViewpagerImage;

  /**
   * A subclass must pass the six indicators in order 01 to 06, then the main image. Swapping two
   * arguments would silently swap the fields, since all seven have the same type.
   */
  protected ItemInfoViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView infoIndicator01, ImageView infoIndicator02, ImageView infoIndicator03,
      ImageView infoIndicator04, ImageView infoIndicator05, ImageView infoIndicator06,
      ImageView infoViewpagerImage) {
    // The parent constructor must run first, before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.infoIndicator01 = infoIndicator01;
    this.infoIndicator02 = infoIndicator02;
    this.infoIndicator03 = infoIndicator03;
    this.infoIndicator04 = infoIndicator04;
    this.infoIndicator05 = infoIndicator05;
    this.infoIndicator06 = infoIndicator06;
    this.infoViewpagerImage = infoViewpagerImage;
  }

  @NonNull
  public static ItemInfoViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the caller does not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInfoViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_info_viewpager. With attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemInfoViewpagerBinding>inflateInternal(inflater, R.layout.item_info_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInfoViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached, parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInfoViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the view comes back detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemInfoViewpagerBinding>inflateInternal(inflater, R.layout.item_info_viewpager, null, false, component);
  }

  public static ItemInfoViewpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInfoViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_info_viewpager layout.
    return (ItemInfoViewpagerBinding)bind(component, view, R.layout.item_info_viewpager);
  }
}
