/*
 * Shows a scrollable list of phone area codes and reports the chosen one through a view model
 * scoped to the host activity. onViewCreated must fetch that view model before it wires views and
 * observers, because the adapter, the side bar and the observer all read phoneLoginViewModel. The
 * adapter reads areaCodeList from the view model on every bind, and each change to the list
 * redraws all rows. Tapping a row stores its AreaCodeData in selectedAreaCode and pops this
 * fragment, so the screen that opened it can read the choice from the same view model.
 */
package com.obmevel.camera.login.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obmevel.baseui.basecomponent.BaseFragment
import com.obmevel.baseui.widget.QuickSideBarView
import com.obmevel.camera.login.viewmodel.AreaCodeData
import com.obmevel.camera.login.viewmodel.PhoneLoginWithViewModel
import com.obmevel.camera.login.viewmodel.ViewModelFactory
import com.obmevel.login.R
import kotlinx.android.synthetic.main.fragment_select_phone_area.*
import kotlin.math.max

class AreaCodeSelectFragment : BaseFragment() {
    private lateinit var phoneLoginViewModel: PhoneLoginWithViewModel
    /**
     * Created on first use in initViews, after initViewModel has set phoneLoginViewModel.
     * getItemCount and onBindViewHolder both use !!, so areaCodeList must hold a list whenever the
     * RecyclerView lays out.
     */
    private val recyclerAdapter by lazy {
        object : RecyclerView.Adapter<AreaCodeItemViewHolder>() {
            override fun onBindViewHolder(holder: AreaCodeItemViewHolder, position: Int) {
                val areaCodeAreaCodeData = phoneLoginViewModel.areaCodeList.value
                holder.bindData(areaCodeAreaCodeData!![position])
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaCodeItemViewHolder {
                val areaCodeItemViewHolder = AreaCodeItemViewHolder(parent)
                // Views and the click listener are set once per holder here; on reuse, bindData
                // changes only the text and the stored item.
                areaCodeItemViewHolder.bindViews()
                return areaCodeItemViewHolder
            }

            override fun getItemCount(): Int {
                return phoneLoginViewModel.areaCodeList.value!!.size
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_phone_area, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViews()
        observeAreaCodes()
    }

    private fun initViewModel() {
        phoneLoginViewModel = ViewModelProviders.of(activity!!, ViewModelFactory())
                .get(PhoneLoginWithViewModel::class.java)
    }

    private fun initViews() {
        region_recycleview.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        region_recycleview.adapter = recyclerAdapter
        close_layout.setOnClickListener { popFragment() }
        quickSideBarView.setOnQuickSideBarTouchListener(object : QuickSideBarView.OnQuickSideBarTouchListener {
            override fun onLetterSelected(letter: String?, index: Int, y: Float) {
                // A negative index, such as -1 for a letter with no match, is clamped to 0, so the
                // list scrolls to its top.
                val areaIndex = max(phoneLoginViewModel.findAreaCodeIndex(letter), 0)
                region_recycleview.scrollToPosition(areaIndex)
            }

            override fun onTouchStateChanged(touching: Boolean) {}
        })
    }

    private fun observeAreaCodes() {
        phoneLoginViewModel.areaCodeList.observe(this, Observer { areaCodeData ->
            recyclerAdapter.notifyDataSetChanged()
        })
        // Loading starts after the observer is in place, so the loaded list triggers a full
        // refresh.
        phoneLoginViewModel.loadAreaCodes()
    }

    internal inner class AreaCodeItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.area_item, parent, false)) {
        private var areaTextView: TextView? = null
        private var codeTextView: TextView? = null
        private var areaCodeData: AreaCodeData? = null
        fun bindViews() {
            areaTextView = itemView.findViewById(R.id.tv_area)
            codeTextView = itemView.findViewById(R.id.tv_code)
            itemView.setOnClickListener {
                // Reads areaCodeData as bindData last set it, so a recycled row reports the item
                // it shows now.
                ViewModelProviders.of(this@AreaCodeSelectFragment.activity!!, ViewModelFactory()).get(PhoneLoginWithViewModel::class.java).selectedAreaCode.setValue(areaCodeData)
                this@AreaCodeSelectFragment.popFragment()
            }
        }

        fun bindData(areaCodeData: AreaCodeData) {
            areaTextView!!.text = areaCodeData.displayName
            // A code such as 86 is shown as +86.
            codeTextView!!.text = "+" + areaCodeData.code
            this.areaCodeData = areaCodeData
        }
    }

    private fun popFragment() {
        val fragmentTransaction = fragmentManager?.beginTransaction()
        // Does nothing once the fragment is detached, since fragmentManager is then null.
        fragmentManager?.popBackStack()
        fragmentTransaction?.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
