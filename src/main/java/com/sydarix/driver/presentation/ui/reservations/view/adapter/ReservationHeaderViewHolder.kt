/*
 * Renders a pickup section header. It shows the pickup name of the reservation that
 * ReservationAdapter attaches to each header item.
 */
package com.sydarix.driver.presentation.ui.reservations.view.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sydarix.core.support.adapter.SydarixBaseViewHolder
import com.sydarix.core.support.adapter.SydarixItemRecycler
import com.sydarix.driver.R
import com.sydarix.driver.domain.entity.reservation.Reservation

class ReservationHeaderViewHolder(
  var context: Context,
  itemView: View
) :
  SydarixBaseViewHolder<SydarixItemRecycler<Reservation>>(itemView) {

  private val headerStation: TextView = itemView.findViewById(R.id.txt_header)

  override fun render(data: SydarixItemRecycler<Reservation>) {
    // If an item has no reservation, the text is not changed, so a recycled header keeps whatever
    // it showed before.
    if (data.data != null) {
      headerStation.text = data.data?.pickup!!.name
    }
  }
}
