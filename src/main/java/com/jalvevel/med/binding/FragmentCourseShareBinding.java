/*
 * Binds a course share screen. It fills the title, course name, link, hint text, logo, cover and
 * avatar, shows the logo card or the QR card according to the presenter's answer for the current
 * position, and routes taps on the close icon and three share icons to the presenter. Each setter
 * stores its value, ORs in one dirty bit (0x1 title, 0x2 presenter, 0x4 logo, 0x8 link, 0x10
 * course name, 0x20 position, 0x40 hint, 0x80 avatar, 0x100 cover) and requests a rebind.
 * executeBindings() updates each view whose mask, always its own bit or bits plus 0x200, matches
 * the pending flags.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.jalvevel.med.mainmenu.live.CourseShareContract;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentCourseShareBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by id in slots 15 to 23; executeBindings() writes to none of
     * them, and the constructor leaves their tags as they are.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reward_hint_tv,15);
        sViewsWithIds.put(R.id.user_avatar_layout,16);
        sViewsWithIds.put(R.id.share_qr_code_layout,17);
        sViewsWithIds.put(R.id.hint_tv,18);
        sViewsWithIds.put(R.id.course_code_iv,19);
        sViewsWithIds.put(R.id.share_logo_layout,20);
        sViewsWithIds.put(R.id.share_link_layout,21);
        sViewsWithIds.put(R.id.bg_rv,22);
        sViewsWithIds.put(R.id.share_method_layout,23);
    }

    @NonNull
    public final ImageView coverIv;
    @NonNull
    public final RecyclerView bgRv;
    @NonNull
    public final ImageView courseCodeIv;
    @NonNull
    public final TextView courseNameTv;
    @NonNull
    public final TextView hintTv;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView closeIv;
    @NonNull
    private final TextView linkTv;
    @NonNull
    private final ImageView shareWechatIv;
    @NonNull
    private final ImageView shareMomentsIv;
    @NonNull
    private final ImageView shareWeiboIv;
    @NonNull
    private final ImageView logoIv;
    @NonNull
    private final TextView titleTv;
    @NonNull
    private final CardView qrCardView;
    @NonNull
    public final TextView rewardHintTv;
    @NonNull
    public final CardView logoCard;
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
    public final ImageView avatarIv;
    @NonNull

    public final RelativeLayout userAvatarLayout;
    @NonNull
    public final TextView tipTv;
    /**
     * All four listeners call back into this binding; their callback ids (1 closeIv, 2
     * shareWechatIv, 3 shareMomentsIv, 4 shareWeiboIv) select the switch case in
     * _internalCallbackOnClick().
     */
    @Nullable
    private final View.OnClickListener momentsListener;
    @Nullable
    private final View.OnClickListener weiboListener;
    @Nullable
    private final View.OnClickListener closeListener;
    @Nullable
    private final View.OnClickListener wechatListener;

    /**
     * The initial all-ones value is replaced by 0x200 when the constructor calls invalidateAll().
     */
    private long dirtyFlags = -1;
    public FragmentCourseShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // The 24 slots split into tagged views at 0 to 14, whose tags are cleared below, and the
        // id-table views at 15 to 23.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.coverIv = (ImageView) bindings[10];
        this.coverIv.setTag(null);
        this.bgRv = (RecyclerView) bindings[22];
        this.courseCodeIv = (ImageView) bindings[19];
        this.courseNameTv = (TextView) bindings[7];
        this.courseNameTv.setTag(null);
        this.hintTv = (TextView) bindings[18];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeIv = (ImageView) bindings[1];
        this.closeIv.setTag(null);
        this.linkTv = (TextView) bindings[11];
        this.linkTv.setTag(null);
        this.shareWechatIv = (ImageView) bindings[12];
        this.shareWechatIv.setTag(null);
        this.shareMomentsIv = (ImageView) bindings[13];
        this.shareMomentsIv.setTag(null);
        this.shareWeiboIv = (ImageView) bindings[14];
        this.shareWeiboIv.setTag(null);
        this.logoIv = (ImageView) bindings[3];
        this.logoIv.setTag(null);
        this.titleTv = (TextView) bindings[5];
        this.titleTv.setTag(null);
        this.qrCardView = (CardView) bindings[8];
        this.qrCardView.setTag(null);
        this.rewardHintTv = (TextView) bindings[15];
        this.logoCard = (CardView) bindings[2];
        this.logoCard.setTag(null);
        this.subtitleTv = (TextView) bindings[9];
        this.subtitleTv.setTag(null);
        this.shareLinkLayout = (RelativeLayout) bindings[21];
        this.shareLogoLayout = (LinearLayout) bindings[20];
        this.shareMethodLayout = (LinearLayout) bindings[23];
        this.shareQrCodeLayout = (RelativeLayout) bindings[17];
        this.avatarIv = (ImageView) bindings[4];
        this.avatarIv.setTag(null);
        this.userAvatarLayout = (RelativeLayout) bindings[16];
        this.tipTv = (TextView) bindings[6];
        this.tipTv.setTag(null);
        setRootTag(root);
        // listeners
        this.momentsListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.weiboListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.closeListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.wechatListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings() pass fills every view and attaches the click
        // listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: every mask in executeBindings() includes 0x200, so a full refresh
                // already covers any pending single-value bit.
                dirtyFlags = 0x200L;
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
     * Each setter stores the value before setting its bit, so the next executeBindings() pass reads the new
     * value.
     */
    public void setShareTitle(@Nullable String shareTitle) {
        this.shareTitle = shareTitle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Bit 0x2 belongs only to mask 0x222, so a new presenter re-evaluates which card is visible;
     * the click handlers use the field directly.
     */
    public void setPresenter(@Nullable CourseShareContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setLogoUrl(@Nullable String logoUrl) {
        this.logoUrl = logoUrl;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setLinkText(@Nullable String linkText) {
        this.linkText = linkText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * Bit 0x10 refreshes two views, courseNameTv and subtitleTv, from the same string.
     */
    public void setCourseName(@Nullable String courseName) {
        this.courseName = courseName;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    /**
     * Bit 0x20 also belongs only to 0x222: changing position can switch which card shows, and the
     * click handlers read the new value from the field.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public void setHintText(@Nullable String hintText) {
        this.hintText = hintText;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setAvatarUrl(@Nullable String avatarUrl) {
        this.avatarUrl = avatarUrl;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public void setCoverUrl(@Nullable String coverUrl) {
        this.coverUrl = coverUrl;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (89 == variableId) {
            setShareTitle((String) variable);
        }
        else if (72 == variableId) {
            setPresenter((CourseShareContract.Presenter) variable);
        }
        else if (7 == variableId) {
            setLogoUrl((String) variable);
        }
        else if (79 == variableId) {
            setLinkText((String) variable);
        }
        else if (95 == variableId) {
            setCourseName((String) variable);
        }
        else if (70 == variableId) {
            setPosition((Integer) variable);
        }
        else if (54 == variableId) {
            setHintText((String) variable);
        }
        else if (99 == variableId) {
            setAvatarUrl((String) variable);
        }
        else if (6 == variableId) {
            setCoverUrl((String) variable);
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
        // The flags are copied and zeroed under the lock, so a setter that runs after this point
        // leaves a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field is read once into a local, and the rest of the pass works only from these
        // locals.
        java.lang.String shareTitle = this.shareTitle;
        com.jalvevel.med.mainmenu.live.CourseShareContract.Presenter presenter = this.presenter;
        java.lang.String logoUrl = this.logoUrl;
        java.lang.String linkText = this.linkText;
        java.lang.String courseName = this.courseName;
        java.lang.Integer position = this.position;
        java.lang.String hintText = this.hintText;
        java.lang.String avatarUrl = this.avatarUrl;
        java.lang.String coverUrl = this.coverUrl;
        int presenterOtherItemVisibilityViewVisibleViewGONE = 0;
        int presenterFirstItemVisibilityViewVisibleViewGONE = 0;
        int positionInt0 = 0;

        // 0x222 is presenter | position | full refresh. Example: setPosition(1) sets 0x20, 0x20 &
        // 0x222 is nonzero, so the presenter is asked for both visibilities at position 1.
        if ((dirtyFlags & 0x222L) != 0) {
        // A null position is treated as 0 here.
        if(position!=null){
            // read position.intValue()
            positionInt0 = position.intValue();
        }
        // Without a presenter both values stay 0, which is View.VISIBLE, so both cards show.
        if (presenter != null) {
            // read presenter.firstItemVisibility(position.intValue())
            presenterFirstItemVisibilityViewVisibleViewGONE = presenter.firstItemVisibility(positionInt0);
            // read presenter.otherItemVisibility(position.intValue())
            presenterOtherItemVisibilityViewVisibleViewGONE = presenter.otherItemVisibility(positionInt0);
        }
        }
        // 0x300 is the cover bit 0x100 plus the full-refresh bit; the other ImageLoader arguments
        // are fixed.
        if ((dirtyFlags & 0x300L) != 0) {

        ImageLoader.loadImage(this.coverIv, coverUrl, 40, 40, 3);
        }
        // 0x210 is the course-name bit plus full refresh; the title and the subtitle both show the
        // course name.
        if ((dirtyFlags & 0x210L) != 0) {

            TextViewBindingAdapter.setText(this.courseNameTv, courseName);
            TextViewBindingAdapter.setText(this.subtitleTv, courseName);
        }
        // Only a full refresh attaches the four listeners; the objects are built once in the
        // constructor.
        if ((dirtyFlags & 0x200L) != 0) {

            this.closeIv.setOnClickListener(closeListener);
            this.shareWechatIv.setOnClickListener(wechatListener);
            this.shareMomentsIv.setOnClickListener(momentsListener);
            this.shareWeiboIv.setOnClickListener(weiboListener);
        }
        // 0x208 is the link bit 0x8 plus full refresh.
        if ((dirtyFlags & 0x208L) != 0) {

            TextViewBindingAdapter.setText(this.linkTv, linkText);
        }
        // 0x204 is the logo bit 0x4 plus full refresh.
        if ((dirtyFlags & 0x204L) != 0) {

            ImageLoader.loadImage(this.logoIv, logoUrl);
        }
        // 0x201 is the title bit 0x1 plus full refresh.
        if ((dirtyFlags & 0x201L) != 0) {

        TextViewBindingAdapter.setText(this.titleTv, shareTitle);
        }
        // Uses the same 0x222 mask as the block that computes these two values, so both were
        // recomputed earlier in this pass.
        if ((dirtyFlags & 0x222L) != 0) {

            this.qrCardView.setVisibility(presenterOtherItemVisibilityViewVisibleViewGONE);
            this.logoCard.setVisibility(presenterFirstItemVisibilityViewVisibleViewGONE);
        }
        // 0x280 is the avatar bit 0x80 plus full refresh.
        if ((dirtyFlags & 0x280L) != 0) {

        ImageLoader.loadAvatar(this.avatarIv, avatarUrl, 40);
        }
        // 0x240 is the hint bit 0x40 plus full refresh.
        if ((dirtyFlags & 0x240L) != 0) {

        TextViewBindingAdapter.setText(this.tipTv, hintText);

        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor; an id with no case does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.jalvevel.med.mainmenu.live.CourseShareContract.Presenter presenter = this.presenter;

                // Close is ignored when no presenter is set.
                if (presenter != null) {
                    presenter.goToLastPage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.jalvevel.med.mainmenu.live.CourseShareContract.Presenter presenter = this.presenter;
                java.lang.Integer position = this.position;
                int positionInt0 = 0;

                // Only when a presenter is set is position unboxed to an int, so a non-null
                // position is needed before this icon is tapped.
                if (presenter != null) {
                    positionInt0 = position.intValue();


                    presenter.shareToWeChatFriends(positionInt0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                java.lang.Integer position = this.position;
                com.jalvevel.med.mainmenu.live.CourseShareContract.Presenter presenter = this.presenter;

                // Moments and Weibo pass on the Integer read from the field at tap time, with no
                // intValue() call here.
                if (presenter != null) {


                    presenter.shareToWeChatCircle(position);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                java.lang.Integer position = this.position;
                com.jalvevel.med.mainmenu.live.CourseShareContract.Presenter presenter = this.presenter;

                if (presenter != null) {


                    presenter.shareToWeibo(position);
                }
                break;
            }
        }
    }
    private java.lang.String shareTitle;
    private com.jalvevel.med.mainmenu.live.CourseShareContract.Presenter presenter;
    private java.lang.String logoUrl;
    private java.lang.String linkText;
    private java.lang.String courseName;
    private java.lang.Integer position;
    private java.lang.String hintText;
    private java.lang.String avatarUrl;
    private java.lang.String coverUrl;
    @NonNull
    public static FragmentCourseShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // The root tag must name this layout; any other view is rejected with a RuntimeException.
        if (!"layout/fragment_course_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // create the binding
        return new FragmentCourseShareBinding(bindingComponent, view);
    }
}
