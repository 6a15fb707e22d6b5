/*
 * Fills one server row from a Server object: its country name, IP and ping go into three
 * TextViews. setServer stores the object, sets bit 0x1 and schedules a rebind. executeBindings
 * takes and clears the flags, reads the three values through the getters when either bit of 0x3 is
 * set, and writes them to the views. The Server is not observed, so a change inside an already-set
 * Server shows up only after setServer or invalidateAll runs again.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.quickvpngate.BR;
import kr.co.lanretra.quickvpngate.R;

public class ItemServerlistBindingImpl extends ItemServerlistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two images are found by id, in slots 4 and 5. Slot 0 is the root row, and slots
        // 1 to 3 are the three text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.serverlist_country_image, 4);
        sViewsWithIds.put(R.id.serverlist_sign_image, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemServerlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the three text views and the two images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemServerlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the Server is not registered for change notifications. The
        // root in slot 0 becomes itemTab.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tag of each mapped view once its slot has been filled.
        this.itemTab.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. It is covered by the 0x3 mask in executeBindings, just
                // like the variable bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the server variable id is accepted; any other id returns false.
        if (BR.server == variableId) {
            setServer((kr.co.lanretra.quickvpngate.server.Server) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setServer(@Nullable kr.co.lanretra.quickvpngate.server.Server Server) {
        // Stored without an observer, unlike an observable list, so later changes inside the
        // Server are not tracked.
        this.mServer = Server;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object that the server property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.server);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The strings start as null, so a null server leaves the values unread and the text views
        // are given null.
        java.lang.String serverCountryLong = null;
        java.lang.String serverIp = null;
        java.lang.String serverPing = null;
        java.lang.String serverPingJavaLangStringMs = null;
        // Read once, so the null check and all three getters use the same object.
        kr.co.lanretra.quickvpngate.server.Server server = mServer;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a server set, the ping gets the suffix added, so "23" is shown as "23 ms".
                // With no server, serverPing stays null and Java string concatenation gives "null
                // ms".
                if (server != null) {
                    // read server.countryLong
                    serverCountryLong = server.getCountryLong();
                    // read server.ip
                    serverIp = server.getIp();
                    // read server.ping
                    serverPing = server.getPing();
                }

                // read (server.ping) + (" ms")
                serverPingJavaLangStringMs = (serverPing) + (" ms");
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, serverCountryLong);
            // Slot 1 shows the country name and slot 2 shows the IP; both text views are written
            // on every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, serverIp);
            // The third text view shows the ping with its " ms" suffix, which was built above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, serverPingJavaLangStringMs);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
