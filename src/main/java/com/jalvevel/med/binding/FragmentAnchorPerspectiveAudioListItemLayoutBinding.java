/*
 * Binds one audio row: the source supplies the track name and a play status, and the listener
 * turns that status into enabled states for the play button and the name. Setters mark 0x1
 * (listener), 0x2 (position) or 0x4 (source) and request a rebind; 0x8 is the full rebind.
 * executeBindings() clears the bits and applies masks 0xd for the enabled states, 0xc for the name
 * text and 0x8 for attaching the row's click listener. A tap passes the current position to the
 * listener's setPlaySpeed().
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;
import com.jalvevel.med.mainmenu.live.LiveContract;

public class FragmentAnchorPerspectiveAudioListItemLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is found by id; all three slots hold tagged views, and each has its tag cleared
        // below.
        sViewsWithIds = null;
    }
    
    @NonNull
    private final android.support.constraint.ConstraintLayout root;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // views
    @NonNull
    public final android.widget.ImageView playButton;
    @NonNull
    public final android.widget.TextView nameView;
    // variables
    private LiveContract.LivePresenter mListener;
    private Integer mPosition;
    private CoursePlaySourceBean mSource;

    private long mDirtyFlags = -1L;
    
    public FragmentAnchorPerspectiveAudioListItemLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, so onFieldChange() always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.playButton = (android.widget.ImageView) bindings[1];
        this.playButton.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // base method
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 72 maps to the listener, 69 to position and 22 to the source; other ids return false.
        if (72 == variableId) {
            setListener((LiveContract.LivePresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setSource((CoursePlaySourceBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        return false;
    }


    /**
     * Bit 0x1 is in 0xd but not 0xc, so a new listener recomputes both enabled states while
     * leaving the name text alone.
     */
    public void setListener(@Nullable LiveContract.LivePresenter listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized(this) {
            // No mask in executeBindings() includes 0x2, so setting position never changes a view. It is only
            // read when the row is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in both 0xd and 0xc, so a new source recomputes the enabled states and rewrites
     * the name.
     */
    public void setSource(@Nullable CoursePlaySourceBean source) {
        this.mSource = source;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final LiveContract.LivePresenter listener = mListener;
        final CoursePlaySourceBean source = mSource;
        int sourcePlayStatus = 0;
        boolean listenerIsPlayingSourcePlayStatusJavaLangObjectNullBooleanFalseListenerIsPlayingSourcePlayStatus = false;
        boolean listenerIsCurrentTrackSourcePlayStatusJavaLangObjectNullBooleanFalseListenerIsCurrentTrackSourcePlayStatus = false;
        java.lang.String sourceAudioName = null;
    
        // 0xd is 0x8 | 0x4 | 0x1: the enabled states depend on the listener and the source but not
        // on position.
        if ((dirtyFlags & 0xdL) != 0) {

            // A null source leaves playStatus at 0, which is still passed to the listener.
            if(source != null) {
                // read source.playStatus
                sourcePlayStatus = source.getPlayStatus();
            }
            // Without a listener both flags stay false, so the play button and the name are both
            // disabled.
            if(listener != null) {
                // read listener.isPlaying(source.playStatus)
                listenerIsPlayingSourcePlayStatusJavaLangObjectNullBooleanFalseListenerIsPlayingSourcePlayStatus = listener.isPlaying(sourcePlayStatus);
                // read listener.isCurrentTrack(source.playStatus)
                listenerIsCurrentTrackSourcePlayStatusJavaLangObjectNullBooleanFalseListenerIsCurrentTrackSourcePlayStatus = listener.isCurrentTrack(sourcePlayStatus);
            }

            // 0xc is 0x8 | 0x4: the name text depends only on the source.
            if ((dirtyFlags & 0xcL) != 0) {
                if(source != null) {
                    // read source.audioName
                    sourceAudioName = source.getAudioName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.playButton.setEnabled(listenerIsPlayingSourcePlayStatusJavaLangObjectNullBooleanFalseListenerIsPlayingSourcePlayStatus);
            // nameView gets its enabled state here and its text below, each under its own mask.
            this.nameView.setEnabled(listenerIsCurrentTrackSourcePlayStatusJavaLangObjectNullBooleanFalseListenerIsCurrentTrackSourcePlayStatus);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, sourceAudioName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind; setters never reattach it.
            this.root.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        LiveContract.LivePresenter listener = mListener;
        // position
        Integer position = mPosition;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        // The listener and position are read at the moment of the tap, so a position set since the
        // last pass is already used.
        listenerJavaLangObjectNull = (listener) != (null);
        if ((listenerJavaLangObjectNull)) {


            listener.setPlaySpeed(position.intValue());
        }
    }
    @NonNull
    public static FragmentAnchorPerspectiveAudioListItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws with the tag it found when the view's tag is not this layout's root tag.
        if (!"layout/fragment_anchor_perspective_audio_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAnchorPerspectiveAudioListItemLayoutBinding(bindingComponent, view);
    }
}
