/*
 * Holds typed references to the views of the media store screen and runs the data binding cycle
 * for a layout with no tracked expressions. The static table maps nine view IDs to slots 1 to 9 of
 * the array that mapBindings fills, with slot 0 holding the root. The private constructor casts
 * each slot to its view type and hands the views to the superclass. One dirty-flag field, guarded
 * by the instance lock, records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.my.jump.lab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.my.jump.lab.R;

public class ActivityMediaStoreBindingImpl extends ActivityMediaStoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * No expressions are tracked, so a rebind pass has only the dirty flag to reset.
     */
    private static final int NUM_EXPRESSIONS = 0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gallery, 1);
        sViewsWithIds.put(R.id.top_guideline, 2);
        sViewsWithIds.put(R.id.permission_rationale_view, 3);
        sViewsWithIds.put(R.id.locked, 4);
        sViewsWithIds.put(R.id.permission_required_text, 5);
        sViewsWithIds.put(R.id.grant_permission_button, 6);
        sViewsWithIds.put(R.id.welcome_view, 7);
        sViewsWithIds.put(R.id.photo_album, 8);
        sViewsWithIds.put(R.id.open_album, 9);
    }

    public ActivityMediaStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 for the root and indices 1 to 9 from sViewsWithIds, so the size must
        // grow whenever an entry is added to that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMediaStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, NUM_EXPRESSIONS
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (MaterialButton) bindings[6]
            , (ImageView) bindings[4]
            , (MaterialButton) bindings[9]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[8]
            , (Guideline) bindings[2]
            , (LinearLayout) bindings[7]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so the first rebind pass runs and then clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Ignores both arguments and reports true for any variable ID.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
