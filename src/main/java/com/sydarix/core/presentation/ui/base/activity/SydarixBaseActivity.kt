package com.sydarix.core.presentation.ui.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base activity that shows the layout given by getLayoutId, then lets the screen set up its views.
 */
abstract class SydarixBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate runs first, and setContentView comes before initView so that initView can
        // find the layout's views.
        setContentView(getLayoutId())
        initView()
    }

    /**
     * Get the layout id resource related with the current activity view
     */
    abstract fun getLayoutId(): Int

    /**
     * Sets up the views once the layout is shown
     */
    abstract fun initView()
}
