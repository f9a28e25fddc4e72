/*
 * Binds a chat-style list row to one EndedLiveRoomResBean, showing only its text in messageText;
 * the other views are public fields for callers to fill. setData stores the bean, sets bit 1 and
 * requests a rebind, while invalidateAll sets bit 2. executeBindings updates the text when either
 * bit (mask 3) is present, and a null bean passes null text to the adapter.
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

public class ListenerPerspectiveEndedAAndALeftItemBinding extends ViewDataBinding
{

    public ListenerPerspectiveEndedAAndALeftItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view)
    {
        super(bindingComponent, view, 0);
        // Eight slots. Slots 0 and 1, the root and messageText, have no entry in the id table and
        // are the ones whose tags are cleared; slots 2 to 7 come from ids.
        Object bindings[] = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        replyText = (TextView) bindings[6];
        avatarView = (ImageView) bindings[4];
        contentLayout = (LinearLayout) bindings[5];
        messageText = (TextView) bindings[1];
        messageText.setTag(null);
        nameView = (TextView) bindings[3];
        timeView = (TextView) bindings[2];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        dividerView = (View) bindings[7];
        // Lets this binding be found from the root view.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Bit 2 is kept for full rebinds, so it never collides with setData's bit 1.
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
     * Replaces the bean each time. The view update waits for executeBindings and does not happen
     * here.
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
     * Only id 22, the same id setData notifies, is accepted; every other id returns false.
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
        synchronized(this)
        {
            // Read and zero the flags in one locked step.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        bean = data;
        // Example: after setData(bean), l is 1 and 3 & 1 is 1, so s takes bean.getText(). With a
        // null bean, s stays null and is still passed on.
        if((3L & l) != 0L && bean != null)
            s = bean.getText();
        if((3L & l) != 0L)
            TextViewBindingAdapter.setText(messageText, s);
    }

    /**
     * A wrong or missing tag throws, naming the tag found.
     */
    @NonNull
    public static ListenerPerspectiveEndedAAndALeftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        if(!"layout/listener_perspective_ended_a_and_a_left_item_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new ListenerPerspectiveEndedAAndALeftItemBinding(bindingComponent, view);
    }

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Replaced by 2 in the constructor's invalidateAll.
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

    static 
    {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_left_tv_time, 2);
        sViewsWithIds.put(R.id.chat_left_tv_name, 3);
        sViewsWithIds.put(R.id.chat_left_iv_avatar, 4);
        sViewsWithIds.put(R.id.chat_left_layout_content, 5);
        sViewsWithIds.put(R.id.anchor_reply_tv, 6);
        sViewsWithIds.put(R.id.reply_divide_view, 7);
    }
}
