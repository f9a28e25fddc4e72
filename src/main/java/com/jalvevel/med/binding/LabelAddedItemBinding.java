/*
 * Binds one removable tag row. tvTagName shows the tag's name, and ivIcon's visibility and
 * tvTagName's enabled state come from asking the TagPresenter about the row's position. Each
 * variable owns a dirty bit (listener 0x1, position 0x2, tagDto 0x4), and 0x8 means a full
 * refresh. executeBindings tests combined masks, so only the views fed by a changed input are
 * touched. A click on ivIcon reaches one callback, which reads the current fields at click time
 * and reports the removal to the presenter.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.MainMenuTagContract;
import com.jalvevel.med.mainmenu.MainMenuTagContract.TagPresenter;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;

public class LabelAddedItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView tvTagName;
    @NonNull
    public final ImageView ivIcon;

    // listener
    @Nullable
    private TagPresenter menuListener;
    // position
    @Nullable
    private Integer position;
    // tagDto
    @Nullable
    private MainMenuTagResDto tagDto;
    @Nullable
    private final View.OnClickListener clickListener;

    // runtime dirty flag
    private long mDirtyFlags = -1L;

    public LabelAddedItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);

        // There are three slots: 0 is the root, 1 is tvTagName and 2 is ivIcon. Each view's tag is
        // nulled after it is captured.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[2];
        this.ivIcon.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.tvTagName = (TextView) bindings[1];
        this.tvTagName.setTag(null);
        setRootTag(view);
        // Click id 1 routes ivIcon clicks into _internalCallbackOnClick on this binding. The
        // listener is attached during the first full pass.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone triggers every block in executeBindings, because the masks 0xb and 0xc
            // both contain it.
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
        // Ids 72, 69 and 22 select listener, position and tagDto. The cast throws
        // ClassCastException if the value has another type.
        if (72 == variableId) {
            setMenuListener((TagPresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setTagDto((MainMenuTagResDto) variable);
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

    public void setMenuListener(@Nullable TagPresenter menuListener) {
        this.menuListener = menuListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setTagDto(@Nullable MainMenuTagResDto tagDto) {
        this.tagDto = tagDto;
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
        String androidxDatabindingViewDataBindingSafeUnboxTagdtoTagName = null;
        boolean menuListenerIsTagRemovable = false;
        MainMenuTagContract.TagPresenter menuListener = this.menuListener;
        Integer position = this.position;
        MainMenuTagResDto tagDto = this.tagDto;
        int menuListenerGetTagVisibilityPosition = 0;

        // Mask 0xb covers listener, position or a full refresh, which are the inputs of the two
        // presenter queries. Example: setPosition(3) leaves the flags at 0x2, and 0x2 & 0xb is
        // nonzero, so both queries rerun with position 3.
        if ((dirtyFlags & 0xbL) != 0) {
            // With no listener, the defaults stay: visibility 0, which equals View.VISIBLE, and a
            // disabled tvTagName.
            if (menuListener != null) {
                // read menuListener.isTagRemovable(position)
                menuListenerIsTagRemovable = menuListener.isTagRemovable(position);
                // read menuListener.getTagVisibility(position)
                menuListenerGetTagVisibilityPosition = menuListener.getTagVisibility(position);
            }
        }
        // Mask 0xc covers tagDto or a full refresh. A null tagDto leaves the text null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (tagDto != null) {
                // read tagDto.tagName
                androidxDatabindingViewDataBindingSafeUnboxTagdtoTagName = tagDto.getTagName();
            }
        }
        // Only a full refresh attaches the click listener, so changing a variable never registers
        // it again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.ivIcon.setVisibility(menuListenerGetTagVisibilityPosition);
            this.tvTagName.setEnabled(menuListenerIsTagRemovable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTagName, androidxDatabindingViewDataBindingSafeUnboxTagdtoTagName);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // menuListener
        TagPresenter menuListener = this.menuListener;
        // tagDto
        MainMenuTagResDto tagDto = this.tagDto;
        // position
        Integer position = this.position;
        // menuListener != null
        boolean menuListenerJavaLangObjectNull = false;
        // menuListener.onTagRemoved(position, tagDto)


        menuListenerJavaLangObjectNull = (menuListener) != (null);
        // The presenter is read at click time, so a listener set after binding still gets the
        // click. With no listener set, the click is dropped. sourceId is not checked because id 1
        // is the only one created.
        if (menuListenerJavaLangObjectNull) {


            // position and tagDto are passed as they are, and either may be null.
            menuListener.onTagRemoved(position, tagDto);
        }
    }
    @NonNull
    public static LabelAddedItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker tag.
        if (!"layout/fragment_label_added_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LabelAddedItemBinding(bindingComponent, view);
    }
}
