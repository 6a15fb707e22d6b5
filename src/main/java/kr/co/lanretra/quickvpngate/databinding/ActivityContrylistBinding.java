/*
 * Holds typed references to the views of the activity_contrylist layout that have ids: the country
 * RecyclerView, the back button, the top bar, and the banner frame with its image. The class is
 * abstract. Its inflate and bind factories go through ViewDataBinding, which creates the concrete
 * binding for the layout resource, and the result is cast to this type. The overloads without a
 * component use DataBindingUtil's default component, and the ones that take a component are
 * deprecated.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.lanretra.quickvpngate.R;

public abstract class ActivityContrylistBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, so it points at the same view for
   * the whole life of the binding.
   */
  @NonNull
  public final RecyclerView contryList;

  @NonNull
  public final FrameLayout serverlistBackBtn;

  @NonNull
  public final ImageView serverlistBannerImage;

  @NonNull
  public final FrameLayout serverlistBannerTab;

  @NonNull
  public final RelativeLayout serverlistTopBar;

  /**
   * A subclass passes in the views it has already found in the layout, along with its local field
   * count, which is 0 for this layout.
   */
  protected ActivityContrylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contryList, FrameLayout serverlistBackBtn, ImageView serverlistBannerImage,
      FrameLayout serverlistBannerTab, RelativeLayout serverlistTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contryList = contryList;
    this.serverlistBackBtn = serverlistBackBtn;
    this.serverlistBannerImage = serverlistBannerImage;
    this.serverlistBannerTab = serverlistBannerTab;
    this.serverlistTopBar = serverlistTopBar;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the view itself.
   */
  @NonNull
  public static ActivityContrylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContrylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContrylistBinding>inflateInternal(inflater, R.layout.activity_contrylist, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout params until it is attached.
   */
  @NonNull
  public static ActivityContrylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContrylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContrylistBinding>inflateInternal(inflater, R.layout.activity_contrylist, null, false, component);
  }

  /**
   * Use this for a view already inflated from activity_contrylist. The layout id passed along
   * selects the matching binding.
   */
  public static ActivityContrylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContrylistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityContrylistBinding)bind(component, view, R.layout.activity_contrylist);
  }
}
