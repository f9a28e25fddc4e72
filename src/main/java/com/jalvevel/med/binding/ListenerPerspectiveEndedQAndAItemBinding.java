/*
 * Binds a question-and-answer row to an EndedLiveRoomResBean, writing its text into messageText
 * and its nickname into nameView. The time, avatar, reply, content and divider views are left to
 * callers as public fields. setData sets bit 1 and invalidateAll sets bit 2. executeBindings
 * rewrites both texts together whenever either bit is present.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;

public class ListenerPerspectiveEndedQAndAItemBinding extends ViewDataBinding
{

    public ListenerPerspectiveEndedQAndAItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view)
    {
        super(bindingComponent, view, 0);
        // Eight slots. Root 0, nameView 1 and messageText 2 have no id entries and get their tags
        // cleared; slots 3 to 7 come from the id table.
        Object bindings[] = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        replyText = (TextView) bindings[6];
        avatarView = (ImageView) bindings[4];
        contentLayout = (LinearLayout) bindings[5];
        messageText = (TextView) bindings[2];
        messageText.setTag(null);
        nameView = (TextView) bindings[1];
        nameView.setTag(null);
        timeView = (TextView) bindings[3];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        dividerView = (View) bindings[7];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Bit 2 forces both texts to be rewritten on the next pass.
     */
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        boolean flag;
        synchronized(this)
        {
            flag = dirtyFlags != 0L;
        }
        return flag;
    }

    /**
     * Replacing the bean never touches the views directly; the rebind reads it later.
     */
    public void setData(@Nullable EndedLiveRoomResBean bean)
    {
        data = bean;
        synchronized(this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Accepts only id 22; anything else returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setData((EndedLiveRoomResBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        switch(i)
        {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings()
    {
        long l;
        EndedLiveRoomResBean bean;
        String s = null;
        String s1 = null;
        synchronized(this)
        {
            // Bits are taken and reset together under the lock.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        bean = data;
        // Both getters run only when a bit is dirty and the bean is non-null. Example:
        // setData(null) gives l = 1, skips this block and sends null to both TextViews.
        if((3L & l) != 0L && bean != null)
        {
            s1 = bean.getText();
            s = bean.getNickname();
        }
        // The two views always update together, from the same bean snapshot.
        if((3L & l) != 0L)
        {
            TextViewBindingAdapter.setText(messageText, s1);
            TextViewBindingAdapter.setText(nameView, s);
        }
    }

    /**
     * Throws with the tag found unless it matches this layout's marker.
     */
    @NonNull
    public static ListenerPerspectiveEndedQAndAItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        if(!"layout/listener_perspective_ended_q_and_a_item_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new ListenerPerspectiveEndedQAndAItemBinding(bindingComponent, view);
    }

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Reset to 2 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private EndedLiveRoomResBean data;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView replyText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final View dividerView;

    /**
     * Five id entries cover slots 3 to 7; slots 1 and 2 are absent, so they are found by tag.
     */
    static 
    {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_left_tv_time, 3);
        sViewsWithIds.put(R.id.chat_left_iv_avatar, 4);
        sViewsWithIds.put(R.id.chat_left_layout_content, 5);
        sViewsWithIds.put(R.id.anchor_reply_tv, 6);
        sViewsWithIds.put(R.id.reply_divide_view, 7);
    }
}
