/*
 * Backs the live list in LiveListFragment. The fragment builds this adapter with the presenter and
 * passes each list of LiveHistoryResDto it receives to setData, which replaces the stored list and
 * redraws all rows. Each row comes from fragment_live_list_item and is bound to the presenter and
 * its own item, so the row layout can reach the presenter.
 */
package com.jalvevel.med.my.home

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalvevel.med.R
import com.jalvevel.med.binding.LiveListItemBinding
import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto

/**
 *  我的直播页面数据适配器
 */
class LiveHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val presenter: ListContract.HomeEdaHandler
    /**
     * Null until the first setData call; until then getItemCount reports 0.
     */
    private var dataList: List<LiveHistoryResDto>? = null

    constructor(presenter: ListContract.HomeEdaHandler) : super() {
        this.presenter = presenter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only LiveHistoryViewHolder instances come out of onCreateViewHolder, so this cast
        // matches.
        bindViewHolder(holder as LiveHistoryViewHolder, position)

    }

    fun setData(mDataList: List<LiveHistoryResDto>) {
        dataList = mDataList
        notifyDataSetChanged()
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): LiveHistoryViewHolder {
        val binding = android.databinding.DataBindingUtil.inflate<LiveListItemBinding>(
                LayoutInflater.from(parent.context), R.layout.fragment_live_list_item, parent, false)
        return LiveHistoryViewHolder(binding)
    }

    fun bindViewHolder(holder: LiveHistoryViewHolder, position: Int) {
        if (dataList != null) {
            holder.binding.setPresenter(presenter)
            holder.binding.setItem(dataList!![position])
            holder.binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int {
        return if (dataList != null) dataList!!.size else 0
    }


    inner class LiveHistoryViewHolder(var binding: LiveListItemBinding) : RecyclerView.ViewHolder(binding.root)

}
