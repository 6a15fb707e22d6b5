/*
 * Ties the server list variable to the RecyclerView in activity_serverlist. setServerList stores
 * the list, watches it through slot 0 of the observed fields and raises dirty bit 0x1.
 * invalidateAll raises bit 0x2, and list mutations reach onFieldChange and raise 0x1 again. Each
 * raised bit leads to executeBindings, which hands the current list and the RecyclerView to
 * ServerListAdapter.bindItem. The constructor maps four views and the root, clears the tags on the
 * root and the list view, and invalidates so the first pass runs.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.quickvpngate.BR;
import kr.co.lanretra.quickvpngate.R;

public class ActivityServerlistBindingImpl extends ActivityServerlistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.serverlist_back_btn, 2);
        sViewsWithIds.put(R.id.serverlist_select_connect_btn, 3);
        // The RecyclerView has no entry here yet ends up in slot 1: it carries a binding
        // expression, so mapBindings finds it by its layout tag rather than by id.
        sViewsWithIds.put(R.id.serverlist_banner_image, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityServerlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root 0, list 1, back 2, connect 3, banner 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityServerlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the server list at local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag on the list view after mapping, as is done for the root.
        this.serverlistList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; executeBindings tests it together with 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // This starts true because mDirtyFlags begins with every bit set.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.serverList == variableId) {
            // A value that is not an ObservableArrayList makes this cast throw ClassCastException.
            setServerList((androidx.databinding.ObservableArrayList<kr.co.lanretra.quickvpngate.server.Server>) variable);
        }
        else {
            // Unknown ids return false so the caller knows nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setServerList(@Nullable androidx.databinding.ObservableArrayList<kr.co.lanretra.quickvpngate.server.Server> ServerList) {
        // Moves the change listener from the previous list to this one; null just drops the old
        // listener.
        updateRegistration(0, ServerList);
        this.mServerList = ServerList;
        synchronized(this) {
            // The OR keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself, then schedules the rebind.
        notifyPropertyChanged(BR.serverList);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the list registered in setServerList.
                return onChangeServerList((androidx.databinding.ObservableArrayList<kr.co.lanretra.quickvpngate.server.Server>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServerList(androidx.databinding.ObservableArrayList<kr.co.lanretra.quickvpngate.server.Server> ServerList, int fieldId) {
        // Content changes of an observable list arrive as BR._all, so adding or removing a Server
        // marks bit 0x1, and returning true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the flags are cleared, so a list set meanwhile is either used
        // now or flagged for another pass. Example: after only setServerList, the flags are 0x1,
        // and 0x1 & 0x3 is nonzero, so bindItem runs. It also runs for 0x2 and for the initial
        // all-ones value, and a null list is passed on unchanged.
        androidx.databinding.ObservableArrayList<kr.co.lanretra.quickvpngate.server.Server> serverList = mServerList;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            kr.co.lanretra.quickvpngate.adapter.ServerListAdapter.bindItem(this.serverlistList, serverList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
