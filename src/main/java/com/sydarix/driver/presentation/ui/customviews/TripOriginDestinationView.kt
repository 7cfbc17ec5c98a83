/*
 * Shows a trip's origin and destination names, addresses and hour strings, plus toll-road and rack
 * rows, inside a FrameLayout built from an inflated layout. The constructor inflates the layout
 * into this view and looks up each child. It then applies text colours, an icon tint and text
 * sizes read by index from styled attributes. After construction, callers fill the texts with
 * putTrip and switch the rack and address rows with showHasRack and showAddress; these touch
 * separate views, so their order does not matter.
 */
package com.sydarix.driver.presentation.ui.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sydarix.core.utils.getHourString
import com.sydarix.driver.R
import com.sydarix.driver.domain.entity.trip.Trip

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * created both from code and from XML layouts.
 */
class TripOriginDestinationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in init, and every child field below is looked up through it.
     */
    var root: View
    var mTxtOrigin: TextView
    var mTxtDestination: TextView
    /**
     * Toggled only by showHasRack; putTrip never writes to this row or to txtRack.
     */
    var hasRackView: LinearLayout
    var txtRack: TextView
    var mTxtOriginAddress: TextView
    var mTxtDestinationAddress: TextView
    var mTxtOriginSchedule: TextView
    var mTxtDestinationSchedule: TextView
    var mImageVan: ImageView
    /**
     * Shown or hidden by putTrip from trip.toll_road.
     */
    var contentTollRoad: LinearLayout
    var txtTollRoad: TextView

    fun showHasRack(has:Boolean) {
        hasRackView.visibility = if(has) View.VISIBLE else View.GONE
    }

    /**
     * A null origin or destination leaves its name and address empty, but departure_time and
     * arrival_time must be non-null or the !! throws a NullPointerException. Times are formatted
     * by getHourString. Rack and address visibility are left as they were.
     */
    fun putTrip(trip: Trip) {
        mTxtDestination.text = trip.destination?.name
        mTxtOrigin.text = trip.origin?.name
        mTxtDestinationAddress.text = trip.destination?.address
        mTxtOriginAddress.text = trip.origin?.address
        mTxtOriginSchedule.text = getHourString(trip.departure_time!!)
        mTxtDestinationSchedule.text = getHourString(trip.arrival_time!!)
        contentTollRoad.visibility = if(trip.toll_road) View.VISIBLE else View.GONE
    }

    /**
     * Both address lines always share one visibility, because the two if-forms are equivalent.
     * GONE removes them from layout rather than leaving blank space.
     */
    fun showAddress(show: Boolean) {
        mTxtOriginAddress.visibility = if(show) View.VISIBLE else View.GONE
        mTxtDestinationAddress.visibility = if(!show) View.GONE else View.VISIBLE
    }

    init {
        val inflater = LayoutInflater.from(context)
        // root view equals this
        root = inflater.inflate(R.layout.layout_trip_origin_destination, this, true)
        mTxtOrigin = root.findViewById(R.id.txt_name_location_pickup)
        mTxtDestination = root.findViewById(R.id.txt_name_location_dropoff)
        hasRackView = root.findViewById(R.id.toll_rack)
        txtRack = root.findViewById(R.id.txt_rack)
        mTxtOriginAddress = root.findViewById(R.id.txt_address_location_pickup)
        mTxtDestinationAddress = root.findViewById(R.id.txt_address_location_dropoff)
        mTxtOriginSchedule = root.findViewById(R.id.departure_pickup)
        mTxtDestinationSchedule = root.findViewById(R.id.departure_pickup_dropoff)
        mImageVan = root.findViewById(R.id.ic_van)
        contentTollRoad = root.findViewById(R.id.toll_road_content)
        txtTollRoad = root.findViewById(R.id.txt_toll_road)
        // Fallback for every colour attribute not set in XML or a style.
        val defaultColor = ContextCompat.getColor(context, android.R.color.black)
        // The constructor's defStyleAttr is not passed on here (0, 0), so only attrs and the theme
        // supply values.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TripOriginDestinationView,
            0, 0
        )
        // indices refer to positions in R.styleable.TripOriginDestinationView
        try {
            // Index 8 also tints the van icon below, so one attribute colours both.
            mTxtOrigin.setTextColor(attributes.getColor(8, defaultColor))
            mTxtDestination.setTextColor(attributes.getColor(5, defaultColor))
            mTxtOriginSchedule.setTextColor(
                attributes.getColor(
                    2,
                    defaultColor
                )
            )
            mTxtDestinationSchedule.setTextColor(
                attributes.getColor(
                    1,
                    defaultColor
                )
            )
            // Index 7 is shared by the toll-road label, rack label and origin address, while the
            // destination address reads index 4, so the two addresses can differ in colour.
            txtTollRoad.setTextColor(attributes.getColor(7, defaultColor))
            txtRack.setTextColor(attributes.getColor(7, defaultColor))
            mTxtOriginAddress.setTextColor(attributes.getColor(7, defaultColor))
            mTxtDestinationAddress.setTextColor(attributes.getColor(4, defaultColor))
            // MULTIPLY scales each icon pixel by the colour: white areas take the full colour and
            // transparent areas stay transparent.
            mImageVan.setColorFilter(
                attributes.getColor(8, defaultColor),
                PorterDuff.Mode.MULTIPLY
            )
            // Sizes are read in raw pixels; a missing size attribute keeps the view's own size.
            mTxtOrigin.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                attributes.getDimensionPixelSize(6, mTxtOrigin.textSize.toInt()).toFloat())
            // The fallback truncates the current float size, so a 14.7px default becomes 14px when
            // the attribute is unset.
            mTxtDestination.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                attributes.getDimensionPixelSize(6, mTxtDestination.textSize.toInt()).toFloat())
            mTxtOriginAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                attributes.getDimensionPixelSize(0, mTxtOriginAddress.textSize.toInt()).toFloat())
            mTxtDestinationAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                attributes.getDimensionPixelSize(0, mTxtDestinationAddress.textSize.toInt()).toFloat())
            // Names share index 6, addresses index 0 and schedules index 3, so each pair always
            // stays the same size.
            mTxtOriginSchedule.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                attributes.getDimensionPixelSize(3, mTxtOriginSchedule.textSize.toInt())
                    .toFloat())
            mTxtDestinationSchedule.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                attributes.getDimensionPixelSize(3, mTxtDestinationSchedule.textSize.toInt())
                    .toFloat())
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws. It must
            // not be read after this.
            attributes.recycle()
        }
    }
}
