/*
 * Entry points and view holder for one tool row: it exposes the tool's image and the row
 * container, and holds the Tool being shown. mTool is written through the subclass's setTool and
 * read back with getTool. Every inflate and bind overload leads to the library with
 * R.layout.item_toollist, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.server.Tool;

public abstract class ItemToollistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView toolAppImage;

  @NonNull
  public final LinearLayout toolAppTab;

  @Bindable
  protected Tool mTool;

  /**
   * The image comes before the row container. The implementation passes slot 3 for the image and
   * slot 0, the root, for the container.
   */
  protected ItemToollistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView toolAppImage, LinearLayout toolAppTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolAppImage = toolAppImage;
    this.toolAppTab = toolAppTab;
  }

  /**
   * Implementations store the tool, mark it dirty and schedule a rebind. A null value is allowed.
   */
  public abstract void setTool(@Nullable Tool tool);

  @Nullable
  public Tool getTool() {
    // Returns the last tool set, or null if none has been set yet.
    return mTool;
  }

  @NonNull
  public static ItemToollistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the caller does not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToollistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_toollist. With attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemToollistBinding>inflateInternal(inflater, R.layout.item_toollist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemToollistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToollistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the row is inflated detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemToollistBinding>inflateInternal(inflater, R.layout.item_toollist, null, false, component);
  }

  public static ItemToollistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToollistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_toollist layout.
    return (ItemToollistBinding)bind(component, view, R.layout.item_toollist);
  }
}
