/*
 * Binds a background-choice card to a CourseShareBgDto, a position and a
 * CourseShareContract.Presenter: the image view shows bgInfo's URL and the checkbox shows whether
 * it is chosen. executeBindings refreshes both when bgInfo changes or on a full refresh, and
 * attaches the card's click listener only on the full refresh. A click passes the current bgInfo
 * and position to chooseBg. Bits: 0x1 listener, 0x2 position, 0x4 bgInfo, 0x8 full refresh.
 */
package com.jalvevel.med.binding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;
import com.jalvevel.med.mainmenu.live.CourseShareContract;

public class CourseShareBgItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are found through tags; no id-only views need mapping.
     */
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final CardView mboundView0;
    @android.support.annotation.NonNull
    public final ImageView bgIv;
    @android.support.annotation.NonNull
    public final CheckBox chosenCb;
    // variables
    @android.support.annotation.Nullable
    private CourseShareContract.Presenter mListener;
    @android.support.annotation.Nullable
    private Integer mPosition;
    @android.support.annotation.Nullable
    private CourseShareBgDto mBgInfo;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mcallback27;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CourseShareBgItemBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the card at 0, bgIv at 1 and chosenCb at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bgIv = (android.widget.ImageView) bindings[1];
        this.bgIv.setTag(null);
        this.chosenCb = (android.widget.CheckBox) bindings[2];
        this.chosenCb.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mcallback27 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0xc and the 0x8 masks, so the first pass loads the image,
                // sets the checkbox and attaches the listener.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is tested by no mask in executeBindings; the position matters only when the card is
     * clicked.
     */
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
        java.lang.String bgInfoGetBgUrl = null;
        boolean mBgInfoIsChosen = false;
        com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto bgInfo = mBgInfo;



        // With a null bgInfo, the URL stays null and the chosen flag stays false, so loadImage
        // gets null and the box shows unchecked.
        if ((dirtyFlags & 0xcL) != 0) {

                if (bgInfo != null) {
                    // read bgInfo.isChosen()
                    mBgInfoIsChosen = bgInfo.isChosen();
                    // read bgInfo.getBgUrl()
                    bgInfoGetBgUrl = bgInfo.getBgUrl();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.jalvevel.med.utils.ImageLoader.loadImage(this.bgIv, bgInfoGetBgUrl);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chosenCb, mBgInfoIsChosen);
        }
        // The listener is attached once; later passes with only 0x4 set leave it in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mcallback27);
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

        // bgInfo and position are read now, not at bind time, so a click sends the latest values;
        // without a listener the click is ignored.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.chooseBg(bgInfo, position);
        }
    }
    @android.support.annotation.NonNull
    public static CourseShareBgItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view makes bind throw.
        if (!"layout/fragment_course_share_bg_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseShareBgItemBinding(bindingComponent, view);
    }
}
