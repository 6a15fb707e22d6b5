/*
 * Gives typed access to the views of the activity_main layout for data binding: one final field
 * per view with an id, from the drawer and its menu entries to the server controls and the three
 * bottom sheets. A generated subclass finds the views and passes them to the constructor. The
 * static inflate and bind methods are how callers get an instance, and each goes through
 * ViewDataBinding with R.layout.activity_main, so the app-wide mapper picks the matching
 * implementation class.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import kr.co.lanretra.quickvpngate.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Every field is marked non-null and assigned once in the constructor, and it refers to a view
   * in the tree this binding was made from.
   */
  @NonNull
  public final AdView bannerAdmob;

  @NonNull
  public final LinearLayout countryBottomSheet;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView drawerMenu01;

  @NonNull
  public final TextView drawerMenu02;

  @NonNull
  public final TextView drawerMenu03;

  @NonNull
  public final TextView drawerMenu04;

  @NonNull
  public final TextView drawerNoPayment;

  @NonNull
  public final LinearLayout drawerPayment;

  @NonNull
  public final TextView drawerPaymentDate;

  @NonNull
  public final TextView mainBottomPay;

  @NonNull
  public final FrameLayout mainDrawerBtn;

  @NonNull
  public final ImageView mainIpChange;

  @NonNull
  public final LinearLayout mainLocationBtn;

  @NonNull
  public final ImageView mainLocationImage;

  @NonNull
  public final TextView mainPremiumBtn;

  @NonNull
  public final TextView mainServerIp;

  @NonNull
  public final FrameLayout mainServerOffBtn;

  @NonNull
  public final TextView mainServerOffText;

  @NonNull
  public final ImageView mainServerOnBtn;

  @NonNull
  public final ProgressBar mainServerProgress;

  @NonNull
  public final TextView mainServerStatus;

  @NonNull
  public final TextView mainServerTime;

  @NonNull
  public final LinearLayout paymentBottomSheet;

  @NonNull
  public final TextView timeBottomPay;

  @NonNull
  public final LinearLayout timeBottomSheet;

  @NonNull
  public final TextView timeBottomTime;

  @NonNull
  public final TextView timeBottomTitle;

  /**
   * Parameters come in the same alphabetical order as the fields, so a subclass must pass each
   * view in exactly that position; _localFieldCount is how many observable fields the binding
   * tracks.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView bannerAdmob, LinearLayout countryBottomSheet, RecyclerView countryList,
      DrawerLayout drawerLayout, TextView drawerMenu01, TextView drawerMenu02,
      TextView drawerMenu03, TextView drawerMenu04, TextView drawerNoPayment,
      LinearLayout drawerPayment, TextView drawerPaymentDate, TextView mainBottomPay,
      FrameLayout mainDrawerBtn, ImageView mainIpChange, LinearLayout mainLocationBtn,
      ImageView mainLocationImage, TextView mainPremiumBtn, TextView mainServerIp,
      FrameLayout mainServerOffBtn, TextView mainServerOffText, ImageView mainServerOnBtn,
      ProgressBar mainServerProgress, TextView mainServerStatus, TextView mainServerTime,
      LinearLayout paymentBottomSheet, TextView timeBottomPay, LinearLayout timeBottomSheet,
      TextView timeBottomTime, TextView timeBottomTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdmob = bannerAdmob;
    this.countryBottomSheet = countryBottomSheet;
    this.countryList = countryList;
    this.drawerLayout = drawerLayout;
    this.drawerMenu01 = drawerMenu01;
    this.drawerMenu02 = drawerMenu02;
    this.drawerMenu03 = drawerMenu03;
    this.drawerMenu04 = drawerMenu04;
    this.drawerNoPayment = drawerNoPayment;
    this.drawerPayment = drawerPayment;
    this.drawerPaymentDate = drawerPaymentDate;
    this.mainBottomPay = mainBottomPay;
    this.mainDrawerBtn = mainDrawerBtn;
    this.mainIpChange = mainIpChange;
    this.mainLocationBtn = mainLocationBtn;
    this.mainLocationImage = mainLocationImage;
    this.mainPremiumBtn = mainPremiumBtn;
    this.mainServerIp = mainServerIp;
    this.mainServerOffBtn = mainServerOffBtn;
    this.mainServerOffText = mainServerOffText;
    this.mainServerOnBtn = mainServerOnBtn;
    this.mainServerProgress = mainServerProgress;
    this.mainServerStatus = mainServerStatus;
    this.mainServerTime = mainServerTime;
    this.paymentBottomSheet = paymentBottomSheet;
    this.timeBottomPay = timeBottomPay;
    this.timeBottomSheet = timeBottomSheet;
    this.timeBottomTime = timeBottomTime;
    this.timeBottomTitle = timeBottomTitle;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters,
   * and a null root gives none.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument supplies instance binding adapters; the overloads without it pass
   * DataBindingUtil's default component.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated tree is left detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_main layout, because the lookup goes by the
   * layout id and not by the view's class.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup returns a ViewDataBinding, so this cast relies on the mapper returning this
    // layout's implementation for R.layout.activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
