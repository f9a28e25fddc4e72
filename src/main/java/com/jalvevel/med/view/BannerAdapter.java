/*
 * Holds the items a VerticalBannerView displays and leaves view creation and binding to
 * subclasses. setItems replaces the list and notifies the single OnDataChangedListener registered
 * through setDataChangeListener.
 */
package com.jalvevel.med.view;

import android.view.View;

import java.util.List;

/**
 * Description : BannerView adapter
 */
abstract public class BannerAdapter<T> {

  private List<T> items;
  private OnDataChangedListener dataChangeListener;

  public BannerAdapter(List<T> items) {
    this.items = items;
    // Only the constructor rejects a null or empty list. setItems accepts either, which is why
    // getItemCount treats null as zero.
    if (items == null || items.isEmpty()) {
      throw new RuntimeException("nothing to show");
    }
  }

  public void setItems(List<T> items) {
    this.items = items;
    notifyDataChanged();
  }

  void setDataChangeListener(OnDataChangedListener dataChangeListener) {
    this.dataChangeListener = dataChangeListener;
  }

  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  void notifyDataChanged() {
    if (dataChangeListener != null) {
      dataChangeListener.onDataChanged();
    }
  }

  public T getItem(int position) {
    // position must lie in 0..getItemCount()-1, and nothing here checks the bounds.
    return items.get(position);
  }

  public abstract View createView(VerticalBannerView parent);

  public abstract void bindView(View view, T data);


  interface OnDataChangedListener {
    void onDataChanged();
  }

}
