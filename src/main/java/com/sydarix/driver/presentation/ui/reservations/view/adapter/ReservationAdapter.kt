/*
 * Turns a flat list of reservations into a sectioned list: one header row per pickup, followed by
 * that pickup's reservations. setDataItem keeps the flat list in listReservation and rebuilds the
 * adapter's data from it. hasRack and checkReservation change that kept list and then call
 * setDataItem again, so each change re-sorts and redraws the whole list. The row type decides
 * which view holder is made.
 */
package com.sydarix.driver.presentation.ui.reservations.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sydarix.core.support.adapter.SydarixBaseAdapter
import com.sydarix.core.support.adapter.SydarixBaseViewHolder
import com.sydarix.core.support.adapter.SydarixItemRecycler
import com.sydarix.driver.R
import com.sydarix.driver.domain.entity.reservation.Reservation

class ReservationAdapter(
  var context: Context,
  data: List<SydarixItemRecycler<Reservation>>,
  private var onCheckReservationCheckListener: ReservationCheckListener
) :
  SydarixBaseAdapter<SydarixItemRecycler<Reservation>, SydarixBaseViewHolder<SydarixItemRecycler<Reservation>>>(data.toMutableList()) {
  companion object {
    var TYPE_HEADER = 0
    var TYPE_ROUTE = 1
  }

  var listReservation: List<Reservation> = ArrayList()

  /**
   * Each item's type is set in orderReservations, as either TYPE_HEADER or TYPE_ROUTE.
   */
  override fun getItemViewType(position: Int): Int {
    return data[position].type
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): SydarixBaseViewHolder<SydarixItemRecycler<Reservation>> {
    // Any type other than TYPE_HEADER gets a reservation row.
    return if (viewType == TYPE_HEADER) {
      ReservationHeaderViewHolder(
        context, LayoutInflater.from(context).inflate(
          R.layout.item_header_station, parent, false
        )
      )
    } else {
      ReservationViewHolder(
        context, LayoutInflater.from(context).inflate(
          R.layout.item_reservation, parent, false
        ),
        onCheckReservationCheckListener
      )
    }

  }

  fun setDataItem(reservation: List<Reservation>) {
    listReservation = reservation
    data.clear()
    data.addAll(orderReservations(reservation))
    notifyDataSetChanged()
  }

  /**
   * Groups reservations by pickup.order and adds the groups in ascending order. For example,
   * orders 2, 1, 2 give header(1) and its reservation, then header(2) and both order-2
   * reservations.
   */
  fun orderReservations(reservation: List<Reservation>): List<SydarixItemRecycler<Reservation>> {
    val reservations = mutableListOf<SydarixItemRecycler<Reservation>>()
    val mapReservations = reservation.groupBy { reservation ->
      reservation.pickup.order
    }
    // The header item carries the group's first reservation so the header view holder can read the
    // pickup name from it.
    mapReservations.keys.sorted().forEach { key ->
      reservations.add(
        SydarixItemRecycler(
          mapReservations[key]?.first(), TYPE_HEADER
        )
      )
      // Unconfirmed reservations come first within each pickup
      val reservationGroup = mapReservations[key]?.sortedBy { reservation ->
        reservation.is_confirmed.not()
      }?.reversed()

      // sortedBy keeps equal items in their incoming order, so reversed also flips the incoming
      // order inside the unconfirmed part and inside the confirmed part.
      if (reservationGroup != null) {
        reservationGroup.forEach { reservation ->
          reservations.add(
            SydarixItemRecycler(
              reservation,
              TYPE_ROUTE
            )
          )
        }
      }

    }
    return reservations
  }

  /**
   * Only the reservation with a matching id gets hasRack set to true. Every other reservation has
   * it set to false.
   */
  fun hasRack(reservation: Reservation) {
    listReservation.forEach { reservation_ ->
      reservation_.hasRack = reservation_.id == reservation.id
    }
    setDataItem(listReservation)
  }

  /**
   * After the rebuild, a newly confirmed reservation moves to the end of its pickup group.
   */
  fun checkReservation(reservation: Reservation) {
    listReservation.forEach { reservation_ ->
      if (reservation_.id == reservation.id) {
        reservation_.is_confirmed = true
      }
    }
    setDataItem(listReservation)
  }
}
