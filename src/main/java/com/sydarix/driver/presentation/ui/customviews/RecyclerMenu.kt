/*
 * Turns a menu resource into a vertical list of rows. It does this by inflating the resource into
 * a PopupMenu's menu, keeping only the enabled items, sorting them by order and handing them to an
 * adapter. Each row shows the item's title and icon. A click on a row passes its MenuItem to the
 * listener on the RecyclerMenu, if one is set.
 */
package com.sydarix.driver.presentation.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sydarix.core.support.adapter.SydarixBaseAdapter
import com.sydarix.core.support.adapter.SydarixBaseViewHolder
import com.sydarix.driver.R

/**
 * A RecyclerView wrapper that consumes common Menu definition objects
 */
class RecyclerMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : RecyclerView(context, attrs) {

    /**
     * Holds the default menu until the RecyclerMenu styleable attribute, if present, replaces it.
     */
    private var mMenu: Int
    /**
     * Acts only as a source of a Menu and inflater for the menu items.
     */
    private val mMenuView: PopupMenu = PopupMenu(context, this)
    /**
     * Read at click time, so it may be set after construction; while null, clicks do nothing.
     */
    var listener: OnItemSelectionListener? = null

    init {
        mMenu = R.menu.menu_driver_profile
        layoutManager = LinearLayoutManager(context)

        //Extract the menu from the attributes
        val theme = context.theme
        // If the theme is null, the TypedArray is null and the default menu is kept.
        val a = theme?.obtainStyledAttributes(attrs, R.styleable.RecyclerMenu, 0, 0)
        try {
            mMenu = a?.getResourceId(0, mMenu) ?: mMenu
        } finally {
            // Recycling in finally returns the TypedArray even if the lookup throws.
            a?.recycle()
        }
        buildMenu()
    }

    private fun buildMenu() {
        val list = mutableListOf<MenuItem>()

        // Inflating appends items, so a second call would list every item twice.
        mMenuView.menuInflater.inflate(mMenu, mMenuView.menu)
        val menu = mMenuView.menu

        /* only interested on enabled options, sorted by their order. */
        (0 until menu.size())
                .forEach {
                    val item = menu.getItem(it)
                    if (item.isEnabled) {
                        list.add(item)
                    }
                }

        // The sort is stable, so items with equal order keep their inflation order.
        list.sortBy(MenuItem::getOrder)

        adapter = RecyclerMenuAdapter(list, this)
    }

    /**
     * Creates the item holders bound to the parent menu
     */
    private class RecyclerMenuAdapter(data: MutableList<MenuItem>, val parentMenu: RecyclerMenu) : SydarixBaseAdapter<MenuItem, RecyclerMenuViewHolder>(data) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerMenuViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_driver_profile_option, parent, false)
            return RecyclerMenuViewHolder(view, parentMenu)
        }

    }
    private class RecyclerMenuViewHolder(itemView: View, val parentMenu: RecyclerMenu) : SydarixBaseViewHolder<MenuItem>(itemView) {
        /**
         * Nullable lookups let a layout without these ids skip that part.
         */
        private val title = itemView.findViewById<TextView?>(R.id.section_name)
        private val icon = itemView.findViewById<ImageView?>(R.id.ic_icon)

        override fun render(data: MenuItem) {
            title?.text = data.title
            icon?.setImageDrawable(data.icon)
            // Holders are recycled, so the click target is rebound on every render.
            itemView.setOnClickListener {
                parentMenu.listener?.onItemSelected(data)
            }
            itemView.visibility = View.VISIBLE
        }
    }

    interface OnItemSelectionListener {
        fun onItemSelected(menuItem: MenuItem)
    }
}
