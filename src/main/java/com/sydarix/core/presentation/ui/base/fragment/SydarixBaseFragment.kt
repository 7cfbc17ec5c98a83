package com.sydarix.core.presentation.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base fragment that inflates the layout given by getLayoutId and keeps the resulting view.
 */
abstract class SydarixBaseFragment : Fragment() {
    /**
     * Property to save the main content View
     */
    protected var mainContentFragment: View? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching to the fragment manager; the view is kept in
        // mainContentFragment until onDestroyView.
        mainContentFragment = inflater.inflate(getLayoutId(), container, false)
        return mainContentFragment
    }

    /**
     * Get the layout id resource related with the current fragment view
     */
    abstract fun getLayoutId(): Int


    override fun onDestroyView() {
        super.onDestroyView()
        mainContentFragment = null
    }

}
