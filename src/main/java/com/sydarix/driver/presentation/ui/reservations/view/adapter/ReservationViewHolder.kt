/*
 * Renders one reservation row: the client's name and picture, the reservation number, the seat
 * count, and flags for rack, new client and confirmation. Every value is read again from the
 * item's reservation on each render. A tap on the content area passes that reservation to the
 * ReservationCheckListener, which may be null.
 */
package com.sydarix.driver.presentation.ui.reservations.view.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.sydarix.core.support.adapter.SydarixBaseViewHolder
import com.sydarix.core.support.adapter.SydarixItemRecycler
import com.sydarix.driver.R
import com.sydarix.driver.domain.entity.reservation.Reservation

class ReservationViewHolder(
  var context: Context,
  itemView: View,
  var onCheckReservationCheckListener: ReservationCheckListener?
) :
  SydarixBaseViewHolder<SydarixItemRecycler<Reservation>>(itemView) {
  private val txtName: TextView = itemView.findViewById(R.id.txt_name_user)
  private val txtReservation: TextView = itemView.findViewById(R.id.txt_reservation)
  private val txtSeats: TextView = itemView.findViewById(R.id.txt_seats)
  private val imgUser: SimpleDraweeView = itemView.findViewById(R.id.img_user)
  private val hasRacKView: TextView = itemView.findViewById(R.id.txt_rack)
  private val badgeNewUser: ConstraintLayout = itemView.findViewById(R.id.badge_new_user)
  private val checkedReservation: View = itemView.findViewById(R.id.check_reservation)
  private val bgItem: View = itemView.findViewById(R.id.bg_item)
  private val contentReservation: View = itemView.findViewById(R.id.content_reservation)

  override fun render(data: SydarixItemRecycler<Reservation>) {
    if (data.data != null) {
      txtName.text = "${data.data?.client?.first_name} ${data.data?.client?.last_name}"
      txtReservation.text = "#" + data.data?.id
      // The Int value of seats picks the plural form and is also the format argument, so 1 seat
      // and 3 seats use different strings.
      txtSeats.text = context.resources.getQuantityString(R.plurals.user_seats, data.data?.seats!!.toInt(), data.data?.seats!!)
      hasRacKView.visibility = if (data.data?.hasRack!!) View.VISIBLE else View.GONE
      badgeNewUser.visibility = if (data.data!!.is_new_client) View.VISIBLE else View.GONE
      checkedReservation.visibility = if (data.data!!.is_confirmed) View.VISIBLE else View.GONE
      // Confirmed rows get a fainter background: alpha 0.25, against 0.5 for unconfirmed rows.
      bgItem.alpha = if (data.data!!.is_confirmed) 0.25f else 0.5f
      imgUser.setImageURI(data.data?.client?.picture)
      // The click handler is set again on every render, so a tap reports the reservation this
      // recycled view shows now.
      contentReservation.setOnClickListener {
        onCheckReservationCheckListener?.onReservationCheck(data.data!!)
      }

    }
  }

}
