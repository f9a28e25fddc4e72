/*
 * Shows the user's eDA list in a RecyclerView. setData stores a list and redraws.
 * onCreateViewHolder inflates a data-bound row, and onBindViewHolder hands each row the shared
 * HomeEdaHandler and its item, so the row layout can call back into the handler. Until setData is
 * called, the adapter reports zero items.
 */
package com.jalvevel.med.my.home

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalvevel.med.R
import com.jalvevel.med.binding.FragmentUserHomeItemBinding
import com.jalvevel.med.my.data.bean.MyEdaListResDto

/**
 *  我的主页eda列表适配器
 */

class EdaListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val presenter: ListContract.HomeEdaHandler
    /**
     * Null until setData runs; getItemCount and bindViewHolder both check it before touching it.
     */
    private var dataList: List<MyEdaListResDto>? = null

    constructor(presenter: ListContract.HomeEdaHandler) : super() {
        this.presenter = presenter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast matches because createItemViewHolder is the only source of holders in this
        // adapter.
        bindViewHolder(holder as EdaViewHolder, position)

    }

    fun setData(mDataList: List<MyEdaListResDto>) {
        dataList = mDataList
        // Redraws every row rather than only the changed ones.
        notifyDataSetChanged()
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): EdaViewHolder {
        val binding = android.databinding.DataBindingUtil.inflate<FragmentUserHomeItemBinding>(
                LayoutInflater.from(parent.context), R.layout.fragment_user_home_item, parent, false)
        return EdaViewHolder(binding)
    }

    fun bindViewHolder(holder: EdaViewHolder, position: Int) {
        if (dataList != null) {
            holder.binding.setHandler(presenter)
            holder.binding.setEdaItem(dataList!![position])
            holder.binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int {
        return if (dataList != null) dataList!!.size else 0
    }


    inner class EdaViewHolder(var binding: FragmentUserHomeItemBinding) : RecyclerView.ViewHolder(binding.root)

}
