/*
 * Binds a share screen's views to a set of values and sends its icon clicks to a share presenter.
 * Each setter stores its value, ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, then refreshes only the views
 * whose mask overlaps them; bit 0x400 stands for a full refresh. Visibility of the link card and
 * the QR-code card comes from the presenter for the current position. Clicks on the back, WeChat,
 * Weibo and moments icons reach _internalCallbackOnClick by source id, which calls the presenter
 * only when one is set.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class FragmentUserShareBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve for this screen.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots 17 to 24 of the bindings array, for views that are found by id rather
     * than by a binding tag; filled once in the static block below.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView qrCodeIv;

    @NonNull
    public final RecyclerView bgRv;

    @NonNull
    public final ImageView courseCodeIv;

    @NonNull
    public final TextView linkTv;

    @NonNull
    public final TextView hintTv;

    @Nullable
    private String shareTitle;

    @Nullable
    private com.jalvevel.med.my.home.ShareContract.ShareContractPresenter handler;

    @Nullable
    private String linkUrl;

    @Nullable
    private String logoUrl;

    @Nullable
    private String hint;

    @Nullable
    private String subtitle;

    @Nullable
    private Integer position;

    @Nullable
    private String courseCode;

    @Nullable
    private String avatarUrl;

    @Nullable
    private String bgUrl;
    /**
     * Pending-change bits: 0x1 title, 0x2 handler, 0x4 link URL, 0x8 logo URL, 0x10 hint, 0x20
     * subtitle, 0x40 position, 0x100 avatar URL, 0x200 background URL, 0x400 full refresh. Starts
     * at -1 and the constructor replaces it with 0x400 through invalidateAll; read and written
     * only while synchronized on this.
     */
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final ImageView backIv;

    @NonNull
    private final CardView qrCodeCard;

    @NonNull
    private final TextView shareHintTv;

    @NonNull
    private final ImageView shareWechatIv;

    @NonNull
    private final ImageView shareWeiboIv;

    @NonNull
    private final ImageView shareMomentsIv;

    @NonNull
    private final ImageView logoIv;

    @NonNull
    private final TextView titleTv;

    @NonNull
    public final CardView linkCard;

    @NonNull
    public final TextView subtitleTv;

    @NonNull
    public final RelativeLayout shareLinkLayout;

    @NonNull
    public final LinearLayout shareLogoLayout;

    @NonNull
    public final LinearLayout shareMethodLayout;

    @NonNull
    public final RelativeLayout shareQrCodeLayout;

    @NonNull
    public final ImageView posterIv;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final ImageView avatarIv;

    @NonNull
    public final RelativeLayout userAvatarLayout;

    @NonNull
    public final TextView shareTipTv;

    /**
     * Built once in the constructor; each listener carries the source id that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener shareWechatListener;
    @Nullable
    private final View.OnClickListener shareWeiboListener;
    @Nullable
    private final View.OnClickListener shareMomentsListener;
    @Nullable
    private final View.OnClickListener backListener;

    static {
        // Slot numbers continue after the tagged views in slots 0 to 16 and must stay below the
        // count of 25 passed to mapBindings, or the casts in the constructor pick the wrong views.
        viewsWithIds.put(R.id.user_avatar_layout, 17);
        viewsWithIds.put(R.id.share_qr_code_layout, 18);
        viewsWithIds.put(R.id.hint_tv, 19);
        viewsWithIds.put(R.id.course_code_iv, 20);
        viewsWithIds.put(R.id.share_logo_layout, 21);
        viewsWithIds.put(R.id.share_link_layout, 22);
        viewsWithIds.put(R.id.bg_rv, 23);
        viewsWithIds.put(R.id.share_method_layout, 24);
    }

    public FragmentUserShareBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // The 0 means no observable fields are registered, which is why onFieldChange never has
        // work to do.
        super(bindingComponent, root, 0);
        // Walks the view tree once and puts each tagged or id-listed view in its slot of a
        // 25-element array; every cast below depends on these slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, includes, viewsWithIds);
        this.qrCodeIv = (ImageView) bindings[12];
        // Clearing the tag removes the binding marker that mapBindings used to find the view;
        // views found only by id carry no such marker and skip this step.
        this.qrCodeIv.setTag(null);
        this.bgRv = (RecyclerView) bindings[23];
        this.courseCodeIv = (ImageView) bindings[20];
        this.linkTv = (TextView) bindings[8];
        this.linkTv.setTag(null);
        this.hintTv = (TextView) bindings[19];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIv = (ImageView) bindings[1];
        this.backIv.setTag(null);
        this.qrCodeCard = (CardView) bindings[10];
        this.qrCodeCard.setTag(null);
        this.shareHintTv = (TextView) bindings[13];
        this.shareHintTv.setTag(null);
        this.shareWechatIv = (ImageView) bindings[14];
        this.shareWechatIv.setTag(null);
        this.shareWeiboIv = (ImageView) bindings[15];
        this.shareWeiboIv.setTag(null);
        this.shareMomentsIv = (ImageView) bindings[16];
        this.shareMomentsIv.setTag(null);
        this.logoIv = (ImageView) bindings[3];
        this.logoIv.setTag(null);
        this.titleTv = (TextView) bindings[5];
        this.titleTv.setTag(null);
        this.linkCard = (CardView) bindings[2];
        this.linkCard.setTag(null);
        this.subtitleTv = (TextView) bindings[11];
        this.subtitleTv.setTag(null);
        this.shareLinkLayout = (RelativeLayout) bindings[22];
        this.shareLogoLayout = (LinearLayout) bindings[21];
        this.shareMethodLayout = (LinearLayout) bindings[24];
        this.shareQrCodeLayout = (RelativeLayout) bindings[18];
        this.posterIv = (ImageView) bindings[6];
        this.posterIv.setTag(null);
        this.descTv = (TextView) bindings[7];
        this.descTv.setTag(null);
        this.avatarIv = (ImageView) bindings[4];
        this.avatarIv.setTag(null);
        this.userAvatarLayout = (RelativeLayout) bindings[17];
        this.shareTipTv = (TextView) bindings[9];
        this.shareTipTv.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        shareWechatListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        shareWeiboListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        shareMomentsListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        backListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listeners and pushes
        // every current value, even though no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x400 is part of every mask tested in
            // executeBindings, so it triggers all of them.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings runs, and again after any
            // setter until the next pass.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Every setter keeps the same order: store the field, set its bit under the lock, notify
     * listeners with the variable's id, then schedule a rebind; the bit must be set before
     * requestRebind so the scheduled pass sees it.
     */
    public void setShareTitle(@Nullable String shareTitle) {
        this.shareTitle = shareTitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 89 is the same id that setVariable maps to this setter; the two must stay in step.
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public void setHandler(@Nullable com.jalvevel.med.my.home.ShareContract.ShareContractPresenter handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setLinkUrl(@Nullable String linkUrl) {
        this.linkUrl = linkUrl;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setLogoUrl(@Nullable String logoUrl) {
        this.logoUrl = logoUrl;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setHint(@Nullable String hint) {
        this.hint = hint;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    /**
     * position feeds getLinkCardVisibility and getQrCodeCardVisibility, so changing it
     * re-evaluates both card visibilities through mask 0x442.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    public void setCourseCode(@Nullable String courseCode) {
        this.courseCode = courseCode;
    }

    public void setAvatarUrl(@Nullable String avatarUrl) {
        this.avatarUrl = avatarUrl;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    public void setBgUrl(@Nullable String bgUrl) {
        this.bgUrl = bgUrl;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Dispatches a variable id to its typed setter; a value of the wrong type makes the cast throw
     * ClassCastException. Any other id returns false, telling the caller this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (89 == variableId) {
            setShareTitle((String) variable);
        }
        else if (72 == variableId) {
            setHandler((com.jalvevel.med.my.home.ShareContract.ShareContractPresenter) variable);
        }
        else if (17 == variableId) {
            setLinkUrl((String) variable);
        }
        else if (7 == variableId) {
            setLogoUrl((String) variable);
        }
        else if (79 == variableId) {
            setHint((String) variable);
        }
        else if (95 == variableId) {
            setSubtitle((String) variable);
        }
        else if (70 == variableId) {
            setPosition((Integer) variable);
        }
        else if (99 == variableId) {
            setAvatarUrl((String) variable);
        }
        else if (6 == variableId) {
            setBgUrl((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No fields are observed, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits in one synchronized block means a setter running during
        // this pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once so every view updated in this pass sees the same
        // values.
        java.lang.String shareTitle = this.shareTitle;
        com.jalvevel.med.my.home.ShareContract.ShareContractPresenter handler = this.handler;
        java.lang.String linkUrl = this.linkUrl;
        java.lang.String logoUrl = this.logoUrl;
        java.lang.String hint = this.hint;
        java.lang.String subtitle = this.subtitle;

        java.lang.Integer position = this.position;
        java.lang.String avatarUrl = this.avatarUrl;
        java.lang.String bgUrl = this.bgUrl;
        // 0 is View.VISIBLE, so both cards are shown when no handler is set.
        int qrCodeCardVisibility = 0;
        int linkCardVisibility = 0;
        // 0x442 covers handler 0x2, position 0x40 and full refresh. Example: after setHandler
        // alone dirtyFlags is 0x2, 0x2 & 0x442 is nonzero, and both visibilities are asked of the
        // new handler.
        if ((dirtyFlags & 0x442L) != 0) {
            // read position
            int positionJava_langInteger = android.databinding.DynamicUtil.safeUnbox(position);

            if (handler != null) {
                linkCardVisibility = handler.getLinkCardVisibility(positionJava_langInteger);
                qrCodeCardVisibility = handler.getQrCodeCardVisibility(positionJava_langInteger);
            }
        }

        // Listeners need attaching only once, so only the full-refresh bit does this.
        if ((dirtyFlags & 0x400L) != 0) {
            this.backIv.setOnClickListener(backListener);
            this.shareWechatIv.setOnClickListener(shareWechatListener);
            this.shareWeiboIv.setOnClickListener(shareWeiboListener);
            this.shareMomentsIv.setOnClickListener(shareMomentsListener);
        }
        // Example: after only setLinkUrl, dirtyFlags is 0x4; 0x4 & 0x404 updates linkTv, while 0x4
        // & 0x442 is 0 and leaves card visibility untouched.
        if ((dirtyFlags & 0x404L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.linkTv, linkUrl);
        }
        // 0x600 is background URL 0x200 plus full refresh; both image views are reloaded from
        // bgUrl.
        if ((dirtyFlags & 0x600L) != 0) {
            com.jalvevel.med.utils.ImageLoader.loadImage(this.qrCodeIv, bgUrl, 40, 40, 3);
            com.jalvevel.med.utils.ImageLoader.loadAvatar(this.posterIv, bgUrl, 55);
        }
        // Uses the values computed in the first 0x442 block; when that block ran with a null
        // handler, both cards are set to 0.
        if ((dirtyFlags & 0x442L) != 0) {
            this.qrCodeCard.setVisibility(qrCodeCardVisibility);
            this.linkCard.setVisibility(linkCardVisibility);
        }
        // One hint value fills two text views, so they always show the same text.
        if ((dirtyFlags & 0x410L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shareHintTv, hint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shareTipTv, hint);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            com.jalvevel.med.utils.ImageLoader.loadImage(this.logoIv, logoUrl);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, shareTitle);
        }
        // The subtitle likewise fills both subtitleTv and descTv.
        if ((dirtyFlags & 0x420L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTv, subtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descTv, subtitle);
        }
        // 0x500 is avatar URL 0x100 plus full refresh.
        if ((dirtyFlags & 0x500L) != 0) {
            com.jalvevel.med.utils.ImageLoader.loadAvatar(this.avatarIv, avatarUrl, 40);
        }
    }

    /**
     * Handler and position are read at click time, so a click uses the latest values set, not
     * those from the last executeBindings. Every case does nothing when no handler is set.
     */
    @Override
    public final void _internalCallbackOnClick(int mSourceId, android.view.View callbackArg_0) {
        switch (mSourceId) {
            // Back click needs no position.
            case 1: {
                com.jalvevel.med.my.home.ShareContract.ShareContractPresenter handler = this.handler;
                boolean handlerJava_langObjectNull = (handler) != (null);
                if (handlerJava_langObjectNull) {
                    handler.onBackClick();
                }
                break;
            }
            case 2: {
                com.jalvevel.med.my.home.ShareContract.ShareContractPresenter handler = this.handler;
                java.lang.Integer position = this.position;
                boolean handlerJava_langObjectNull = (handler) != (null);
                if (handlerJava_langObjectNull) {
                    handler.shareToWeChatFriends(position.intValue());
                }
                break;
            }
            case 3: {
                com.jalvevel.med.my.home.ShareContract.ShareContractPresenter handler = this.handler;
                java.lang.Integer position = this.position;
                boolean handlerJava_langObjectNull = (handler) != (null);
                if (handlerJava_langObjectNull) {
                    handler.shareToWeibo(position);
                }
                break;
            }
            case 4: {
                com.jalvevel.med.my.home.ShareContract.ShareContractPresenter handler = this.handler;
                java.lang.Integer position = this.position;
                boolean handlerJava_langObjectNull = (handler) != (null);
                if (handlerJava_langObjectNull) {
                    handler.shareToWeChatCircle(position);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Accepts only a root view whose tag was set when this layout was inflated; any other tag,
     * including none, throws RuntimeException.
     */
    @NonNull
    public static FragmentUserShareBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_user_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserShareBinding(bindingComponent, view);
    }
}
