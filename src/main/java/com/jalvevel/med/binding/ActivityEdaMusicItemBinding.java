/*
 * Binds one music list row: a title text, a check box and an indicator view inside a clickable
 * root layout, filled from a listener, a position and a music bean. Each setter stores its value,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears the
 * flags under the lock and refreshes only the views whose inputs changed. Bits 1, 2 and 4 stand
 * for listener, position and music; bit 8 marks a full refresh and is the only trigger for
 * attaching the row click handler. Clicks go through mCallback2 to _internalCallbackOnClick, which
 * hands the current music and position to the listener.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.eda.data.bean.EDAMusicResultBean;
import com.jalvevel.med.eda.edit.MusicContract;

public class ActivityEdaMusicItemBinding extends ViewDataBinding
        implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final View indicatorView;
    @NonNull
    public final TextView titleText;
    /**
     * Every read and write happens inside synchronized(this), so a bit set by a setter cannot be
     * lost between executeBindings reading the flags and clearing them.
     */
    private long mDirtyFlags;
    @Nullable
    private final View.OnClickListener mCallback2;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private MusicContract.MusicPresenter mListener;
    @Nullable
    private Integer mPosition;
    @Nullable
    private EDAMusicResultBean mMusic;

    public ActivityEdaMusicItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;

        // mapBindings walks the root and returns 4 slots indexed by the layout's binding tags: 0
        // root, 1 title, 2 indicator, 3 check box, cast below in that order.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.checkBox = ((CheckBox) bindings[3]);
        // Clearing the binding tag after mapping leaves the view's tag free; the root gets its own
        // tag from setRootTag afterwards.
        this.checkBox.setTag(null);

        this.indicatorView = ((View) bindings[2]);
        this.indicatorView.setTag(null);

        this.mboundView0 = ((RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);

        this.titleText = ((TextView) bindings[1]);
        this.titleText.setTag(null);

        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick; with only one callback,
        // that method does not look at it.
        this.mCallback2 = new OnClickListener(this, 1);

        // invalidateAll overwrites the -1 set above with 8, so the first pass runs every branch of
        // executeBindings.
        invalidateAll();
    }

    @NonNull
    public static ActivityEdaMusicItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker string is accepted; any other tag,
        // including null, throws.
        if (!"layout/activity_eda_music_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActivityEdaMusicItemBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing drops pending variable bits, which does no harm because
            // bit 8 alone satisfies every mask tested in executeBindings (0xB, 0xD, 0xC, 0x8).
            this.mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setListener(@Nullable MusicContract.MusicPresenter listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }

        // The id sent here is the same one setVariable maps to this setter, so property observers
        // can tell which variable changed.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setMusic(@Nullable EDAMusicResultBean music) {
        this.mMusic = music;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }

        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Dispatches by variable id (72 listener, 69 position, 22 music) and returns false for any
     * other id, so callers can tell the variable is not part of this layout; a value of the wrong
     * type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setListener((MusicContract.MusicPresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setMusic((EDAMusicResultBean) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing inside the lock means a setter that runs during the rest of this
            // pass sets bits for the next pass instead of having them wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int positionInt0 = 0;

        int musicGetChosenStatus0 = 0;
        int positionInt = 0;

        MusicContract.MusicPresenter listener = this.mListener;

        Integer position = this.mPosition;

        String musicGetTitle0 = null;
        boolean musicGetChosenStatusListenerIsItemSelectedMusicGetChosenStatus0 = false;
        EDAMusicResultBean music = this.mMusic;

        // 0xB is 8|2|1, so divider visibility is recomputed when listener or position changes. A
        // null position unboxes to 0, and with no listener positionInt stays 0, which
        // setVisibility treats as View.VISIBLE.
        if ((dirtyFlags & 0xB) != 0L) {
            positionInt0 = DynamicUtil.safeUnbox(position);

            if (listener != null) {
                positionInt = listener.getDividerVisibility(positionInt0);
            }
        }
        // 0xD is 8|4|1: the checked state depends on music and listener. The title is only fetched
        // under 0xC, so with flags 1 the branch runs, the title stays null, and setText below is
        // skipped because 1 & 0xC is 0.
        if ((dirtyFlags & 0xD) != 0L) {
            musicGetTitle0 = ((dirtyFlags & 0xC) != 0L) && (music != null) ?
                    music.getTitle() : null;
            if (music != null) {
                musicGetChosenStatus0 = music.getChosenStatus();
            }
            // With no listener the check box is set unchecked; with no music, isItemSelected
            // receives chosen status 0.
            if (listener != null) {
                musicGetChosenStatusListenerIsItemSelectedMusicGetChosenStatus0 = listener.isItemSelected(musicGetChosenStatus0);
            }

        }

        if ((dirtyFlags & 0xD) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, musicGetChosenStatusListenerIsItemSelectedMusicGetChosenStatus0);
        }
        if ((dirtyFlags & 0xB) != 0L) {
            this.indicatorView.setVisibility(positionInt);
        }
        if ((dirtyFlags & 0x8) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0xC) != 0L)
            TextViewBindingAdapter.setText(this.titleText, musicGetTitle0);
    }

    /**
     * Reads the fields at click time, so the listener gets the music and position last set even if
     * no rebind has run since. Without a listener the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MusicContract.MusicPresenter listener = this.mListener;

        Integer position = this.mPosition;

        EDAMusicResultBean music = this.mMusic;

        boolean listenerJavaLangObjectNull = false;
        listenerJavaLangObjectNull = listener != null;
        if (listenerJavaLangObjectNull)
            listener.chooseMusic(music, position.intValue());
    }
}
