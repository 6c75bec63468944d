/*
 * Runs the phone-number entry screen. onViewCreated first fetches the activity-scoped view model
 * and asks it to load area codes, then wires the listeners, then fills the area label. The model
 * is shared with the activity, so any change to selectedAreaCode on it relabels this screen
 * through the observer. The send button's visibility follows isPhoneValid on every edit, and a
 * click passes the raw field text to sendSmsCode.
 */
package com.obmevel.camera.login.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obmevel.baseui.basecomponent.BaseFragment
import com.obmevel.camera.login.viewmodel.PhoneLoginWithViewModel
import com.obmevel.basesdk.prefs.SharedPrefs
import com.obmevel.login.R
import com.yy.mobile.util.ImeUtil
import kotlinx.android.synthetic.main.fragment_input_phone_num.*

class InputPhoneNumFragment : BaseFragment() {

    // Assigned in initViewModel, which must run before setupViews because the watcher and the
    // click listener both read it.
    private lateinit var phoneLoginViewModel: PhoneLoginWithViewModel

    // Created on the first tap of the area label, and that same instance is reused on later taps.
    private val areaCodeSelectFragment by lazy {
        AreaCodeSelectFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_phone_num, container, false)
    }

    // The order matters: setupViews and updateAreaCodeView both dereference phoneLoginViewModel,
    // so initViewModel has to run first.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupViews()
        updateAreaCodeView()
    }

    private fun setupViews() {
        // The default "" means nothing is stored, and in that case the field and the button keep
        // their layout state.
        val lastLoginedPhone = SharedPrefs.instance().getString("YOYI_LAST_LOGIN_USER", "")
        if(lastLoginedPhone != "") {
            et_phone_num.setText(lastLoginedPhone)
            val btnSendSmsCode = btn_send_sms_code
            // The watcher is attached only after this setText, so the prefilled number never goes
            // through isPhoneValid and the button is shown regardless.
            btnSendSmsCode.visibility = View.VISIBLE
        }

        et_phone_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val btnSendSmsCode = btn_send_sms_code
                // INVISIBLE instead of GONE keeps the button's space in the layout, so nothing
                // shifts while typing.
                btnSendSmsCode.visibility = when {
                    phoneLoginViewModel.isPhoneValid(s.toString()) -> View.VISIBLE
                    else -> View.INVISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        btn_send_sms_code.setOnClickListener {
            val text = et_phone_num
            phoneLoginViewModel.sendSmsCode(text.text.toString())
        }

        tv_area.setOnClickListener {
            ImeUtil.hideIME(activity, et_phone_num)
            // If fragmentManager is null, the whole chain does nothing. Otherwise the picker is
            // added into select_area_container and put on the back stack under selectAreaTag, so
            // Back removes it.
            fragmentManager?.beginTransaction()
                    ?.setCustomAnimations(R.anim.anim_down_push_up, R.anim.anim_up_push_down, R.anim.anim_down_push_up, R.anim.anim_up_push_down)
                    ?.add(R.id.select_area_container, areaCodeSelectFragment, LoginFragment.selectAreaTag)
                    ?.addToBackStack(LoginFragment.selectAreaTag)
                    ?.commit()
        }
    }

    private fun initViewModel() {
        // Throws if the fragment is detached. Scoping to the activity gives every fragment of that
        // activity the same model.
        val activity = activity!!
        phoneLoginViewModel = ViewModelProviders.of(activity).get(PhoneLoginWithViewModel::class.java)
        phoneLoginViewModel.loadAreaCodes()
        phoneLoginViewModel.selectedAreaCode.observe(this, Observer {
            updateAreaCodeView()
        })
    }

    private fun updateAreaCodeView() {
        // A null selection renders as "+null  ", because a string template prints null literally.
        tv_area.text = "+${phoneLoginViewModel.selectedAreaCode.value?.code}  "
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
