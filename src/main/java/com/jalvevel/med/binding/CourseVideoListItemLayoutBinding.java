/*
 * Binds one row of a play list. The row shows the source's audio name and enables the play icon
 * and the name according to what the presenter reports for the source's play status. A tap on the
 * row asks the presenter to select the page at the row's position. Setters store their value and
 * OR in a dirty bit (0x1 presenter, 0x2 position, 0x4 play source), while invalidateAll() replaces
 * the bits with 0x8. executeBindings() snapshots and clears the bits under the lock, then
 * recomputes only the values whose mask matches.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;
import com.jalvevel.med.mainmenu.live.LiveContract2;

public class CourseVideoListItemLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView playIv;
    @NonNull
    public final TextView audioNameTv;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1;
    public CourseVideoListItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Three slots: root layout at 0, play icon at 1, name text at 2; all are tagged, and each
        // tag is cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.playIv = (ImageView) bindings[1];
        this.playIv.setTag(null);
        this.audioNameTv = (TextView) bindings[2];
        this.audioNameTv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // true while any binding is still waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is part of mask 0xd but not 0xc, so a new presenter re-evaluates both enabled states
     * but leaves the name text alone.
     */
    public void setPresenter(@Nullable LiveContract2.LivePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2 appears in no mask of executeBindings(); position only affects what a tap sends to
     * the presenter.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in both 0xd and 0xc, so a new source refreshes the enabled states and the audio
     * name.
     */
    public void setPlaySource(@Nullable CoursePlaySourceBean playSource) {
        this.playSource = playSource;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((LiveContract2.LivePresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setPlaySource((CoursePlaySourceBean) variable);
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

    // applies the values whose dirty flags are set to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvevel.med.mainmenu.live.LiveContract2.LivePresenter presenter = this.presenter;
        java.lang.Integer position = this.position;
        com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean playSource = this.playSource;
        int playSourceGetPlayStatus = 0;
        boolean presenterIsCurrentTrackInt01 = false;
        boolean presenterIsPlayingInt01 = false;
        java.lang.String playSourceGetAudioName = null;

        // 0xd is 0x1 | 0x4 | 0x8. Example: setPresenter(p) sets 0x1; 0x1 & 0xd is nonzero, so the
        // enabled states are rebuilt, while 0x1 & 0xc is 0, so the name stays as it was.
        if ((dirtyFlags & 0xdL) != 0) {

        // A null source leaves the status at 0, and that 0 is still passed to the presenter below.
        if(playSource!=null){
            // read playSource.getPlayStatus()
            playSourceGetPlayStatus = playSource.getPlayStatus();
        }
        // Without a presenter both results stay false, so the play icon and the name are disabled.
        if (presenter != null) {
            // read presenter.isPlaying(playSource.getPlayStatus())
            presenterIsPlayingInt01 = presenter.isPlaying(playSourceGetPlayStatus);
            // read presenter.isCurrentTrack(playSource.getPlayStatus())
            presenterIsCurrentTrackInt01 = presenter.isCurrentTrack(playSourceGetPlayStatus);
        }
        // Nesting inside the 0xd block is enough because every bit of 0xc is also in 0xd.
        if ((dirtyFlags & 0xcL) != 0) {

        if(playSource!=null){
            // read playSource.getAudioName()
            playSourceGetAudioName = playSource.getAudioName();
        }
        }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.playIv.setEnabled(presenterIsPlayingInt01);
            this.audioNameTv.setEnabled(presenterIsCurrentTrackInt01);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no source bound, a null name is passed to the text view.
            TextViewBindingAdapter.setText(this.audioNameTv, playSourceGetAudioName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object is built once in the constructor and attached on each full
            // refresh.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        com.jalvevel.med.mainmenu.live.LiveContract2.LivePresenter presenter = this.presenter;
        java.lang.Integer position = this.position;

        // Ignored without a presenter; with one, position is unboxed, so it must be set before the
        // row is tapped.
        if (presenter != null) {


            presenter.selectPlayPage(position.intValue());
        }
    }
    private com.jalvevel.med.mainmenu.live.LiveContract2.LivePresenter presenter;
    private java.lang.Integer position;
    private com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean playSource;
    @NonNull
    public static CourseVideoListItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // The root tag must name this layout; any other view is rejected with a RuntimeException.
        if (!"layout/fragment_course_video_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // create the binding
        return new CourseVideoListItemLayoutBinding(bindingComponent, view);
    }
}
