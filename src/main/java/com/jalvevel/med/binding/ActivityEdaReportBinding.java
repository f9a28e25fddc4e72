/*
 * Binds a report-entry layout to two strings, a title and a content value. A setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings later clears the bits and pushes
 * only the changed values into the views. Content is two-way: a text watcher on inputEdit copies
 * each edit back through setContent, which keeps the field and the edit box in step. Bit 0x1 marks
 * content, 0x2 marks title, and 0x4 marks a full rebind that also attaches the watcher.
 */
package com.jalvevel.med.binding;

import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class ActivityEdaReportBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each listed view id is mapped to its slot in the bindings array. mapBindings fills slots
        // 0 to 2 from views not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_room_report_title, 3);
        sViewsWithIds.put(R.id.live_report_current_input_txt_num_tv, 4);
        sViewsWithIds.put(R.id.user_info_total_input_txt_num_tv, 5);
    }

    @NonNull
    public final TextView currentCountText;
    @NonNull
    public final EditText inputEdit;
    @Nullable
    public final View divider;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    public final TextView totalCountText;
    @Nullable
    private String content;
    @Nullable
    private String title;
    /**
     * Reverse half of the two-way content binding. It reads the current text of inputEdit and
     * stores it with setContent, which sets bit 0x1 and schedules a rebind.
     */
    private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String input = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            String Content = ActivityEdaReportBinding.this.content;

            if (ActivityEdaReportBinding.this != null) {
                ActivityEdaReportBinding.this.setContent(input);
            }
        }
    };
    /**
     * Every bit starts set, so the binding counts as pending until the constructor's invalidateAll
     * narrows the value to 0x4.
     */
    private long dirtyFlags = -1L;

    public ActivityEdaReportBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 and 2 are the title and edit box, and 3 to 5 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.currentCountText = (TextView) bindings[4];
        this.inputEdit = (EditText) bindings[2];
        // Tags are set to null only on the root, title and edit box. The views found through
        // sViewsWithIds keep their tags.
        this.inputEdit.setTag(null);
        this.divider = (View) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.totalCountText = (TextView) bindings[5];
        setRootTag(root);
        // The first pass binds both texts and attaches the watcher, even if neither setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing them. Earlier content or title bits still
            // take effect, because 0x4 is inside both the 0x5 and 0x6 masks.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setContent(@Nullable String Content) {
        this.content = Content;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 82 is the id that setVariable routes to setContent.
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Nullable
    public String getContent() {
        return this.content;
    }
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (82 == variableId) {
            setContent((String) variable);
        }
        else if (95 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field-change events never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs during the pass sets
        // bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String contentAndTitle = null;
        String titleTextAndTitle = null;

        contentAndTitle = this.content;
        titleTextAndTitle = this.title;

        // 0x5 means content or a full rebind. For example, after setContent alone the flags are
        // 0x1, so only the edit box is refreshed and the title is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, contentAndTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full rebind, and supplies only the text-change callback.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, inputListener);
        }
        // 0x6 means title or a full rebind. A content-only change (0x1) skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAndTitle);
        }
    }

    @NonNull
    public static ActivityEdaReportBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is null or any other string is rejected with RuntimeException before
        // any field is set up.
        if (!"layout/activity_eda_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEdaReportBinding(bindingComponent, view);
    }
}
