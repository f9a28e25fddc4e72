/*
 * Binds one selectable background card: its checkbox shows whether the given CourseShareBgDto is
 * chosen, and a click on the card passes that object and the current position to the share
 * presenter's chooseBg. Setters mark bits in dirtyFlags and request a rebind. executeBindings
 * clears the bits and touches only the checkbox and the card's listener. The click callback reads
 * its values at click time, not from the last pass.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;

public class FragmentUserShareLinkLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps anchor_recommend_avatar_iv to slot 2 of the three-slot bindings array; slots 0 and 1
     * come from binding tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    @Nullable
    private com.jalvevel.med.my.home.ShareContract.ShareContractPresenter handler;

    @Nullable
    private Integer position;

    @Nullable
    private CourseShareBgDto courseBg;
    /**
     * Bits: 0x1 handler, 0x2 position, 0x4 courseBg, 0x8 full refresh. Starts at -1 and the
     * constructor sets it to 0x8; guarded by synchronizing on this.
     */
    private long dirtyFlags = -1;
    // views
    @NonNull
    private final CardView rootCard;

    //listener
    @Nullable
    private final View.OnClickListener itemClickListener;

    @NonNull
    public final TextView anchorRecommendAvatarTv;

    @NonNull
    public final CheckBox chosenCb;

    static {
        viewsWithIds.put(R.id.anchor_recommend_avatar_iv, 2);
    }

    public FragmentUserShareLinkLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.anchorRecommendAvatarTv = (TextView) bindings[2];
        this.chosenCb = (CheckBox) bindings[1];
        this.chosenCb.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one, and the callback does not switch on it.
        itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The handler and position bits update no view; they only schedule a pass, because both values
     * are read again when the card is clicked.
     */
    public void setHandler(@Nullable com.jalvevel.med.my.home.ShareContract.ShareContractPresenter Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * The object's own fields are not observed, so after its chosen flag changes this setter must
     * be called again (or invalidateAll) to refresh the checkbox.
     */
    public void setCourseBg(@Nullable CourseShareBgDto CourseBg) {
        this.courseBg = CourseBg;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setHandler((com.jalvevel.med.my.home.ShareContract.ShareContractPresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setCourseBg((CourseShareBgDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvevel.med.my.home.ShareContract.ShareContractPresenter handler = this.handler;
        java.lang.Integer position = this.position;
        com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto courseBg = this.courseBg;
        boolean courseBgBoolean = false;

        // 0xc is courseBg 0x4 plus full refresh 0x8; with a null courseBg the checkbox is set
        // unchecked.
        if ((dirtyFlags & 0xcL) != 0) {
            // read courseBg.isChosen()
            if (courseBg != null) {
                courseBgBoolean = courseBg.isChosen();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chosenCb, courseBgBoolean);
        }
        // Full refresh only attaches the card's click listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootCard.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Reads handler, position and courseBg when the card is clicked; chooseBg runs only when a
     * handler is set.
     */
    @Override
    public final void _internalCallbackOnClick(int mSourceId, android.view.View callbackArg_0) {
        // handler
        com.jalvevel.med.my.home.ShareContract.ShareContractPresenter handler = this.handler;
        boolean handlerJava_langObjectNull = false;
        // position
        java.lang.Integer position = this.position;


        handlerJava_langObjectNull = (handler) != (null);
        if (handlerJava_langObjectNull) {
            handler.chooseBg(this.courseBg, position.intValue());
        }
    }

    @NonNull
    public static FragmentUserShareLinkLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag was set when this layout was inflated; any other tag
        // throws RuntimeException.
        if (!"layout/fragment_user_share_link_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserShareLinkLayoutBinding(bindingComponent, view);
    }
}
