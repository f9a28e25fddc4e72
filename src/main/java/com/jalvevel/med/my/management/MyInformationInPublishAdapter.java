/*
 * Backs a RecyclerView of published information items: each row is inflated through data binding,
 * and binding hands the row its item, its position and the shared presenter so the layout can call
 * presenter methods itself. The list is supplied whole through setData, which replaces the stored
 * reference and redraws every row, and getItemCount treats a missing list as empty.
 */
package com.jalvevel.med.my.management;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentMyInfoInPublishManagementItemBinding;
import com.jalvevel.med.my.data.bean.MyInformationInPublishManagementResDto;

import java.util.List;

public class MyInformationInPublishAdapter extends RecyclerView.Adapter {

	private MyInformationInPublishContract.Presenter presenter;
	private List<MyInformationInPublishManagementResDto> items;
	private Context context;

	public MyInformationInPublishAdapter(MyInformationInPublishContract.Presenter presenter, Context context) {
		this.presenter = presenter;
		this.context = context;
	}

	/**
	 * Keeps the generated binding so bindItem can set variables on it directly for each recycled
	 * row.
	 */
	class MyInformationInPublishViewHolder extends RecyclerView.ViewHolder{
		FragmentMyInfoInPublishManagementItemBinding binding;
		public MyInformationInPublishViewHolder(FragmentMyInfoInPublishManagementItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
		public FragmentMyInfoInPublishManagementItemBinding getBinding() {
			return binding;
		}
	}


	/**
	 * Stores the caller's list reference itself, so changes the caller makes to that list show
	 * only after the next notify call.
	 */
	public void setData(List<MyInformationInPublishManagementResDto> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
		return createItemHolder(parent, viewType);
	}

	public MyInformationInPublishViewHolder createItemHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches each row view to the list itself.
		FragmentMyInfoInPublishManagementItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
				R.layout.fragment_my_info_in_publish_management_item_layout,
				parent, false);
		return new MyInformationInPublishViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates
		// MyInformationInPublishViewHolder instances.
		bindItem((MyInformationInPublishViewHolder) holder, position);
	}

	public void bindItem(MyInformationInPublishViewHolder myViewHolder, int position) {
		myViewHolder.getBinding().setPresenter(presenter);
		myViewHolder.getBinding().setItem(items.get(position));
		myViewHolder.getBinding().setPosition(position);
		// Applies the new values at once rather than on the next frame, so a recycled row does not
		// briefly show the previous item's data.
		myViewHolder.getBinding().executePendingBindings();
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}
}
