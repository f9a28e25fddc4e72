/*
 * Binds the ended live-room screen: it finds five views by their slot in a mapped array, keeps a
 * presenter and a speed index, and attaches one click listener to the ended layout. The setters
 * store a value, set a dirty bit and request a rebind. executeBindings later takes and clears the
 * bits under the object lock, and attaches the listener only on a full rebind. A click reads the
 * presenter and speed index current at that moment, so changing either one never requires
 * attaching the listener again.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.live.EndedLiveRoomContract;

public class AnchorPerspectiveEndedLiveRoomBinding2 extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each resource id to its slot in the array built by mapBindings. Slots 0 and 1 are
        // absent because the root and the ended layout are found by their tags, which the
        // constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_room_rv, 2);
        sViewsWithIds.put(R.id.back_to_play_pos_btn, 3);
        sViewsWithIds.put(R.id.course_multi_speed_iv, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final Button backToPlayPosBtn;
    @NonNull
    public final ImageView courseMultiSpeedIv;
    @NonNull
    public final RecyclerView liveRoomRv;
    // variables
    @Nullable
    private EndedLiveRoomContract.EndedLiveRoomPresenter presenter;
    /**
     * Comes from slot 1 and is the only view that receives a listener.
     */
    @NonNull
    private final LinearLayout endedLayout;
    /**
     * Forwarded to the presenter on click exactly as stored, including null.
     */
    @Nullable
    private Integer speedIndex;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    // pending rebind flags: 0x1 presenter, 0x2 speed index, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public AnchorPerspectiveEndedLiveRoomBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding observes no fields, which matches
        // onFieldChange handling none.
        super(bindingComponent, root, 0);
        // Builds a 5-slot array whose index 0 is the root. Each cast below must match the view
        // type in the layout, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backToPlayPosBtn = (Button) bindings[3];
        this.courseMultiSpeedIv = (ImageView) bindings[4];
        this.liveRoomRv = (RecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapping used to find this view, now that the reference is held in a
        // field.
        this.rootLayout.setTag(null);
        this.endedLayout = (LinearLayout) bindings[1];
        this.endedLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // A single callback with source id 1 serves every click and routes to
        // _internalCallbackOnClick.
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass attaches the click listener.
        invalidateAll();
    }

    /**
     * Overwrites the flags with the full-rebind bit rather than OR-ing it in. Since
     * executeBindings only acts on that bit, any pending presenter or speed bits need nothing
     * further.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by a setter or by invalidateAll has not yet been consumed by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the presenter, marks bit 0x1 and notifies property id 72, the same id that
     * setVariable routes here. A click always uses whichever presenter is stored at that moment.
     */
    public void setPresenter(@Nullable EndedLiveRoomContract.EndedLiveRoomPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Follows the same pattern with bit 0x2 and id 91. For example, setSpeedIndex(2) right after
     * construction leaves the flags at 0x6 until the next pass.
     */
    public void setSpeedIndex(@Nullable Integer speedIndex) {
        this.speedIndex = speedIndex;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    /**
     * Returns the last stored index, or null before any set.
     */
    @Nullable
    public Integer getSpeedIndex() {
        return speedIndex;
    }
    /**
     * Routes by id: 72 goes to setPresenter and 91 to setSpeedIndex. Any other id returns false
     * and changes nothing. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((EndedLiveRoomContract.EndedLiveRoomPresenter) variable);
        }
        else if (91 == variableId) {
            setSpeedIndex((Integer) variable);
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

    /**
     * Takes and clears the flags in one locked step, so a setter that runs during the pass leaves
     * its bit for the next pass. Example: flags 0x5 attach the listener because bit 0x4 is set,
     * while flags 0x1 alone leave the view untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EndedLiveRoomContract.EndedLiveRoomPresenter presenter = this.presenter;
        Integer speedIndex = this.speedIndex;
        if ((dirtyFlags & 0x4L) != 0) {
            this.endedLayout.setOnClickListener(clickCallback);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Ignores sourceId, since only one callback exists. A null presenter makes the click do
        // nothing, and a null speed index is passed through unchanged.
        EndedLiveRoomContract.EndedLiveRoomPresenter presenter = this.presenter;
        Integer speedIndex = this.speedIndex;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.requestSpeedChange(speedIndex);
        }
    }
    /**
     * Accepts only a view whose tag equals this layout's root tag string. Any other tag, including
     * null, throws RuntimeException with the tag in the message. The binding component may be
     * null.
     */
    @NonNull
    public static AnchorPerspectiveEndedLiveRoomBinding2 bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_anchor_perspective_ended_live_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectiveEndedLiveRoomBinding2(bindingComponent, view);
    }
}
