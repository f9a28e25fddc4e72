/*
 * Binds one PPT item: its image view shows the URL from a PPTResDto, and a tap on the root
 * LinearLayout calls the presenter's previewPpt with the stored position. Each of the three
 * setters stores its value, sets its own bit and requests a rebind, but only the item bit and the
 * initial bit drive executeBindings. The presenter and position are read fresh at click time, so
 * one view can serve another row just by calling the setters again.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvevel.med.live.PptContract;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentAnchorPerspectivePptItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id. Both views carry binding tags and fill slots 0 and 1.
        sViewsWithIds = null;
    }

    // bit 0: presenter, bit 1: position, bit 2: pptRes, bit 3: initial binding
    private long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ImageView ivPpt;

    @Nullable
    private Integer position;

    @Nullable
    private PPTResDto pptRes;

    @Nullable
    private PptContract.PptPresenter presenter;

    public FragmentAnchorPerspectivePptItemBinding(@NonNull android.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        super(dataBindingComponent, root, 0);

        final Object[] bindings = mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.llContent = (LinearLayout) bindings[0];
        this.llContent.setTag(null);
        this.ivPpt = (ImageView) bindings[1];
        this.ivPpt.setTag(null);
        setRootTag(root);
        // Callback id 1 is not checked by _internalCallbackOnClick, since this is the only
        // listener.
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone reaches both branches of executeBindings, because masks 12 and 8 both
            // include it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void setPresenter(@Nullable PptContract.PptPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Only bit 1 is set here, and executeBindings() has no branch for it. The view is not redrawn, but the next
     * click reads the new position.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setPptRes(@Nullable PPTResDto pptRes) {
        this.pptRes = pptRes;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // 22 is the id that setVariable routes to setPptRes.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for ids 72, 69 and 22. A value of the wrong type throws
        // ClassCastException at the cast, while null is passed on to the setter.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((PptContract.PptPresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setPptRes((PPTResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;

        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PptContract.PptPresenter presenter = this.presenter;
        Integer position = this.position;
        PPTResDto pptRes = this.pptRes;
        String pptResPptUrl = null;
        // Mask 12 is bits 2 and 3. For example, setPptRes alone gives dirtyFlags 4: 4 & 12 = 4
        // reloads the image, while 4 & 8 = 0 leaves the click listener as it was.
        if ((dirtyFlags & 12) != 0) {
            // With no pptRes the URL stays null, and that null goes to ImageLoader.
            if (pptRes != null) {
                pptResPptUrl = pptRes.getPptUrl();
            }
        }
        // Only the initial pass or invalidateAll attaches the listener. Setter changes never
        // re-attach it.
        if ((dirtyFlags & 8) != 0) {
            this.llContent.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 12) != 0) {
            ImageLoader.loadImage(this.ivPpt, pptResPptUrl);
        }
    }

    @Nullable
    private final View.OnClickListener mCallback;

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackViewId, View view) {
        // Both values are read when the tap happens. With no presenter the tap is dropped, and a
        // null position is passed on as it is.
        PptContract.PptPresenter presenter = this.presenter;
        Integer position = this.position;
        final boolean presenterNotNull = presenter != null;
        if (presenterNotNull) {
            presenter.previewPpt(position);
        }
    }

    @NonNull
    public static FragmentAnchorPerspectivePptItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // The root must carry this layout tag; otherwise construction is refused with a
        // RuntimeException.
        if (!"layout/fragment_anchor_perspective_ppt_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAnchorPerspectivePptItemBinding(component, view);
    }

}
