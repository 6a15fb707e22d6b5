/*
 * Implements the activity_main binding: a static table gives each view with an id a slot,
 * mapBindings fills a 29-slot array from the view tree, and the constructor hands the slots to the
 * base class in its field order. The layout declares no variables or expressions, so the
 * dirty-flag and rebind methods only track and clear a pending pass with nothing to evaluate.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.quickvpngate.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The constructor reads slot numbers, not ids: mapBindings stores the view with id
        // main_drawer_btn in bindings[1], and so on up to drawer_menu_04 in slot 28, with slot 0
        // kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_drawer_btn, 1);
        sViewsWithIds.put(R.id.main_premium_btn, 2);
        sViewsWithIds.put(R.id.main_server_status, 3);
        sViewsWithIds.put(R.id.main_server_time, 4);
        sViewsWithIds.put(R.id.main_server_ip, 5);
        sViewsWithIds.put(R.id.main_server_progress, 6);
        sViewsWithIds.put(R.id.main_server_on_btn, 7);
        sViewsWithIds.put(R.id.main_server_off_btn, 8);
        sViewsWithIds.put(R.id.main_server_off_text, 9);
        sViewsWithIds.put(R.id.main_location_btn, 10);
        sViewsWithIds.put(R.id.main_location_image, 11);
        sViewsWithIds.put(R.id.main_ip_change, 12);
        sViewsWithIds.put(R.id.banner_admob, 13);
        sViewsWithIds.put(R.id.country_bottom_sheet, 14);
        sViewsWithIds.put(R.id.country_list, 15);
        sViewsWithIds.put(R.id.payment_bottom_sheet, 16);
        sViewsWithIds.put(R.id.main_bottom_pay, 17);
        sViewsWithIds.put(R.id.time_bottom_sheet, 18);
        sViewsWithIds.put(R.id.time_bottom_title, 19);
        sViewsWithIds.put(R.id.time_bottom_time, 20);
        sViewsWithIds.put(R.id.time_bottom_pay, 21);
        sViewsWithIds.put(R.id.drawer_no_payment, 22);
        sViewsWithIds.put(R.id.drawer_payment, 23);
        sViewsWithIds.put(R.id.drawer_payment_date, 24);
        sViewsWithIds.put(R.id.drawer_menu_01, 25);
        sViewsWithIds.put(R.id.drawer_menu_02, 26);
        sViewsWithIds.put(R.id.drawer_menu_03, 27);
        sViewsWithIds.put(R.id.drawer_menu_04, 28);
    }
    // views

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 slots are the root plus the 28 ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical field order, so the indices jump:
        // drawerLayout, the fourth view, is the root in bindings[0], while mainDrawerBtn takes
        // bindings[1]; the 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tag that mapBindings read from the root; setRootTag then stores this binding
        // on the root so bind can find it later.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under this object's lock, the same lock hasPendingBindings and
        // executeBindings use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from creation, because the flags start as all ones, until the first
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a rebind requested meanwhile
        // waits for the next pass; the copied flags drive nothing, as the layout has no
        // expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
