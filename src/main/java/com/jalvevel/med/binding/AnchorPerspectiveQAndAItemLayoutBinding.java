/*
 * Holds the views of the anchor_perspective_ended_q_and_a_item_layout layout and writes the reply
 * and text of an EndedLiveRoomResBean into replyText and textView. setResBean stores the bean,
 * sets bit 0x8 under the object lock, notifies property id 22 and requests a rebind; setVariable
 * sends id 22 there. executeBindings takes and clears the flags. When the bean bit or the
 * full-rebind bit is set, it reads both strings from the bean and hands them to the two TextViews.
 * If there is no bean, it hands null to both.
 */
package com.jalvevel.med.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.live.EndedLiveContract.EndedLivePresenter;

public class AnchorPerspectiveQAndAItemLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0, 1 and 2 (the root, replyText and textView) are absent here, and mapBindings
        // fills them for the constructor. The listed ids take slots 3 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_left_tv_time, 3);
        sViewsWithIds.put(R.id.chat_left_tv_name, 4);
        sViewsWithIds.put(R.id.chat_left_iv_avatar, 5);
        sViewsWithIds.put(R.id.chat_left_layout_content, 6);
        sViewsWithIds.put(R.id.reply_divide_view, 7);
    }
    @NonNull
    public final TextView replyText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView nameText;
    @Nullable
    private EndedLiveRoomResBean resBean;
    @Nullable
    private Long userId;
    @Nullable
    private Integer replyIndex;
    @Nullable
    private EndedLivePresenter chatRoom;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View dividerView;
    // bit 0x8: resBean, bit 0x20: full rebind
    private long mDirtyFlags = -1L;

    public AnchorPerspectiveQAndAItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tracks no observable fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // 8 slots cover indices 0 to 7; a view placed at slot 8 or above needs this count raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.replyText = (TextView) bindings[1];
        this.replyText.setTag(null);
        this.avatarImage = (ImageView) bindings[5];
        this.contentLayout = (LinearLayout) bindings[6];
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[7];
        setRootTag(root);
        // Runs after every field is assigned, so the first pass, which uses the 0x20 bit, finds
        // replyText and textView ready.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is the full-rebind bit, and the 0x28 mask in executeBindings() covers it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setResBean(@Nullable EndedLiveRoomResBean ResBean) {
        this.resBean = ResBean;
        synchronized(this) {
            // 0x8 & 0x28 is nonzero, so the next pass rewrites both TextViews from this bean.
            mDirtyFlags |= 0x8L;
        }
        // 22 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setUserId(@Nullable Long UserId) {
        this.userId = UserId;
    }

    public void setReplyIndex(@Nullable Integer ReplyIndex) {
        this.replyIndex = ReplyIndex;
    }

    public void setChatRoom(@Nullable EndedLivePresenter ChatRoom) {
        this.chatRoom = ChatRoom;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 22 is accepted. A value that is not an EndedLiveRoomResBean throws
        // ClassCastException at the cast.
        if (22 == variableId) {
            setResBean((EndedLiveRoomResBean) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a concurrent setResBean set 0x8 again
        // and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EndedLiveRoomResBean resBean = this.resBean;
        // Both strings start as null, so a null bean hands null to both TextViews rather than
        // leaving the previous strings.
        String reply = null;
        String textViewAndroidTe = null;
        // Example: right after construction the flags are 0x20, and 0x20 & 0x28 is nonzero. The
        // bean is read even if setResBean was never called, and it is null then.
        if ((dirtyFlags & 0x28L) != 0) {
            if (resBean != null) {
                reply = resBean.getReply();
                textViewAndroidTe = resBean.getText();
            }
        }
        // The same mask as the read above, so the TextViews are written exactly when the strings
        // were read. A pass with neither bit leaves both untouched.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.replyText, reply);
            TextViewBindingAdapter.setText(this.textView, textViewAndroidTe);
        }
    }
    @NonNull
    public static AnchorPerspectiveQAndAItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag string is accepted; otherwise it throws and
        // reports the tag it found.
        if (!"layout/anchor_perspective_ended_q_and_a_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectiveQAndAItemLayoutBinding(bindingComponent, view);
    }
}
