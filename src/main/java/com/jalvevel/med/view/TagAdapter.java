/*
 * Supplies the tag views and items for TagFlowLayout and holds the positions that start selected.
 * TagFlowLayout registers itself through attach, so a later setSelectedList rebuilds that layout
 * with the new selection.
 */
package com.jalvevel.med.view;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description : TagFlowLayout的数据适配器, getView为每个标签创建视图
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> preCheckedList = new HashSet<>();
    private TagFlowLayout attachedLayout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so the layout then creates no tags and never calls getItem.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * 预先选中的标签位置
     */
    public void setSelectedList(int... positions) {
        // The new positions replace the old ones; duplicates collapse in the set.
        preCheckedList.clear();
        for (int position : positions) {
            preCheckedList.add(position);
        }
        if (attachedLayout != null) {
            // The rebuild also drops any selections the user made by clicking since the last
            // build.
            attachedLayout.changeAdapter();
        }
    }

    Set<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    void attach(TagFlowLayout layout) {
        this.attachedLayout = layout;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
