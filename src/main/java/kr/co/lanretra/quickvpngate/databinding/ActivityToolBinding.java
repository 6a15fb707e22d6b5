/*
 * Typed holder for the activity_tool layout: a back button, a banner image and a tool
 * RecyclerView, plus one bindable variable, an ObservableArrayList of Tool. getToolList returns
 * the mToolList field. setToolList is abstract, so storing the list and reacting to it belong to a
 * concrete subclass. All static inflate and bind overloads reach ViewDataBinding with
 * R.layout.activity_tool, supplying DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.server.Tool;

public abstract class ActivityToolBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout toolBackBtn;

  @NonNull
  public final ImageView toolBannerImage;

  @NonNull
  public final RecyclerView toolList;

  @Bindable
  protected ObservableArrayList<Tool> mToolList;

  /**
   * The view fields are final and set once here; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected ActivityToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout toolBackBtn, ImageView toolBannerImage, RecyclerView toolList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBackBtn = toolBackBtn;
    this.toolBannerImage = toolBannerImage;
    this.toolList = toolList;
  }

  public abstract void setToolList(@Nullable ObservableArrayList<Tool> toolList);

  @Nullable
  public ObservableArrayList<Tool> getToolList() {
    // Null until a list has been set.
    return mToolList;
  }

  @NonNull
  public static ActivityToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters; the layout joins it only when attachToRoot is true.
    return ViewDataBinding.<ActivityToolBinding>inflateInternal(inflater, R.layout.activity_tool, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller places the returned root.
    return ViewDataBinding.<ActivityToolBinding>inflateInternal(inflater, R.layout.activity_tool, null, false, component);
  }

  public static ActivityToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_tool.
    return (ActivityToolBinding)bind(component, view, R.layout.activity_tool);
  }
}
