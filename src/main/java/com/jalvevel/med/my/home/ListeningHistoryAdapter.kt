/*
 * Feeds the listening-history list to a RecyclerView with data-bound rows. setData replaces the
 * whole list and redraws. Each row is inflated from fragment_listening_history_item, and binding
 * gives the row both the HomeEdaHandler, under the name presenter, and its ListeningHistoryResDto.
 * The binding is then flushed at once, so the row is drawn with current values.
 */
package com.jalvevel.med.my.home

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalvevel.med.R
import com.jalvevel.med.binding.ListeningHistoryItemBinding
import com.jalvevel.med.my.data.bean.ListeningHistoryResDto

/**
 *  收听历史列表适配器
 */
class ListeningHistoryAdapter(private val presenter: ListContract.HomeEdaHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setData runs; while it is null the list shows zero rows and binding is
     * skipped.
     */
    private var dataList: List<ListeningHistoryResDto>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as ListeningHistoryViewHolder, position)

    }

    fun setData(mDataList: List<ListeningHistoryResDto>) {
        dataList = mDataList
        notifyDataSetChanged()
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ListeningHistoryAdapter.ListeningHistoryViewHolder {
        val binding = android.databinding.DataBindingUtil.inflate<ListeningHistoryItemBinding>(
                LayoutInflater.from(parent.context), R.layout.fragment_listening_history_item, parent, false)
        return ListeningHistoryViewHolder(binding)
    }

    fun bindViewHolder(holder: ListeningHistoryViewHolder, position: Int) {
        if (dataList != null) {
            holder.binding.setPresenter(presenter)
            holder.binding.setItem(dataList!![position])
            // Applies the bound values now instead of on the next frame, so a recycled row does
            // not briefly show its previous item.
            holder.binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int {
        return if (dataList != null) dataList!!.size else 0
    }


    inner class ListeningHistoryViewHolder(var binding: ListeningHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

}
