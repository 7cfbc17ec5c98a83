/*
 * The closed spinner and the drop-down rows both inflate a fresh binding on each call instead of
 * reusing convertView. The closed view shows only the icon; the drop-down rows add the app name
 * taken from items.
 */
package com.sydarix.driver.presentation.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.sydarix.driver.R
import com.sydarix.driver.databinding.ItemAppsNavigationBinding
import com.sydarix.driver.databinding.ItemAppsNavigationDropDownBinding

/**
 * Spinner of the navigation apps, in the order NavigationDataSource stores them: Google Maps, Waze.
 */
class AppNavigationAdapter(context: Context, items: Array<out String>) :
    ArrayAdapter<String>(context, R.layout.item_apps_navigation, items) {

    /**
     * Position 1 gets the Waze icon; every other position, 0 included, gets the Maps icon.
     */
    private fun iconOf(position: Int) = if (position == 1) R.drawable.ic_waze_black else R.drawable.img_maps

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ItemAppsNavigationBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.icAppNavigationGps.setImageResource(iconOf(position))
        return binding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ItemAppsNavigationDropDownBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.icAppNavigationGps.setImageResource(iconOf(position))
        binding.txtNameAppVaigation.text = getItem(position)
        return binding.root
    }
}
