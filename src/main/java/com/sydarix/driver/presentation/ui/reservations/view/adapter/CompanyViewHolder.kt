/*
 * Holds one company row. It looks up the name and count views once, fills them on each bind, and
 * passes row taps to the adapter's listener.
 */
package com.sydarix.driver.presentation.ui.reservations.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.driver.R
import com.sydarix.driver.data.model.route.CompanyResponse

class CompanyViewHolder(val view: View, val listener: CompanyUsersAdapter.OnCompanyListener) : RecyclerView.ViewHolder(view) {
  val companyName: TextView = view.findViewById(R.id.txt_company_name)
  val numReservations: TextView = view.findViewById(R.id.txt_num_reservations)

  fun bind(company: CompanyResponse) {
    // The click handler is replaced on every bind, so a recycled view reports the company it shows
    // now, not one it showed before.
    view.setOnClickListener {
      listener.onItemSelected(company)
    }
    companyName.text = company.name
    numReservations.text = company.num_reservations.toString()
  }

  companion object {
    fun create(parent: ViewGroup, listener: CompanyUsersAdapter.OnCompanyListener): CompanyViewHolder {
      // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
      // passed so the row's layout params are resolved against it.
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_company_reservation, parent, false)
      return CompanyViewHolder(view, listener)
    }
  }

}
