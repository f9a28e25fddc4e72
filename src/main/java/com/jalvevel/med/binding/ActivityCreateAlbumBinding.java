/*
 * Keeps a create-album form in step with three values: the owning CreateAlbumActivity, a cover URL
 * and a title. Each setter stores its value, ORs in its dirty bit and asks for a rebind.
 * executeBindings() later takes and clears the flags under the same lock, then redraws only the
 * views that the set bits touch. Text typed into etTitle comes back through an inverse listener
 * into setTitle, so the held title follows the field and the submit button's enabled state is
 * recomputed on each edit. Clicks on the label and the submit button are routed by id into the
 * activity, and they do nothing until an activity is set.
 */
package com.jalvevel.med.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.live.CreateAlbumActivity;

/**
 * Binds the create-album layout to a CreateAlbumActivity, a cover URL and a title. The dirty bits
 * are 0x1 for the activity, 0x2 for the cover URL, 0x4 for the title and 0x8 for the first bind.
 * 0x10 and 0x20 are only set on the local copy inside executeBindings().
 */
public class ActivityCreateAlbumBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have no binding expression; only
     * the title layout is found this way, at slot 5.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final ImageView ivCover;
    @android.support.annotation.NonNull
    public final android.widget.EditText etTitle;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout layoutRoot;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvLabel;
    @android.support.annotation.NonNull
    private final android.widget.Button btnSubmit;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout titleLayout;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mOnClickListener2;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mOnClickListener1;
    // writes the text typed into etTitle back into mTitle
    private android.databinding.InverseBindingListener etTitleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a string. setTitle then stores it, sets bit 0x4
            // and schedules a rebind, which recomputes whether submit is enabled.
            String etTitleInString = android.databinding.adapters.TextViewBindingAdapter.getTextString(etTitle);
            String mTitleInMain = mTitle;
            if (((ActivityCreateAlbumBinding.this) != (null) )) {
                ActivityCreateAlbumBinding.this.setTitle(etTitleInString);
            }
        }
    };
    @android.support.annotation.Nullable
    private com.jalvevel.med.my.live.CreateAlbumActivity mActivity;
    @android.support.annotation.Nullable
    private String mCoverUrl;
    @android.support.annotation.Nullable
    private String mTitle;
    /**
     * Starts with every bit set; the constructor's invalidateAll() then narrows it to the
     * first-bind bit 0x8 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 5);
    }

    public ActivityCreateAlbumBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a six-slot array: slots 0 to 4 are the root and the tagged views, and slot 5 is
        // the view listed in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivCover = (ImageView) bindings[1];
        // Each tagged view's tag is cleared once the view has been found; titleLayout, reached by
        // id, keeps its own tag.
        this.ivCover.setTag(null);
        this.etTitle = (android.widget.EditText) bindings[3];
        this.etTitle.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvLabel = (android.widget.TextView) bindings[2];
        this.tvLabel.setTag(null);
        this.btnSubmit = (android.widget.Button) bindings[4];
        this.btnSubmit.setTag(null);
        this.titleLayout = (android.widget.RelativeLayout) bindings[5];
        setRootTag(root);
        // The ids 1 and 2 are the viewId values that _internalCallbackOnClick(int, View) switches on. 1 opens the image
        // picker and 2 saves the album.
        this.mOnClickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mOnClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Queues the first bind, which attaches the listeners and the text watcher.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x8 alone. In executeBindings() that bit falls inside every
     * mask used (0xe, 0xa, 0xc and 0x8), so every bound view is refreshed.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // -0 is the same long value as 0, so any set bit means a bind is pending.
            return mDirtyFlags != -0;
        }
    }

    /**
     * Sets only bit 0x1, and no mask in executeBindings() includes it, so a new activity changes
     * no view; it is read when a click happens.
     */
    public void setActivity(@android.support.annotation.Nullable CreateAlbumActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 0x2 makes the next bind reload the cover (mask 0xa) and recompute the submit button
     * (mask 0xe).
     */
    public void setCoverUrl(@android.support.annotation.Nullable String CoverUrl) {
        this.mCoverUrl = CoverUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Bit 0x4 makes the next bind rewrite the field text (mask 0xc) and recompute the submit
     * button. The inverse listener also lands here on each edit.
     */
    public void setTitle(@android.support.annotation.Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so values can only be supplied through the typed setters.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to the superclass, so there is no field
        // change to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this bind sets
        // bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreateAlbumActivity activity = mActivity;
        String coverUrl = mCoverUrl;
        String title = mTitle;
        boolean coverUrlNotEmpty;
        // Entered when the cover, the title or the first bind is dirty. Example: cover "a.jpg"
        // with title "" gives coverUrlNotEmpty true, so 0x20 is set, titleNotEmpty becomes false
        // and the button is disabled. An empty cover sets 0x10 instead, and the title is never
        // read.
        if ((dirtyFlags & 0xeL) != 0) {
            coverUrlNotEmpty = !(TextUtils.isEmpty(coverUrl));
            if ((dirtyFlags & 0xeL) != 0) {
                // 0x20 means the title has to be checked as well
                if (coverUrlNotEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            coverUrlNotEmpty = false;
        }
        boolean titleNotEmpty = false;
        if ((dirtyFlags & 0x20L) != 0) {
            titleNotEmpty = !(TextUtils.isEmpty(title));
        }
        // the submit button needs both a cover and a title
        boolean btnSubmitEnabled = (dirtyFlags & 0xeL) != 0 ? (coverUrlNotEmpty ? titleNotEmpty : false) : false;
        // Runs for bit 0x2 or 0x8, so the cover is reloaded only when its URL changed or on the
        // first bind. A null or empty URL is passed on as it is.
        if ((dirtyFlags & 0xaL) != 0) {
            CreateAlbumActivity.loadCover(this.ivCover, coverUrl);
        }
        // Runs on a title change or on the first bind, so an edit that arrives through setTitle
        // also writes mTitle back into etTitle.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, title);
        }
        // Listeners and the text watcher are attached once, on the first bind. Later binds, with
        // 0x8 clear, leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {
            // Passes null for the before, on and after text hooks, so only the inverse listener
            // reacts to edits.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.etTitleandroidTextAttrChanged);
            this.tvLabel.setOnClickListener(this.mOnClickListener1);
            this.btnSubmit.setOnClickListener(this.mOnClickListener2);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.btnSubmit.setEnabled(btnSubmitEnabled);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewId, View view) {
        // activityValue is only a non-zero marker; the check below skips the call when mActivity
        // is null.
        int activityValue = 1;
        switch (viewId) {
            case 1: {
                CreateAlbumActivity activity = mActivity;
                if ((activity == null ? 0 : activityValue) != 0) {
                    activity.openImagePicker();
                }
                break;
            }
            case 2: {
                CreateAlbumActivity activity = mActivity;
                // Title and cover are read when the click happens, so the text that the inverse
                // listener last stored is saved, even if no rebind has run yet.
                String Title1 = mTitle;
                String CoverUrl1 = mCoverUrl;
                int activityValueChecked = activity == null ? 0 : activityValue;
                if (activityValueChecked != 0) {
                    activity.saveAlbum(CoverUrl1, Title1);
                }
                break;
            }
        }
    }

    @android.support.annotation.NonNull
    public static ActivityCreateAlbumBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag set at inflation. Any other tag, or no tag at all,
        // throws.
        if (!"layout/activity_create_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreateAlbumBinding(bindingComponent, view);
    }
}
