/*
 * Fills one tool row from a Tool object: its name and content go into two TextViews. setTool
 * stores the object, sets bit 0x1 and schedules a rebind, and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags and, when either bit of 0x3 is set, reads both
 * strings and writes them to the views. The Tool is not observed, so edits inside a Tool that is
 * already set appear only after another setTool or invalidateAll.
 */
package kr.co.lanretra.quickvpngate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.lanretra.quickvpngate.BR;
import kr.co.lanretra.quickvpngate.R;

public class ItemToollistBindingImpl extends ItemToollistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is found by id, in slot 3. Slot 0 is the root and slots 1 and 2 are the
        // two text views.
        sViewsWithIds.put(R.id.tool_app_image, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemToollistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the two text views and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemToollistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the Tool is not observed. The root in slot 0 becomes
        // toolAppTab.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag of each mapped view once its slot has been filled.
        this.toolAppTab.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 and drops any earlier bits. Either bit is enough for executeBindings
                // to bind.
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
        // Only the tool variable id is accepted; any other id returns false.
        if (BR.tool == variableId) {
            setTool((kr.co.lanretra.quickvpngate.server.Tool) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTool(@Nullable kr.co.lanretra.quickvpngate.server.Tool Tool) {
        // Stored without an observer, so only another setTool call or invalidateAll refreshes the
        // text views.
        this.mTool = Tool;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object that the tool property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.tool);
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
        // Both strings start as null, so with no tool set both text views are given null.
        java.lang.String toolAppName = null;
        java.lang.String toolAppContent = null;
        // Read once, so the null check and both getters see the same object.
        kr.co.lanretra.quickvpngate.server.Tool tool = mTool;

        if ((dirtyFlags & 0x3L) != 0) {

                // The getters are called only for a non-null tool, which avoids a
                // NullPointerException when the row has no tool yet.
                if (tool != null) {
                    // read tool.appName
                    toolAppName = tool.getAppName();
                    // read tool.appContent
                    toolAppContent = tool.getAppContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, toolAppName);
            // The first text view shows the app name and the second shows the app content, both
            // set on every pass where a bit in 0x3 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, toolAppContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
