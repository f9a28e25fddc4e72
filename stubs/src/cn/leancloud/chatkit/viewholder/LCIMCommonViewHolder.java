// Stands in for LeanCloud ChatKit's LCIMCommonViewHolder (not published): a RecyclerView holder
// that inflates its layout into the list and shows one item through bindData.
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class LCIMCommonViewHolder<T> extends RecyclerView.ViewHolder {

    public LCIMCommonViewHolder(Context context, ViewGroup root, int layoutRes) {
        super(LayoutInflater.from(context).inflate(layoutRes, root, false));
    }

    public abstract void bindData(T t);
}
