/*
 * A login screen that shows a phone-number flow in a child container, a horizontal list of
 * third-party login options, and a line of text linking to two agreement pages. Both view models
 * come from a provider scoped to the host activity, so other fragments of that activity asking the
 * same provider get the same instances. Observers on the phone view model's SMS and login results
 * drive a progress dialog, toasts, and the swap from the number-input child to the code-verify
 * child. The countdown observer and a back-stack listener together decide whether the resend text
 * is visible. initViewModels must run before initViews, because the list adapter and the resend
 * click read the lateinit view models.
 */
package com.obmevel.camera.login.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.obmevel.baseapi.service.navigation.INavigationService
import com.obmevel.basesdk.prefs.SharedPrefs
import com.obmevel.basesdk.service.ServiceManager
import com.obmevel.baseui.animation.ToastHelper
import com.obmevel.baseui.basecomponent.BaseFragment
import com.obmevel.baseui.dialog.ProgressLoadingDialog
import com.obmevel.camera.login.viewmodel.ActionResult
import com.obmevel.camera.login.viewmodel.PhoneLoginWithViewModel
import com.obmevel.camera.login.viewmodel.ThirdPartyLoginViewModel
import com.obmevel.camera.login.viewmodel.ViewModelFactory
import com.obmevel.login.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.DimenConverter
import kotlinx.android.synthetic.main.fragment_login.*

class LoginFragment : BaseFragment() {


  // Built on the first in-progress state and set back to null on dismiss, so the next request
  // builds a fresh dialog.
  private var progressDialog: ProgressLoadingDialog? = null
  // Both view models are assigned in initViewModels; reading either one earlier throws.
  private lateinit var thirdPartyLoginViewModel: ThirdPartyLoginViewModel
  private lateinit var phoneLoginViewModel: PhoneLoginWithViewModel

  companion object {

    /**
     * These tags name child fragments in childFragmentManager; verifyCodeTag also names the
     * back-stack entry and is looked up to decide resend visibility.
     */
    private var inputPhoneTag = "input_phone_fragment"

    var verifyCodeTag = "verify_code_fragment"

    var selectAreaTag = "select_area_fragment"

  }


  // Each of these child fragments is one instance, reused every time it is put into the container.
  private val inputNumFragment by lazy {
    InputPhoneNumFragment()
  }

  private val verifyCodeFragment by lazy {
    VerifySmsCodeFragment()
  }

  // Runs on every back-stack change: once back pops the verify entry, the tag lookup returns null
  // and the resend text hides. It is lazy so that the same instance is later removed in
  // onDestroyView.
  private val backStackListener by lazy {
    FragmentManager.OnBackStackChangedListener {
      if (childFragmentManager.findFragmentByTag(verifyCodeTag) == null) {
        tv_resend.visibility = View.GONE
      } else {
        tv_resend.visibility = View.VISIBLE
      }
    }
  }

  // result states: 4 done, 5 failed, 1 request in progress
  private val sendSmsCodeObserver by lazy {
    Observer<ActionResult> {
      // On success the verify fragment replaces the input and is pushed under verifyCodeTag, so
      // back returns to the number step. States other than 1, 4 and 5 do nothing, and a null value
      // throws here.
      if (it!!.state == 4) {
        childFragmentManager.beginTransaction()
            .replace(R.id.login_phone_container, verifyCodeFragment, verifyCodeTag)
            .addToBackStack(verifyCodeTag).commit()
        ToastHelper.showResourceFor(it.tips, android.widget.Toast.LENGTH_LONG)
        dismissSendingDialog()
      } else if (it.state == 5) {
        ToastHelper.showResourceFor(it.tips, android.widget.Toast.LENGTH_LONG)
        dismissSendingDialog()
      } else if(it.state == 1){
        showSendingDialog()
      }
    }
  }

  private val verifySmsCodeObserver by lazy {
    Observer<ActionResult> {
      // Success only stores the phone under a prefs key, shows the tip and closes the dialog; this
      // observer does no navigation.
      if (it!!.state == 4) {
            SharedPrefs.getInstance().putString("YOYI_LAST_LOGIN_USER", phoneLoginViewModel.phone)
            ToastHelper.showResourceFor(it.tips, android.widget.Toast.LENGTH_LONG)
            dismissSendingDialog()
      } else if (it.state == 5) {
        ToastHelper.showResourceFor(it.tips, android.widget.Toast.LENGTH_LONG)
        dismissSendingDialog()
      } else if(it.state == 1){
        showSendingDialog()
      }
    }
  }

  // Sizes in dp, converted to pixels only when the dialog is first built.
  private val dialogWidth = 120f
  private val dialogHeight = 100f

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_login, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViewModels()
    initViews()
  }

  private fun initViews() {
    setupProtocolText()
    setupLoginList()
    setupResendClick()
  }

  private fun initViewModels() {

    // Throws if the fragment is not attached to an activity.
    val viewModelProvider = ViewModelProviders.of(activity!!, ViewModelFactory())
    thirdPartyLoginViewModel = viewModelProvider.get(ThirdPartyLoginViewModel::class.java)
    phoneLoginViewModel = viewModelProvider.get(PhoneLoginWithViewModel::class.java)
    phoneLoginViewModel.smsResult.observe(this, sendSmsCodeObserver)
    phoneLoginViewModel.loginResult.observe(this, verifySmsCodeObserver)
    // Committed immediately and not added to the back stack, so the input step is the base of the
    // container and back never empties it.
    childFragmentManager.beginTransaction().replace(R.id.login_phone_container, inputNumFragment, inputPhoneTag)
        .commitNowAllowingStateLoss()
    childFragmentManager.addOnBackStackChangedListener(backStackListener)
    // For example, a value of 30 shows the remaining-time text disabled, while 0 shows "resend"
    // enabled. A null value, or a verify fragment not found by tag, hides the text.
    phoneLoginViewModel.countdown.observe(this, Observer {
      if (it != null && childFragmentManager.findFragmentByTag(verifyCodeTag) != null) {
        val tvResend = tv_resend.apply {
          visibility = View.VISIBLE
        }
        if (it > 0) {
          tvResend.text = getString(R.string.resend_left_time, it)
          tvResend.isEnabled = false
        } else {
          tvResend.text = getString(R.string.resend)
          tvResend.isEnabled = true
        }
      } else {
        tv_resend.visibility = View.GONE
      }
    })
    thirdPartyLoginViewModel.results.observe(this, Observer {

      if (it == null) {
        return@Observer
      }
      // Only states 4 and 5 show a toast; every other state is ignored.
      when (it.state) {
        4 -> {
          showToast(it.tips)
        }
        5 -> {
          showToast(it.tips)
        }
      }
    })
  }

  private fun setupProtocolText() {
    login_user_protocol.apply {
      linksClickable = true
      isClickable = true
      text = buildProtocolSpan()
      movementMethod = LinkMovementMethod.getInstance()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaches the listener so it stops setting tv_resend once this view is gone.
    childFragmentManager.removeOnBackStackChangedListener(backStackListener)
  }

  private fun setupResendClick() {
    tv_resend.setOnClickListener {
      // Reuses the phone stored in the view model; the SMS observer then handles the dialog and,
      // on success, repeats the replace and back-stack push.
      phoneLoginViewModel.sendSmsCode(phoneLoginViewModel.phone)

    }
  }

  private fun buildProtocolSpan(): CharSequence {

    val context = BasicConfig.getInstance().appContext
    // The source string holds the placeholders "#1#" and "#2#", and each is swapped for a
    // separately spanned clickable phrase.
    val spanBuilderContent = SpannableStringBuilder(context.getString(R.string.login_and_agree_user_privacy_agreement))


    val spanBuilderUser = SpannableStringBuilder(context.getString(R.string.user_agreement)).also {
      it.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View?) {
          // Opens the agreement URL from resources through the navigation service, with the
          // current activity.
          ServiceManager.getInstance().getService(INavigationService::class.java).navigateTo(activity,
              getString(R.string.user_agreement_url))

        }

        override fun updateDrawState(ds: TextPaint?) {
          // Draws the link white and without an underline.
          ds?.color = Color.parseColor("#FFFFFF")
          ds?.isUnderlineText = false
        }

      }, 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    val userIndex = spanBuilderContent.indexOf("#1#")
    spanBuilderContent.replace(userIndex, userIndex + "#1#".length, spanBuilderUser)

    val spanBuilderPpriacy = SpannableStringBuilder(context.getString(R.string.privacy_agreement)).also {
      it.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View?) {
          ServiceManager.getInstance().getService(INavigationService::class.java)
              .navigateTo(activity, getString(R.string.privacy_agreement_url))
        }

        override fun updateDrawState(ds: TextPaint?) {
          ds?.color = Color.parseColor("#FFFFFF")
          ds?.isUnderlineText = false
        }
      }, 0, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    // Searched only after the first replacement, because swapping "#1#" for the user phrase shifts
    // every later index.
    val privacyIndex = spanBuilderContent.indexOf("#2#")
    spanBuilderContent.replace(privacyIndex, privacyIndex + "#2#".length, spanBuilderPpriacy)

    return spanBuilderContent
  }

  private fun setupLoginList() {
    login_container.apply {
      layoutManager = LinearLayoutManager(this@LoginFragment.context, LinearLayoutManager.HORIZONTAL, false)
      adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // The method list is captured once, when the adapter is created.
        val items = thirdPartyLoginViewModel.loginMethods

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
          // A bare holder is enough here; views are found by id on each bind.
          val view = LayoutInflater.from(parent!!.context).inflate(R.layout.login_item, parent, false)
          return object : RecyclerView.ViewHolder(view) {
          }
        }

        override fun getItemCount(): Int {
          return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
          holder!!.itemView.findViewById<ImageView>(R.id.iv_login_item).apply {
            setImageResource(items[position].drawResId)
          }
          holder.itemView.findViewById<TextView>(R.id.tv_login_item).text = items[position].platform.name
          holder.itemView.setOnClickListener {
            // Passes the platform of the item at this position to the third-party view model,
            // whose results observer shows the tips.
            thirdPartyLoginViewModel.loginWith(items[position].platform)
          }
        }
      }
    }
  }

  private fun showSendingDialog() {
    if (progressDialog == null) {
      // Converted with the app context, so the fragment's own context is not needed.
      val width = DimenConverter.dip2px(BasicConfig.getInstance().appContext, dialogWidth)
      val height = DimenConverter.dip2px(BasicConfig.getInstance().appContext, dialogHeight)
      progressDialog = ProgressLoadingDialog.Builder()
          .width(width)
          .height(height)
          .text(getString(R.string.sms_code_sending))
          .indeterminate(true)
          .canceledOnTouchOutside(false)
          .build()
    } else {
      // Reusing an existing dialog resets its text and spinner before it is shown again.
      progressDialog?.setText(getString(R.string.sms_code_sending))
      progressDialog?.setIndeterminate(true)
    }
    progressDialog?.showIn(this)
  }

  private fun dismissSendingDialog() {
    progressDialog?.dismiss()
    // Cleared so the next show builds a new dialog instead of reusing a dismissed one.
    progressDialog = null
  }

}
