/*
 * A flow layout whose tags come from a TagAdapter and toggle their selected state when clicked.
 * changeAdapter removes every view and recreates one per adapter position, starting the selection
 * from the adapter's pre-checked set. Each click flips the position in selectedPositions and on
 * the view, then notifies the listener.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Description : 标签流式布局, 点击标签切换选中状态(View.setSelected)并通知OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter keeps only this layout, so its setSelectedList rebuilds here; a null adapter
        // fails at this call.
        adapter.attach(this);
        changeAdapter();
    }

    /**
     * 当前选中的标签位置
     */
    public Set<Integer> getSelectedList() {
        // A copy, so callers cannot change the layout's selection through it.
        return new HashSet<>(selectedPositions);
    }

    void changeAdapter() {
        // Everything is rebuilt, and the selection restarts from the adapter's pre-checked
        // positions, discarding earlier clicks.
        removeAllViews();
        selectedPositions.clear();
        selectedPositions.addAll(adapter.getPreCheckedList());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = createTagView(adapter, i);
            final int position = i;
            tagView.setSelected(selectedPositions.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles against the shared set: a first click on an unselected tag adds its
                    // position and a second click removes it.
                    boolean selected = !selectedPositions.contains(position);
                    if (selected) {
                        selectedPositions.add(position);
                    } else {
                        selectedPositions.remove(position);
                    }
                    v.setSelected(selected);
                    if (onTagClickListener != null) {
                        // The boolean the listener returns is not used.
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private <T> View createTagView(TagAdapter<T> tagAdapter, int position) {
        // The type parameter ties getItem's result to getView's item type, which the wildcard
        // adapter field alone cannot do.
        return tagAdapter.getView(this, position, tagAdapter.getItem(position));
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
