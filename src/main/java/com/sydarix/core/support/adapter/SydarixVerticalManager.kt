/*
 * A vertical LinearLayoutManager with predictive item animations turned off.
 */
package com.sydarix.core.support.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class SydarixVerticalManager(context: Context) : LinearLayoutManager(context) {

    init {
        orientation = VERTICAL
    }

    /**
     * With false, RecyclerView runs only simple, non-predictive item animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
