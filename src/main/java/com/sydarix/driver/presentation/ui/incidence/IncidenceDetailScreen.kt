/*
 * Shows the details of one incidence. The item travels as JSON in an Intent extra: navigate writes
 * it and getIncidenceDetail reads it back. initView copies its fields into TextViews and wires the
 * back button.
 */
package com.sydarix.driver.presentation.ui.incidence

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.sydarix.core.presentation.ui.base.activity.SydarixBaseActivity
import com.sydarix.driver.R
import com.sydarix.driver.presentation.ui.incidence.model.IncidenceItem

class IncidenceDetailScreen : SydarixBaseActivity() {

    override fun getLayoutId() = R.layout.activity_incidence_detail

    override fun initView() {

        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onBackPressed() }
        // Each getIncidenceDetail call parses the extra again, so initView parses the same JSON
        // seven times.
        findViewById<TextView>(R.id.title_toolbar).text = getIncidenceDetail().name

        findViewById<TextView>(R.id.txt_coments).text = getIncidenceDetail().comment
        findViewById<TextView>(R.id.txt_users_notify).text = getIncidenceDetail().notification_for
        findViewById<TextView>(R.id.txt_level_strike).text = getIncidenceDetail().level_strike
        findViewById<TextView>(R.id.txt_incidence_detail).text =
                getIncidenceDetail().incidence_detail

        // The name is inserted into the txt_problem format string instead of being shown raw.
        findViewById<TextView>(R.id.txt_problem).text =
                getString(R.string.txt_problem, getIncidenceDetail().name)

        findViewById<TextView>(R.id.txt_type).text = getIncidenceDetail().name
    }

    /**
     * Parses the JSON that navigate stored under INCIDENCE back into an IncidenceItem.
     */
    fun getIncidenceDetail(): IncidenceItem =
            Gson().fromJson(intent.getStringExtra(INCIDENCE), IncidenceItem::class.java)

    companion object {

        // This key is shared by navigate, which writes the extra, and getIncidenceDetail, which
        // reads it.
        const val INCIDENCE = "incidence"

        // Only builds the Intent. The caller must start it, as IncidenceHistoryViewHolder does.
        fun navigate(context: Context, data: IncidenceItem): Intent =
                Intent(context, IncidenceDetailScreen::class.java).putExtra(
                        INCIDENCE,
                        Gson().toJson(data)
                )
    }
}
