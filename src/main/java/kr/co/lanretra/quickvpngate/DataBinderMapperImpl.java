/*
 * Maps layout resource ids and root view tags to this module's fifteen generated binding classes,
 * and maps binding ids back to names. getDataBinder first turns the R.layout id into a local
 * number from 1 to 15 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the expected "layout/<name>_0" string before it builds the matching binding. getLayoutId
 * works in the other direction, from tag to R.layout id, and convertBrIdToString maps BR ids to
 * names. Unknown ids give null or 0, and collectDependencies supplies the base adapters mapper.
 */
package kr.co.lanretra.quickvpngate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.lanretra.quickvpngate.databinding.ActivityContrylistBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ActivityInfoBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ActivityMainBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ActivityPermissionBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ActivityPeroverlayBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ActivityPremiumBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ActivityServerlistBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ActivitySplashBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ActivityTermsBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ActivityToolBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ItemContryListBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ItemInfoViewpagerBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ItemServerlistBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.ItemToollistBindingImpl;
import kr.co.lanretra.quickvpngate.databinding.LayoutWebviewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCONTRYLIST = 1;

  private static final int LAYOUT_ACTIVITYINFO = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPERMISSION = 4;

  private static final int LAYOUT_ACTIVITYPEROVERLAY = 5;

  private static final int LAYOUT_ACTIVITYPREMIUM = 6;

  private static final int LAYOUT_ACTIVITYSERVERLIST = 7;

  private static final int LAYOUT_ACTIVITYSPLASH = 8;

  private static final int LAYOUT_ACTIVITYTERMS = 9;

  private static final int LAYOUT_ACTIVITYTOOL = 10;

  private static final int LAYOUT_ITEMCONTRYLIST = 11;

  private static final int LAYOUT_ITEMINFOVIEWPAGER = 12;

  private static final int LAYOUT_ITEMSERVERLIST = 13;

  private static final int LAYOUT_ITEMTOOLLIST = 14;

  private static final int LAYOUT_LAYOUTWEBVIEW = 15;

  /**
   * Keyed by R.layout id and valued by the local numbers above; its capacity of 15 matches the
   * number of put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Every layout here also has a case in the single-view getDataBinder switch and a tag entry in
    // InnerLayoutIdLookup, so adding a layout means updating all three.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contrylist, LAYOUT_ACTIVITYCONTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info, LAYOUT_ACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_peroverlay, LAYOUT_ACTIVITYPEROVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_serverlist, LAYOUT_ACTIVITYSERVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool, LAYOUT_ACTIVITYTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contry_list, LAYOUT_ITEMCONTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_viewpager, LAYOUT_ITEMINFOVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_serverlist, LAYOUT_ITEMSERVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_toollist, LAYOUT_ITEMTOOLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_webview, LAYOUT_LAYOUTWEBVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId missing from the table comes back as 0, which skips the whole block and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout that inflated the view. A view with no tag cannot be matched, so
      // it fails with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own exact "layout/<name>_0" tag. Any other tag throws an
      // IllegalArgumentException that quotes the received tag, so a view inflated from a different
      // layout than layoutId names is rejected rather than bound.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTRYLIST: {
          // The constant string comes first in each equals call, so a tag that is not a String
          // simply fails the match.
          if("layout/activity_contrylist_0".equals(tag)) {
            return new ActivityContrylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contrylist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFO: {
          if("layout/activity_info_0".equals(tag)) {
            return new ActivityInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSION: {
          if("layout/activity_permission_0".equals(tag)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPEROVERLAY: {
          if("layout/activity_peroverlay_0".equals(tag)) {
            return new ActivityPeroverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_peroverlay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUM: {
          if("layout/activity_premium_0".equals(tag)) {
            return new ActivityPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVERLIST: {
          if("layout/activity_serverlist_0".equals(tag)) {
            return new ActivityServerlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_serverlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMS: {
          if("layout/activity_terms_0".equals(tag)) {
            return new ActivityTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOL: {
          if("layout/activity_tool_0".equals(tag)) {
            return new ActivityToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTRYLIST: {
          if("layout/item_contry_list_0".equals(tag)) {
            return new ItemContryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contry_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFOVIEWPAGER: {
          if("layout/item_info_viewpager_0".equals(tag)) {
            return new ItemInfoViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_info_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVERLIST: {
          if("layout/item_serverlist_0".equals(tag)) {
            return new ItemServerlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_serverlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOOLLIST: {
          if("layout/item_toollist_0".equals(tag)) {
            return new ItemToollistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_toollist is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEBVIEW: {
          if("layout/layout_webview_0".equals(tag)) {
            return new LayoutWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_webview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, because each known local number has a
    // case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-view form, a null or empty array returns null before any lookup, and only the
    // first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose views[0] has a non-null tag falls through
      // to null; a null tag still throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of the tag check in getDataBinder: "layout/activity_main_0" gives
    // R.layout.activity_main, while a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test keeps a missing entry from being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry, so 5 gives null while 1 gives "server".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns a new list holding one fresh instance of the base adapters library mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initializes a nested class on first access, so this table is filled on the
   * first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * The ids and names match the constants in BR, so the two must change together.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "server");
      sKeys.put(2, "serverList");
      sKeys.put(3, "toolList");
      sKeys.put(4, "tool");
    }
  }

  /**
   * A second holder, filled on the first getLayoutId call. Its keys are the same tag strings that
   * the getDataBinder switch compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_contrylist_0", R.layout.activity_contrylist);
      sKeys.put("layout/activity_info_0", R.layout.activity_info);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_permission_0", R.layout.activity_permission);
      sKeys.put("layout/activity_peroverlay_0", R.layout.activity_peroverlay);
      sKeys.put("layout/activity_premium_0", R.layout.activity_premium);
      sKeys.put("layout/activity_serverlist_0", R.layout.activity_serverlist);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_terms_0", R.layout.activity_terms);
      sKeys.put("layout/activity_tool_0", R.layout.activity_tool);
      sKeys.put("layout/item_contry_list_0", R.layout.item_contry_list);
      sKeys.put("layout/item_info_viewpager_0", R.layout.item_info_viewpager);
      sKeys.put("layout/item_serverlist_0", R.layout.item_serverlist);
      sKeys.put("layout/item_toollist_0", R.layout.item_toollist);
      sKeys.put("layout/layout_webview_0", R.layout.layout_webview);
    }
  }
}
