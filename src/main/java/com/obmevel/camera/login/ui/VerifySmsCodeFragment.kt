/*
 * Runs the SMS code entry step of phone login, reading the area code and phone from a view model
 * shared with the host activity. A completed code is passed to login, and the observed login
 * result drives the screen: state 5 wipes the code so it can be entered again.
 */
package com.obmevel.camera.login.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obmevel.baseui.basecomponent.BaseFragment
import com.obmevel.camera.login.viewmodel.PhoneLoginWithViewModel
import com.obmevel.login.R
import com.yy.mobile.util.ImeUtil
import kotlinx.android.synthetic.main.fragment_verify_sms_code.*

class VerifySmsCodeFragment : BaseFragment() {

    private lateinit var phoneLoginViewModel: PhoneLoginWithViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_verify_sms_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupViews, which reads the lateinit view model and would throw if it
        // were still unset.
        observeViewModel()
        setupViews()
    }

    private fun observeViewModel() {
        // Scoping to the activity gives the same instance other login screens use; activity!!
        // throws if the fragment is detached.
        var viewModelProvider = ViewModelProviders.of(activity!!)
        phoneLoginViewModel = viewModelProvider.get(PhoneLoginWithViewModel::class.java)
        phoneLoginViewModel.loginResult.observe(this, Observer {
            when {
                it?.state == 4 -> {
                }
                // state 5: clear the entered code and start input again
                it?.state == 5 -> {
                    verify_code.setVerifyCode("")
                    verify_code.startInput()
                }
            }
        })
    }

    private fun setupViews() {

        verify_code.startInput()

        // For code 1 and phone 5551234 the argument is +15551234; fromHtml renders any markup in
        // the string resource.
        had_send_sms_code.setText(Html.fromHtml(
                getString(R.string.had_send_sms_code, "+" + phoneLoginViewModel.selectedAreaCode.value?.code + phoneLoginViewModel.phone)
        ))

        ll_back.setOnClickListener {
            fragmentManager?.popBackStack()
        }

        verify_code.setOnCodeFinishListener {
            phoneLoginViewModel.login(it)
            ImeUtil.hideIME(activity, verify_code)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
