/*
 * Binds a card with a checkbox to a CourseShareBgDto, a list position and a
 * CourseShareContract.Presenter. executeBindings sets the checkbox from bgInfo.isChosen() and, on
 * the full refresh, attaches the card's click listener. A click passes the current bgInfo and
 * position to chooseBg. Bits: 0x1 listener, 0x2 position, 0x4 bgInfo, 0x8 full refresh.
 */
package com.jalvevel.med.binding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;
import com.jalvevel.med.mainmenu.live.CourseShareContract;

public class CourseShareAudioLayoutBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // nameTv is placed in slot 2 by id; no binding expression writes its text.
        sViewsWithIds.put(R.id.anchor_recommend_avatar_iv, 2);
    }
    // views
    @android.support.annotation.NonNull
    private final CardView mboundView0;
    @android.support.annotation.NonNull
    public final CheckBox chosenCb;
    @android.support.annotation.NonNull
    public final TextView nameTv;
    // variables
    @android.support.annotation.Nullable
    private CourseShareContract.Presenter mListener;
    /**
     * Not shown by any view; it is only passed to chooseBg when the card is clicked.
     */
    @android.support.annotation.Nullable
    private Integer mPosition;
    @android.support.annotation.Nullable
    private CourseShareBgDto mBgInfo;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mcallback22;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CourseShareAudioLayoutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the card, the checkbox and the id-only nameTv.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.chosenCb = (android.widget.CheckBox) bindings[1];
        this.chosenCb.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv = (android.widget.TextView) bindings[2];
        // nameTv was found by id, so it has no tag to clear before the root is tagged with this
        // binding.
        setRootTag(root);
        // listeners
        mcallback22 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both masks in executeBindings (0xc and 0x8), so the first pass sets
                // the checkbox and attaches the click listener.
                mDirtyFlags = 0x8L;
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

    public void setListener(@android.support.annotation.Nullable CourseShareContract.Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings tests 0x1 or 0x2, because the listener and the position
            // are read only on click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setPosition(@android.support.annotation.Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setBgInfo(@android.support.annotation.Nullable CourseShareBgDto BgInfo) {
        this.mBgInfo = BgInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
        // localize variables for thread safety
        com.jalvevel.med.mainmenu.live.CourseShareContract.Presenter listener = mListener;
        java.lang.Integer position = mPosition;
        boolean mBgInfoIsChosen = false;
        com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto bgInfo = mBgInfo;



        // 0xc means bgInfo changed or a full refresh is due. With a null bgInfo, mBgInfoIsChosen
        // keeps its false default, so the box shows unchecked.
        if ((dirtyFlags & 0xcL) != 0) {

                if (bgInfo != null) {
                    // read bgInfo.isChosen()
                    mBgInfoIsChosen = bgInfo.isChosen();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chosenCb, mBgInfoIsChosen);
        }
        // Attached only on the full refresh, since the callback object never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mcallback22);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // position
        java.lang.Integer position = mPosition;
        // listener
        com.jalvevel.med.mainmenu.live.CourseShareContract.Presenter listener = mListener;
        // bgInfo
        com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto bgInfo = mBgInfo;

        // Values are read at click time, so a null bgInfo or position is passed through as is;
        // nothing happens without a listener.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.chooseBg(bgInfo, position);
        }
    }
    @android.support.annotation.NonNull
    public static CourseShareAudioLayoutBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise bind throws.
        if (!"layout/fragment_course_share_audio_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseShareAudioLayoutBinding(bindingComponent, view);
    }
}
