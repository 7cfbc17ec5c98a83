/*
 * Shows a list of companies, one row per company, and can update a single row's reservation count
 * in place from a check result. Rows come from CompanyViewHolder.create, and taps go to the
 * OnCompanyListener passed in.
 */
package com.sydarix.driver.presentation.ui.reservations.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.driver.data.model.route.CompanyCheckResponse
import com.sydarix.driver.data.model.route.CompanyResponse

class CompanyUsersAdapter(val companies: List<CompanyResponse>, private val listener: OnCompanyListener) : RecyclerView.Adapter<CompanyViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CompanyViewHolder.create(parent, listener)
  override fun getItemCount() = companies.size
  /**
   * The row's item id is the company's own id.
   */
  override fun getItemId(position: Int) = companies[position].id.toLong()

  override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
    holder.bind(companies[position])
  }

  fun updateCompanyReservations(company: CompanyCheckResponse) {
    val index = companies.indexOfFirst {
      it.id == company.company_id
    }
    // This changes the CompanyResponse object held in the list and redraws only that row. The
    // match is on company_id, so the response must name a company already in the list.
    companies[index].num_reservations = company.num_reservations
    notifyItemChanged(index)
  }

  interface OnCompanyListener {
    fun onItemSelected(company: CompanyResponse)
  }
}
