/*
 * Entry points and view holder for one server row: it exposes the row container and two
 * ImageViews, and holds the Server being shown. mServer is set only through the subclass's
 * setServer, and getServer reads it back. Every inflate and bind overload leads to the library
 * with R.layout.item_serverlist, and the overloads without a component use the default one.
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
import kr.co.lanretra.quickvpngate.server.Server;

public abstract class ItemServerlistBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemTab;

  @NonNull
  public final ImageView serverlistCountryImage;

  @NonNull
  public final ImageView serverlistSignImage;

  @Bindable
  protected Server mServer;

  /**
   * The argument order is row container, country image, sign image. The two ImageViews share a
   * type, so swapping them would go unnoticed.
   */
  protected ItemServerlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemTab, ImageView serverlistCountryImage, ImageView serverlistSignImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTab = itemTab;
    this.serverlistCountryImage = serverlistCountryImage;
    this.serverlistSignImage = serverlistSignImage;
  }

  /**
   * Implementations store the server, mark it dirty and schedule a rebind. A null value is
   * allowed.
   */
  public abstract void setServer(@Nullable Server server);

  @Nullable
  public Server getServer() {
    // Returns the last server set, or null if none has been set yet.
    return mServer;
  }

  @NonNull
  public static ItemServerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the caller does not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemServerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_serverlist. With attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemServerlistBinding>inflateInternal(inflater, R.layout.item_serverlist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServerlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemServerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the row is inflated detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemServerlistBinding>inflateInternal(inflater, R.layout.item_serverlist, null, false, component);
  }

  public static ItemServerlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemServerlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_serverlist layout.
    return (ItemServerlistBinding)bind(component, view, R.layout.item_serverlist);
  }
}
