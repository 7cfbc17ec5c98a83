package com.sydarix.core.support.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SydarixBaseViewHolder<DTO>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Bind the data to the current item view
     */
    open fun render(data: DTO) {
        // Subclasses must override render; the base adapter calls it for every bound row.
        throw RuntimeException("This method must be overrided.")
    }
}
