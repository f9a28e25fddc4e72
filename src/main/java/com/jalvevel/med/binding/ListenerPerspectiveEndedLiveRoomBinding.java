/*
 * Binds the ended live room screen. A RecyclerView, a speed image and a back-to-position button
 * are captured by id, and contentLayout is made clickable. A click on contentLayout hands the
 * stored position to the EndedLiveRoomPresenter's requestSpeedChange. Bits 0x1 and 0x2 mark the
 * presenter and position, and 0x4 marks a full refresh. Only the full refresh changes a view; both
 * variables are read at click time.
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
import com.jalvevel.med.live.EndedLiveRoomContract.EndedLiveRoomPresenter;

public class ListenerPerspectiveEndedLiveRoomBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are found by view id. Slots 0 and 1 are the root and contentLayout, whose
        // tags are cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listener_live_room_rv, 2);
        sViewsWithIds.put(R.id.course_multi_speed_iv, 3);
        sViewsWithIds.put(R.id.back_to_play_pos_btn, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    public final Button backToPlayPosBtn;
    @NonNull
    public final ImageView courseMultiSpeedIv;
    @NonNull
    public final RecyclerView liveRoomRecycler;
    // variables
    @Nullable
    private EndedLiveRoomPresenter listener;
    @Nullable
    private Integer position;
    @Nullable
    private final View.OnClickListener clickListener;

    // runtime dirty flag
    private long mDirtyFlags = -1L;

    public ListenerPerspectiveEndedLiveRoomBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);

        // There are five slots in all: the three id-mapped views above plus the two tagged
        // layouts.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.backToPlayPosBtn = (Button) bindings[4];
        this.courseMultiSpeedIv = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.liveRoomRecycler = (RecyclerView) bindings[2];
        setRootTag(view);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit and the only bit executeBindings tests.
            mDirtyFlags = 0x4L;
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
        // Id 72 sets the presenter and id 91 sets the position. Any other id is left unset, and
        // false is returned.
        if (72 == variableId) {
            setListener((EndedLiveRoomPresenter) variable);
        }
        else if (91 == variableId) {
            setPosition((Integer) variable);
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

    public void setListener(@Nullable EndedLiveRoomPresenter listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            // Setting position requests a pass that changes no view, because 0x2 is outside the
            // 0x4 test. The next click uses the new value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EndedLiveRoomPresenter listener = this.listener;
        Integer position = this.position;

        // The click listener is attached once, on the full refresh from the constructor.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentLayout.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // listener
        EndedLiveRoomPresenter listener = this.listener;
        // position
        Integer position = this.position;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        // A click without a presenter does nothing.
        if (listenerJavaLangObjectNull) {


            // position goes through as the stored Integer, null included, with no unboxing.
            listener.requestSpeedChange((position)   );
        }
    }
    @NonNull
    public static ListenerPerspectiveEndedLiveRoomBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker tag.
        if (!"layout/fragment_listener_perspective_ended_live_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListenerPerspectiveEndedLiveRoomBinding(bindingComponent, view);
    }
}
