package com.sydarix.core.support.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Class that contain common implementation to handle the a reuse recycler view
 *
 * @param data The current list of data
 */
abstract class SydarixBaseAdapter<DTO, VH : SydarixBaseViewHolder<in DTO>>(
    var data: MutableList<DTO>
) : RecyclerView.Adapter<SydarixBaseViewHolder<in DTO>>() {


    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holders are typed contravariantly, so a holder accepting a supertype of DTO can render any
     * item.
     */
    override fun onBindViewHolder(holder: SydarixBaseViewHolder<in DTO>, position: Int) {
        holder.render(data.get(position))
    }

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * Clears the current adapter data changing the state to the adapter
     */
    fun clear() {
        // The list is mutated in place, so whoever shares this list object sees it emptied too.
        data.clear()
        notifyDataSetChanged()
    }
}
