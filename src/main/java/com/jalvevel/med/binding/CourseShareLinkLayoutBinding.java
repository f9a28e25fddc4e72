/*
 * Binds one selectable share-background card. The checkbox shows whether the bound background is
 * chosen, and a click on the card asks the presenter to choose that background at the item's
 * position. Each setter stores its value, ORs in one dirty bit (0x1 presenter, 0x2 position, 0x4
 * background) and requests a rebind. executeBindings() later takes and clears the bits under the
 * object lock and updates only the views whose mask matches. The click path ignores the bits and
 * reads presenter, position and background from the fields at click time.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;
import com.jalvevel.med.mainmenu.live.CourseShareContract;

public class CourseShareLinkLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.anchor_recommend_avatar_iv,2);
    }

    @NonNull
    public final TextView titleTv;
    @NonNull
    public final CheckBox chosenCb;
    @NonNull
    private final CardView rootCard;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll() then narrows it to 0x8.
     */
    private long dirtyFlags = -1;
    public CourseShareLinkLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Slots 0 and 1 hold the tagged card and checkbox, and only those two have their tags
        // cleared; titleTv, found through the id table, keeps its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.titleTv = (TextView) bindings[2];
        this.chosenCb = (CheckBox) bindings[1];
        this.chosenCb.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and every mask in executeBindings() includes it.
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
     * Bit 0x1 is in no mask of executeBindings(), so a new presenter changes no view; it only
     * matters once the card is clicked.
     */
    public void setPresenter(@Nullable CourseShareContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is likewise in no mask; the position is read only by the click callback.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setShareBg(@Nullable CourseShareBgDto shareBg) {
        this.shareBg = shareBg;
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
            setPresenter((CourseShareContract.Presenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setShareBg((CourseShareBgDto) variable);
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
        com.jalvevel.med.mainmenu.live.CourseShareContract.Presenter presenter = this.presenter;
        java.lang.Integer position = this.position;
        com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto shareBg = this.shareBg;
        boolean shareBgIsChosen = false;

        // 0xc is 0x4 | 0x8, so a new background or a full refresh re-reads isChosen(). Example:
        // after setPresenter(p) only 0x1 is set, 0x1 & 0xc is 0, and the checkbox keeps its state.
        if ((dirtyFlags & 0xcL) != 0) {

        // With no background bound, shareBgIsChosen stays false and the checkbox is unchecked.
        if(shareBg!=null){
            // read shareBg.isChosen()
            shareBgIsChosen = shareBg.isChosen();
        }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.chosenCb, shareBgIsChosen);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full refresh, because the object built in the
            // constructor never changes.
            this.rootCard.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        com.jalvevel.med.mainmenu.live.CourseShareContract.Presenter presenter = this.presenter;
        java.lang.Integer position = this.position;
        com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto shareBg = this.shareBg;

        // A click does nothing without a presenter; with one, position is unboxed, so it must have
        // been set before the card is tapped.
        if (presenter != null) {




            presenter.chooseBg(shareBg, position.intValue());
        }
    }
    private com.jalvevel.med.mainmenu.live.CourseShareContract.Presenter presenter;
    private java.lang.Integer position;
    private com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto shareBg;
    @NonNull
    public static CourseShareLinkLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // The root tag set by setRootTag() must name this layout; any other view is rejected with
        // a RuntimeException.
        if (!"layout/fragment_course_share_link_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // create the binding
        return new CourseShareLinkLayoutBinding(bindingComponent, view);
    }
}
