/*
 * Wires the launch screen. It captures a video view, two frame images and a CircleParentView by
 * id, and it makes moduleFrame clickable. The only settable variable is the LaunchPresenter. A
 * click on moduleFrame asks the presenter to post a progress message for the stored position.
 * Dirty bit 0x1 marks the presenter and 0x8 a full refresh; only a full refresh changes a view.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.jalvevel.med.R;
import com.jalvevel.med.launch.LaunchContract.LaunchPresenter;
import com.jalvevel.med.view.CircleParentView;

public class LaunchFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps four view ids to slots 2 to 5 so these views can be found by id. Slots 0 and 1 hold
        // the root and moduleFrame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.last_frame_iv, 2);
        sViewsWithIds.put(R.id.common_video_module_view, 3);
        sViewsWithIds.put(R.id.first_frame_iv, 4);
        sViewsWithIds.put(R.id.launch_circle_view, 5);
    }
    // views
    @NonNull
    public final FrameLayout moduleFrame;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView firstFrameIv;
    @NonNull
    public final ImageView lastFrameIv;
    @NonNull
    public final CircleParentView launchCircleView;
    @NonNull
    public final VideoView videoView;
    // variables
    @Nullable
    private LaunchPresenter listener;
    @Nullable
    private Integer position;
    @Nullable
    private final View.OnClickListener clickListener;

    // runtime dirty flag
    private long mDirtyFlags = -1L;

    public LaunchFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);

        // There are six slots in all. Only the root and moduleFrame have their tags cleared; the
        // id-mapped views are used as found.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        // Slot 3 holds the view with id common_video_module_view, exposed here as videoView.
        this.videoView = (VideoView) bindings[3];
        this.firstFrameIv = (ImageView) bindings[4];
        this.lastFrameIv = (ImageView) bindings[2];
        this.launchCircleView = (CircleParentView) bindings[5];
        this.moduleFrame = (FrameLayout) bindings[1];
        this.moduleFrame.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the starting -1 with 0x8, so the first pass attaches the click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 72 is the only accepted variable; every other id returns false.
        if (72 == variableId) {
            setListener((LaunchPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setListener(@Nullable LaunchPresenter listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 0x1 does not match the 0x8 test in executeBindings, so a new presenter changes
            // no view. The click callback picks the presenter up when the view is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LaunchPresenter listener = this.listener;
        Integer positionListener = this.position;
        // moduleFrame gets the click listener on a full refresh only, so later passes don't
        // register it again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.moduleFrame.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // listener
        LaunchPresenter listener = this.listener;
        Integer positionListener = this.position;

        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener.postProgressMessage(positionListener)


        listenerJavaLangObjectNull = (listener) != (null);
        // A click with no presenter set does nothing.
        if (listenerJavaLangObjectNull) {


            // safeUnbox turns a null position into 0, so the presenter then gets
            // postProgressMessage(0). A stored 2 would be passed as 2.
            listener.postProgressMessage(android.databinding.DynamicUtil.safeUnbox(positionListener));
        }
    }
    @NonNull
    public static LaunchFragmentBinding bind(@NonNull View view) {
        // Uses the default binding component, then runs the same tag check as the two-argument
        // form.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LaunchFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker tag.
        if (!"layout/fragment_launch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LaunchFragmentBinding(bindingComponent, view);
    }
}
