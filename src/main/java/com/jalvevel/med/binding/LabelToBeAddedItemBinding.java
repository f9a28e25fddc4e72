/*
 * Binds one tag row that can be chosen. tvTagName shows the tag's name, and a click on it hands
 * the row's position and tag to the TagPresenter. Each variable owns a dirty bit (listener 0x1,
 * position 0x2, tagDto 0x4), and 0x8 is a full refresh. Only tagDto and a full refresh change
 * anything on screen; listener and position are read at click time.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.MainMenuTagContract;
import com.jalvevel.med.mainmenu.MainMenuTagContract.TagPresenter;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;

public class LabelToBeAddedItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView tvTagName;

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

    public LabelToBeAddedItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);

        // There are two slots: 0 is the root and 1 is tvTagName. Both have their tags cleared
        // after capture.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.tvTagName = (TextView) bindings[1];
        this.tvTagName.setTag(null);
        setRootTag(view);
        // Click id 1 sends tvTagName clicks into _internalCallbackOnClick. The listener is
        // attached in the first full pass.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 matches both tests in executeBindings, 0xc and 0x8, so the first pass sets the
            // text and attaches the click listener.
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
        // Ids 72, 69 and 22 map to listener, position and tagDto. Any other id returns false and
        // changes nothing.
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
            // Bit 0x1 lies outside both masks used in executeBindings. A new listener therefore
            // causes a pass that changes no view, and it takes effect at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            // The same holds for position bit 0x2: its value matters only when the click callback
            // reads it.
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
        MainMenuTagContract.TagPresenter menuListener = this.menuListener;
        Integer position = this.position;
        MainMenuTagResDto tagDto = this.tagDto;

        // Example: setTagDto with a named tag leaves the flags at 0x4, and 0x4 & 0xc is nonzero,
        // so only the text is rewritten. A null tagDto writes null text.
        if ((dirtyFlags & 0xcL) != 0) {
            if (tagDto != null) {
                // read tagDto.tagName
                androidxDatabindingViewDataBindingSafeUnboxTagdtoTagName = tagDto.getTagName();
            }
        }
        // The click listener is registered on a full refresh only.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvTagName.setOnClickListener(clickListener);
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
        // menuListener.onTagChosen(position, tagDto)


        menuListenerJavaLangObjectNull = (menuListener) != (null);
        // With no listener set, the click is ignored. Otherwise the values current at click time
        // are passed, and either may be null.
        if (menuListenerJavaLangObjectNull) {


            menuListener.onTagChosen(position, tagDto);
        }
    }
    @NonNull
    public static LabelToBeAddedItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker tag.
        if (!"layout/fragment_label_to_be_added_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LabelToBeAddedItemBinding(bindingComponent, view);
    }
}
