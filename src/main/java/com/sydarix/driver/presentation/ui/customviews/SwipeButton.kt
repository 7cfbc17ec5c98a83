/*
 * The content layer is inflated first and the knob second, so the knob is the second child and is
 * drawn on top. Touches on the knob move it along the track, and the release decides between
 * activation and the return animation. showLoader and addCustomView change what the track shows
 * beneath the knob.
 */
package com.sydarix.driver.presentation.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.sydarix.driver.databinding.InnerSwipeButtonBinding
import com.sydarix.driver.databinding.InnerSwipeContentButtonBinding

/**
 * A track with a button that the driver drags to its end; a drag past the threshold fires the
 * OnActiveListener once, a shorter one sends the button back.
 */
class SwipeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val content = InnerSwipeContentButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private val button = InnerSwipeButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnActiveListener? = null
    private var downX = 0f

    init {
        button.root.setOnTouchListener { _, event -> onButtonTouch(event) }
    }

    fun setOnActiveListener(listener: OnActiveListener) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onButtonTouch(event: MotionEvent): Boolean {
        // The furthest the knob can travel: the track width less the knob width. For example, 500
        // minus 100 gives 400.
        val end = (width - button.root.width).toFloat()
        when (event.actionMasked) {
            // Keeps the finger's offset from the knob's current spot, so the knob does not jump on
            // touch.
            MotionEvent.ACTION_DOWN -> downX = event.rawX - button.root.translationX
            MotionEvent.ACTION_MOVE -> button.root.translationX = (event.rawX - downX).coerceIn(0f, end)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With end at 400 the knob must reach 340. An end of 0 or less, as before layout
                // or with a knob as wide as the track, never activates.
                if (end > 0 && button.root.translationX >= end * ACTIVE_THRESHOLD) {
                    button.root.translationX = end
                    listener?.onActive()
                } else {
                    moveButtonBack()
                }
            }
        }
        // Consuming the down event is what brings the later moves and the release to this
        // listener.
        return true
    }

    fun moveButtonBack() {
        button.root.animate().translationX(0f).start()
    }

    fun showLoader(show: Boolean) {
        content.swipeLoader.visibility = if (show) View.VISIBLE else View.GONE
        content.layer.visibility = if (show) View.INVISIBLE else View.VISIBLE
        // Hiding the loader also returns the knob, which stays at the end after activation until
        // then.
        if (!show) moveButtonBack()
    }

    fun addCustomView(view: View) {
        content.customContent.removeAllViews()
        content.customContent.addView(view)
        content.layer.visibility = View.INVISIBLE
    }

    companion object {
        const val ACTIVE_THRESHOLD = 0.85f
    }
}
