/*
 * Shows the first guide page by inflating a fixed layout; setupViews is empty, and the other
 * lifecycle overrides only call their super methods.
 */
package com.obmevel.camera.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obmevel.baseui.basecomponent.BaseFragment
import com.obmevel.login.R

class GuideFirstFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_guide_first, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Called on every onViewCreated, so anything wired here is wired again each time the view is
     * recreated.
     */
    private fun setupViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
