/*
 * Binds the course-detail form: the content and title edit fields follow two string values both
 * ways, a hint text view follows a third, and two clickable views call a presenter. Setters mark
 * bits (0x1 actions, 0x2 titleText, 0x4 contentText, 0x8 hintText) and request a rebind.
 * invalidateAll marks 0x20, which every mask includes. executeBindings consumes the bits and
 * updates only the views they cover. Typing in either field runs an inverse listener that writes
 * the text back through the matching setter. The submit click reads titleText at that moment, so
 * the outline added matches what the title field holds.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.live.CourseCreateContract;

public class CreateCourseSetDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of four views found by id to slots 6 to 9 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bound to submitView in executeBindings; its source id 2 leads to addOutline.
     */
    @Nullable
    private final android.view.View.OnClickListener onSubmitClick;
    @NonNull
    public final TextView albumHintView;
    @NonNull
    public final RecyclerView outlineRecyclerView;
    @NonNull
    public final ImageView typeArrowView;
    @NonNull
    public final RecyclerView uploadRecyclerView;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView hintView;
    @NonNull
    private final EditText titleEdit;
    @NonNull
    private final ImageView submitView;
    /**
     * Bound to selectLayout in executeBindings; its source id 1 leads to openAlbum.
     */
    @Nullable
    private final android.view.View.OnClickListener onSelectClick;
    private long mDirtyFlags = -1L;
    @Nullable
    private CourseCreateContract.CourseCreatePresenter actions;
    @Nullable
    private String titleText;
    @Nullable
    private String contentText;
    @Nullable
    private String hintText;
    /**
     * Stored by setCourseId only, with no dirty bit; no view shows it.
     */
    @Nullable
    private Long courseId;
    @NonNull
    public final RelativeLayout selectLayout;

    public CreateCourseSetDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds 10 slots, with tagged views placed by index; the tags of views in slots 6 to 9,
        // found by id, are left unchanged.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.albumHintView = (TextView) bindings[7];
        this.outlineRecyclerView = (RecyclerView) bindings[9];
        this.typeArrowView = (ImageView) bindings[8];
        this.uploadRecyclerView = (RecyclerView) bindings[6];
        this.contentEdit = (EditText) bindings[1];
        this.contentEdit.setTag(null);
        this.selectLayout = (RelativeLayout) bindings[2];
        this.selectLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.hintView = (TextView) bindings[3];
        this.hintView.setTag(null);
        this.titleEdit = (EditText) bindings[4];
        this.titleEdit.setTag(null);
        this.submitView = (ImageView) bindings[5];
        this.submitView.setTag(null);
        setRootTag(root);
        this.onSubmitClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.onSelectClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-bind bit, which every mask in executeBindings contains, so the
            // first pass sets all texts, watchers and listeners.
            mDirtyFlags = 0x20L;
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
        // Any unknown id returns false without side effects; courseId has no case and is set only
        // through setCourseId.
        boolean variableSet = true;
        if (72 == variableId) {
            setActions((CourseCreateContract.CourseCreatePresenter) variable);
        }
        else if (64 == variableId) {
            setTitleText((String) variable);
        }
        else if (48 == variableId) {
            setContentText((String) variable);
        }
        else if (2 == variableId) {
            setHintText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    public void setActions(@Nullable CourseCreateContract.CourseCreatePresenter Actions) {
        this.actions = Actions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    public void setContentText(@Nullable String contentText) {
        this.contentText = contentText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Nullable
    public String getContentText() {
        return contentText;
    }

    public void setHintText(@Nullable String hintText) {
        this.hintText = hintText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public String getHintText() {
        return hintText;
    }

    /**
     * Stores the id without marking a bit or requesting a rebind.
     */
    public void setCourseId(@Nullable Long courseId) {
        this.courseId = courseId;
    }

    @Nullable
    public Long getCourseId() {
        return courseId;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps setters called mid-pass from being
            // lost.
            mDirtyFlags = 0;
        }
        CourseCreateContract.CourseCreatePresenter actions = this.actions;

        String titleText = this.titleText;

        String contentText = this.contentText;

        String hintText = this.hintText;

        // 0x24 is the full-bind bit plus the contentText bit.
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, contentText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Watchers and click listeners never change, so they are attached only on a full bind;
            // contentWatcher makes edits flow back into contentText.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, contentWatcher);


            this.selectLayout.setOnClickListener(onSelectClick);
            // titleWatcher keeps titleText equal to what the user last typed, which the submit
            // click then reads.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, titleWatcher);


            this.submitView.setOnClickListener(onSubmitClick);
        }
        // 0x28 is the full-bind bit plus the hintText bit; a null hint is passed as is.
        if ((dirtyFlags & 0x28L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, hintText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // When the change came from typing, the text is unchanged, so setText leaves the field
            // and cursor alone and the round trip does not loop.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, titleText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads this.actions at click time and skips the call when it is null.
        switch (sourceId) {
            case 1: {
                // actions != null
                boolean actionsJavaLangObjectNull = false;
                // actions
                CourseCreateContract.CourseCreatePresenter actions = this.actions;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    actions.openAlbum();
                }
                break;
            }
            case 2: {
                // titleText
                String titleText = this.titleText;
                // actions != null
                boolean actionsJavaLangObjectNull = false;
                // actions
                CourseCreateContract.CourseCreatePresenter actions = this.actions;

                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {


                    // Passes the title as last written by titleWatcher or setTitleText; it is null
                    // if neither has run.
                    actions.addOutline(titleText);
                }
                break;
            }
        }
    }

    /**
     * Reads the current content text and stores it through setContentText, which marks 0x4 and
     * schedules a rebind.
     */
    private android.databinding.InverseBindingListener contentWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into contentText
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(contentEdit);
            String contentText = CreateCourseSetDetailBinding.this.contentText;
            boolean bindingNotNull = (CreateCourseSetDetailBinding.this) != (null);
            if (bindingNotNull) {
                setContentText(callbackArg_0);
            }
        }
    };
    /**
     * Reads the current title text and stores it through setTitleText, which marks 0x2 and
     * schedules a rebind.
     */
    private android.databinding.InverseBindingListener titleWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into titleText
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(titleEdit);
            String titleText = CreateCourseSetDetailBinding.this.titleText;
            boolean bindingNotNull = (CreateCourseSetDetailBinding.this) != (null);
            if (bindingNotNull) {
                setTitleText(callbackArg_0);
            }
        }
    };

    @NonNull
    public static CreateCourseSetDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects, with RuntimeException, any root view whose tag is not this layout's key, a null
        // tag included.
        if (!"layout/fragment_create_course_set_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateCourseSetDetailBinding(bindingComponent, view);
    }

    static {
        // Registers the two lists, the album hint and the arrow image by resource id, which is why
        // the constructor does not clear their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_live_upload_img_rv, 6);
        sViewsWithIds.put(R.id.album_hint_tv, 7);
        sViewsWithIds.put(R.id.create_live_type_arrow_iv, 8);
        sViewsWithIds.put(R.id.create_live_outline_rv, 9);
    }

}
