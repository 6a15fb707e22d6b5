/*
 * Typed holder for the activity_serverlist layout: a back button, a banner image, the server
 * RecyclerView and the select-and-connect TextView, plus one bindable variable, an
 * ObservableArrayList of Server. getServerList reads the variable by returning the mServerList
 * field. Writing goes through the abstract setServerList, whose subclass also registers list
 * listeners and schedules a rebind. All static inflate and bind overloads reach ViewDataBinding
 * with R.layout.activity_serverlist, supplying DataBindingUtil.getDefaultComponent() where no
 * component is given.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.server.Server;

public abstract class ActivityServerlistBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout serverlistBackBtn;

  @NonNull
  public final ImageView serverlistBannerImage;

  @NonNull
  public final RecyclerView serverlistList;

  @NonNull
  public final TextView serverlistSelectConnectBtn;

  @Bindable
  protected ObservableArrayList<Server> mServerList;

  /**
   * _localFieldCount comes from the subclass and sizes the listener slots for observed fields such
   * as the server list.
   */
  protected ActivityServerlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout serverlistBackBtn, ImageView serverlistBannerImage, RecyclerView serverlistList,
      TextView serverlistSelectConnectBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serverlistBackBtn = serverlistBackBtn;
    this.serverlistBannerImage = serverlistBannerImage;
    this.serverlistList = serverlistList;
    this.serverlistSelectConnectBtn = serverlistSelectConnectBtn;
  }

  /**
   * The subclass implementation stores the list, watches it for changes and requests a rebind.
   */
  public abstract void setServerList(@Nullable ObservableArrayList<Server> serverList);

  @Nullable
  public ObservableArrayList<Server> getServerList() {
    // Returns whatever was last set, or null before any call.
    return mServerList;
  }

  @NonNull
  public static ActivityServerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the layout is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityServerlistBinding>inflateInternal(inflater, R.layout.activity_serverlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServerlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the returned root carries no container layout parameters.
    return ViewDataBinding.<ActivityServerlistBinding>inflateInternal(inflater, R.layout.activity_serverlist, null, false, component);
  }

  public static ActivityServerlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServerlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_serverlist.
    return (ActivityServerlistBinding)bind(component, view, R.layout.activity_serverlist);
  }
}
