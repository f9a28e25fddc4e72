/*
 * Binds one forward-detail screen from four variables (presenter, checked, item, text). Each
 * setter marks a dirty bit, and executeBindings writes only the views whose inputs carry a set
 * bit. The item fills the thumbnail, title, tag name and nickname. The presenter turns the item's
 * attributes and type into visibilities for the content text and type icon, and turns the text
 * into the feel count. The checkbox and edit text are two-way: their inverse listeners call
 * setChecked and setText, so user input comes back into the fields and goes through another
 * rebind, and a click on the forward layout is passed to the presenter's toggleChecked.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.CheckContract;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.PlayableAttrsDto;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.view.FoldTextView;

import java.util.List;

public class DynamicTxtForwardDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final FoldTextView contentText;
    @NonNull
    private final TextView feelCountText;
    @NonNull
    public final FrameLayout contentLabelLayout;
    @NonNull
    public final EditText editText;
    @NonNull
    private final LinearLayout forwardLayout;
    @NonNull
    public final ImageView typeIcon;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView tagName;
    @NonNull
    private final TextView nicknameText;
    @NonNull
    public final ImageView thumb;
    private InverseBindingListener checkedCallback;
    private InverseBindingListener textCallback;
    // dirty bits: 0x1 presenter, 0x2 checked, 0x4 item, 0x8 text, 0x10 listener setup
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.content_label_layout, 11);
    }

    @Nullable
    private CheckContract.Presenter presenter;
    @Nullable
    private AttentionSimilarToWeiboResDto item;
    @Nullable
    private Boolean checked;
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private String text;

    public DynamicTxtForwardDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Inverse listeners are created before mapBindings but are only attached to the views in
        // the listener-setup block of executeBindings.
        this.checkedCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the box's current state and stores it through setChecked, which marks the
                // checked bit and schedules a rebind that writes the same value back to the box.
                boolean checkedValue = DynamicTxtForwardDetailBinding.this.checkBox.isChecked();
                Boolean checkedOld = DynamicTxtForwardDetailBinding.this.checked;
                if (DynamicTxtForwardDetailBinding.this != null) {
                    DynamicTxtForwardDetailBinding.this.setChecked(checkedValue);
                }
            }
        };
        this.textCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Takes the edit text's current string and stores it through setText; the rebind
                // that follows also recomputes the feel count and the enabled state of the
                // checkbox and forward layout.
                String textValue = TextViewBindingAdapter.getTextString(DynamicTxtForwardDetailBinding.this.editText);
                String textOld = DynamicTxtForwardDetailBinding.this.text;
                if (DynamicTxtForwardDetailBinding.this != null) {
                    DynamicTxtForwardDetailBinding.this.setText(textValue);
                }
            }
        };
        // Collects the layout's 12 views into an array indexed 0 to 11; the casts below expect a
        // particular view type at each index.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[10];
        this.checkBox.setTag(null);
        this.contentText = (FoldTextView) bindings[3];
        this.contentText.setTag(null);
        this.feelCountText = (TextView) bindings[2];
        this.feelCountText.setTag(null);
        // contentLabelLayout is located through sViewsWithIds and no expression writes it, so,
        // unlike the other views, its tag is not cleared.
        this.contentLabelLayout = (FrameLayout) bindings[11];
        this.editText = (EditText) bindings[1];
        this.editText.setTag(null);
        this.forwardLayout = (LinearLayout) bindings[9];
        this.forwardLayout.setTag(null);
        this.typeIcon = (ImageView) bindings[5];
        this.typeIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[6];
        this.title.setTag(null);
        this.tagName = (TextView) bindings[7];
        this.tagName.setTag(null);
        this.nicknameText = (TextView) bindings[8];
        this.nicknameText.setTag(null);
        this.thumb = (ImageView) bindings[4];
        this.thumb.setTag(null);
        setRootTag(root);
        // The 1 passed here is the sourceId that _internalCallbackOnClick() receives. It is the only id used in this
        // class.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind once every view field and listener has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags, which drops the -1 start value; every mask in
            // executeBindings contains 0x10, so this bit alone runs every block and re-registers
            // the inverse listeners.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, between a setter call and the next
            // executeBindings.
            return dirtyFlags != 0;
        }
    }
    /**
     * Dispatches by variable id to the matching setter, using the same ids the setters pass to
     * notifyPropertyChanged; an unknown id changes nothing and returns false, and a value of the
     * wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((CheckContract.Presenter) variable);
        }
        else if (3 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (22 == variableId) {
            setItem((AttentionSimilarToWeiboResDto) variable);
        }
        else if (27 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * No observable fields are watched (the constructor passes 0), so field changes never mark
     * anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called while views are being
        // written sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read once into a local, so one pass works from one consistent set of
        // values.
        CheckContract.Presenter presenter = this.presenter;
        String feelCount = null;
        String thumbCTThumb = null;
        boolean checkedBoolean = false;
        String tagNameCTTagName = null;
        String titleCTTitle = null;
        String nicknameCTNickname = null;
        List<PlayableAttrsDto> itemCTAttrs = null;
        Integer itemCTSubtype = null;
        Integer itemCTType = null;
        Integer itemType = null;
        Boolean checked = this.checked;
        AttentionSimilarToWeiboResDto item = this.item;
        String text = this.text;
        int typeIconVisibility = 0;
        int typeVisibilityInt = 0;
        // True only when text is non-empty; null and the empty string both give false.
        boolean stringUtilsIsEmptytextBoolean = false;
        if ((dirtyFlags & 0x12L) != 0) {
            // A null checked unboxes to false, leaving the box unchecked.
            checkedBoolean = DynamicUtil.safeUnbox(checked);
        }
        // 0x15 covers presenter, item and setup, because the two visibilities depend on both the
        // item's attributes and the presenter.
        if ((dirtyFlags & 0x15L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                // Header strings are read only under the item or setup bit; a null item leaves all
                // four null, which clears the text views and passes a null URL to loadImage.
                if (item != null) {
                    thumbCTThumb = item.getCtThumb();
                    tagNameCTTagName = item.getCtTagName();
                    titleCTTitle = item.getCtTitle();
                    nicknameCTNickname = item.getCtNickname();
                }
            }
            // Read even when only the presenter changed, because getEmptyViewVisibility and
            // getTypeVisibility need them; with a null item they are passed as nulls.
            if (item != null) {
                itemCTAttrs = item.getCtAttrs();
                itemCTSubtype = item.getCtSubtype();
                itemCTType = item.getCtType();
                itemType = item.getType();
            }
            // With a null presenter both visibilities stay 0, and that 0 is still written to
            // contentText and typeIcon.
            if (presenter != null) {
                typeIconVisibility = presenter.getEmptyViewVisibility(itemCTAttrs, itemCTSubtype, itemCTType);
                typeVisibilityInt = presenter.getTypeVisibility(itemType);
            }
        }
        // 0x19 means presenter, text or setup changed. A null presenter leaves feelCount null,
        // which clears feelCountText.
        if ((dirtyFlags & 0x19L) != 0) {
            if (presenter != null) {
                feelCount = presenter.getFeelCountText(text);
            }
            if ((dirtyFlags & 0x18L) != 0) {
                stringUtilsIsEmptytextBoolean = !TextUtils.isEmpty(text);
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedBoolean);
        }
        // Example: setText("abc") alone sets 0x8; only the 0x19 and 0x18 masks match, so the feel
        // count, checkbox enabled state, edit text and forward click are refreshed while the image
        // and header texts stay as they are.
        if ((dirtyFlags & 0x18L) != 0) {
            this.checkBox.setEnabled(stringUtilsIsEmptytextBoolean);
            TextViewBindingAdapter.setText(this.editText, text);
            // The non-empty flag is passed as the clickable argument, so the forward layout is
            // clickable while text is non-empty.
            ViewBindingAdapter.setClickListener(this.forwardLayout, this.clickListener, stringUtilsIsEmptytextBoolean);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only under the setup bit, so the inverse listeners are attached once per
            // invalidateAll and not on every rebind.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener) null, this.checkedCallback);
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.textCallback);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.contentText.setVisibility(typeVisibilityInt);
            this.typeIcon.setVisibility(typeIconVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ImageLoader.loadImage(this.thumb, thumbCTThumb);
            TextViewBindingAdapter.setText(this.title, titleCTTitle);
            TextViewBindingAdapter.setText(this.tagName, tagNameCTTagName);
            TextViewBindingAdapter.setText(this.nicknameText, nicknameCTNickname);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Written under the same mask that computed feelCount, so a presenter or text change
            // always refreshes it.
            TextViewBindingAdapter.setText(this.feelCountText, feelCount);
        }
    }

    /**
     * Each setter stores its value, ORs its own bit under the lock, notifies by the variable id
     * and requests a rebind; bits from several setter calls accumulate until the next
     * executeBindings clears them.
     */
    public void setPresenter(@Nullable CheckContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Called both by callers and by checkedCallback on user input; a null is stored as is and
     * shows as unchecked.
     */
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Boolean getChecked() {
        return checked;
    }

    public void setItem(@Nullable AttentionSimilarToWeiboResDto item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public AttentionSimilarToWeiboResDto getItem() {
        return item;
    }

    /**
     * Called both by callers and by textCallback while the user types; each call makes the next
     * pass ask the presenter for a new feel count.
     */
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public String getText() {
        return text;
    }

    /**
     * sourceId and view are ignored because this binding creates one callback; with a null
     * presenter a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        CheckContract.Presenter presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;

        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.toggleChecked();
        }
    }

    /**
     * Accepts only a root view whose tag equals this layout's tag string, and throws
     * RuntimeException otherwise, including when the tag is null.
     */
    @NonNull
    public static DynamicTxtForwardDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_dynamic_txt_forward_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DynamicTxtForwardDetailBinding(bindingComponent, view);
    }
}
