/*
 * Drives phone-number login by choosing an area code, requesting an SMS code, running a resend
 * countdown and verifying the code. Results go to observers through LiveData as ActionResult:
 * state 1 is set when a request starts, 4 on success and 5 on failure, and 0 is posted afterwards
 * on most paths. Area codes are read from a zipped JSON asset on an io thread, then localized,
 * sorted and published to areaCodeList, with a default picked from the device country. Callers
 * must set selectedAreaCode before sendSmsCode or login, and login reuses the phone stored by a
 * successful sendSmsCode.
 */
package com.obmevel.camera.login.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.obmevel.camera.login.oversea.OutLoginWrapper
import com.obmevel.camera.login.oversea.OverseaLoginCallback
import com.obmevel.camera.login.storage.AccountStorage
import com.obmevel.login.R
import com.obmevel.utils.JsonUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import com.yy.platform.outudb.SmsCallback
import com.yy.platform.outudb.proto.Errcode
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.internal.Util
import okio.buffer
import okio.source
import java.util.Comparator
import java.util.Locale
import java.util.zip.ZipInputStream

class PhoneLoginWithViewModel : ViewModel() {
    private val tag = "LoginWithPhoneVM"

    val selectedAreaCode = MutableLiveData<AreaCodeData>()
    var phone = ""
    val smsResult = MutableLiveData<ActionResult>()
    val loginResult = MutableLiveData<ActionResult>()
    /**
     * Only a freshly sent code counts down from this value; the resume path in sendSmsCode
     * computes from the literal 60.
     */
    private val countdownSeconds = 60
    /**
     * Holds the remaining seconds, lowered by one each second until 0 is published.
     */
    val countdown = MutableLiveData<Int>()
    val areaCodeList = MutableLiveData<List<AreaCodeData>>()
    val defaultAreaCode = MutableLiveData<AreaCodeData>()
    /**
     * Shared by countdown ticks and the delayed SMS result, so cancelCountdown drops both.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Checks length only: with area code "86" exactly 11 characters pass, and otherwise 4 to 15,
     * so a 10-digit number fails under 86 but passes elsewhere; a null selection uses the non-86
     * rule.
     */
    fun isPhoneValid(phone: String): Boolean {
        val isDomestic = TextUtils.equals(selectedAreaCode.value?.code, "86")
        if (isDomestic) {
            return phone.length == 11
        }
        val length = phone.length
        return length in 4..15
    }

    fun sendSmsCode(phone: String) {
        // clear old countdown to avoid pollute countdown
        cancelCountdown()

        val selectedVal = selectedAreaCode.value
        // Without an area code no full number can be built, so state 5 is reported at once.
        if (selectedVal == null) {
            smsResult.value = ActionResult(5, R.string.sms_code_error)
            return
        }

        val fullPhone = buildFullPhone(phone)
        // seconds since the last code was sent to this number
        val interval = (System.currentTimeMillis() - AccountStorage.getInstance().getSmsSendTime(fullPhone)) / 1000
        // A code was sent less than a minute ago: resume its countdown instead of requesting a new one
        if (1 <= interval && 59 >= interval) {
            // Example: a code sent 20 s ago gives interval 20 and the countdown resumes at 40; an
            // interval of 0 or of 60 and above falls through to a new request.
            startCountdown(60 - interval.toInt())
            // Posted 100 ms later on the shared handler, so a cancelCountdown before then discards
            // this result.
            handler.postDelayed({
                smsResult.value = ActionResult(4, R.string.sms_code_had_send_success)
            }, 100)
            return
        }

        MLog.info(tag, "Start send SMS Code: $fullPhone  ")
        smsResult.value = ActionResult(1)
        OutLoginWrapper.sendSmsCode(fullPhone, object : SmsCallback {

            // Only Errcode.SUCCESS records the send time, stores the number for login and starts
            // the countdown.
            override fun onSuccess(reqId: Int, code: Errcode?, p2: String?, p3: String?) {
                MLog.info(tag, "request SMS Success! requestId: $reqId  CODE:$code   P2: $p2 P3:$p3")
                when (code) {
                    Errcode.SUCCESS -> {
                        AccountStorage.getInstance().saveSmsSendTime(fullPhone)
                        this@PhoneLoginWithViewModel.phone = phone
                        startCountdown(countdownSeconds)
                        smsResult.value = ActionResult(4, R.string.sms_code_send_success) // success
                    }
                    Errcode.SMS_LIMIT -> {
                        smsResult.value = ActionResult(5, R.string.sms_code_over_limit)
                    }
                    else -> smsResult.value = ActionResult(5, R.string.sms_code_send_error)
                }

                // postValue runs after the direct set, so observers receive the 4 or 5 first and
                // the reset to 0 arrives on a later main-thread pass.
                smsResult.postValue(ActionResult(0))
            }

            override fun onError(requestId: Int, code: Int, errorMessageResId: Int, exception: Exception?) {
                MLog.info(tag, "request SMS Failed! requestId: $requestId  CODE:$code   RESID: $errorMessageResId Exception:$exception")
                // This path sets state 5 without posting a follow-up 0.
                smsResult.value = ActionResult(5, R.string.sms_code_send_error)
            }

        })
    }

    /**
     * Publishes the value, then re-arms itself every 1000 ms by reading the current LiveData value
     * minus one; 3 yields 3, 2, 1, 0 and stops, and a value of 0 or below is published without
     * scheduling.
     */
    private fun startCountdown(seconds: Int) {
        countdown.value = seconds

        if (seconds <= 0) return
        handler.postDelayed({
            val next = (countdown.value ?: 0) - 1
            startCountdown(next)
        }, 1000)
    }

    private fun cancelCountdown() {
        // A null token removes every pending runnable on this handler, including ticks and the
        // delayed SMS result.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCleared() {
        super.onCleared()

        // Stops pending ticks so the handler does not keep updating a cleared model.
        cancelCountdown()
    }

    // "00" + area code + local number
    private fun buildFullPhone(localPhone: String): String {
        // With no area code selected, the template inserts the text "null".
        return "00${selectedAreaCode.value?.code}$localPhone"
    }

    /**
     * Verifies the given code against the number saved by the last successful send, not against a
     * parameter; both outcomes set 4 or 5, then post 0.
     */
    fun login(code: String) {
        loginResult.value = ActionResult(1)
        val fullPhone = buildFullPhone(phone)
        OutLoginWrapper.verifySmsCode(fullPhone, code, object : OverseaLoginCallback {

            override fun onSuccess() {
                loginResult.value = ActionResult(4, R.string.login_success)
                loginResult.postValue(ActionResult(0))
            }

            override fun onError(code: Errcode?, msg: Throwable?) {
                loginResult.value = ActionResult(5, R.string.sms_code_error)
                loginResult.postValue(ActionResult(0))
            }

        })
    }

    @SuppressLint("CheckResult")
    fun loadAreaCodes() {
        val startTime = System.currentTimeMillis()
        // Compares country only, so any language in that country counts.
        val isChina = Locale.getDefault().country == Locale.CHINA.country

        Observable.create(ObservableOnSubscribe<String> { e ->
            val inputStream = BasicConfig.getInstance().appContext.assets.open("PhoneNumberResult.zip")

            val zipStream = ZipInputStream(inputStream)
            // Positions the stream at the first entry; only that entry is read.
            zipStream.nextEntry
            val source = zipStream.source().buffer()
            val content = source.readString(Charsets.UTF_8)
            // Closing the buffered source also closes the zip and asset streams beneath it.
            Util.closeQuietly(source)
            MLog.info(tag, "Read file Speed: ${System.currentTimeMillis() - startTime}")

            e.onNext(content)
            e.onComplete()
        }).map(AreaCodeParser.PARSER)
                .flatMap(AreaCodeFlattener.FLATTEN)
                .map { areaCodeData ->
                    val locale = Locale("", areaCodeData.id)
                    areaCodeData.displayName = locale.displayName

                    // China-region devices sort by the py field; others sort by the English
                    // country name, lowercased so case does not split the order.
                    val sortedName = if (isChina) areaCodeData.py else locale.getDisplayName(Locale.US)
                    areaCodeData.sortName = sortedName.toLowerCase()

                    //save default areaCode
                    if (Locale.getDefault().country == areaCodeData.id) {
                        MLog.info(tag, "Found default AreaCode Data: $areaCodeData")
                        // postValue is used because this runs on the io thread; if several entries
                        // match, the last posted wins.
                        defaultAreaCode.postValue(areaCodeData)
                    }
                    areaCodeData
                }.sorted(SortNameComparator.COMPARATOR)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<AreaCodeData>> {
                    // Keeps a user's choice; if no entry matched the device country, this assigns
                    // null.
                    if (selectedAreaCode.value == null) {
                        selectedAreaCode.value = defaultAreaCode.value
                    }
                    areaCodeList.value = it
                }, Consumer<Throwable> { e ->
                    MLog.info(tag, "loadAreaCodeData Failed ${Log.getStackTraceString(e)}")
                })

    }

    /**
     * Relies on the sorted list: it returns the first index whose sortName starts at or after the
     * lowercased first letter of s, so "c" over "albania","china" gives 1. Both s and each
     * sortName must be non-empty, and -1 comes back when nothing qualifies or the list or s is
     * null.
     */
    fun findAreaCodeIndex(s : String?): Int {
        if (areaCodeList.value == null || s == null) {
            return -1
        }

        val tag = Character.toLowerCase(s[0])
        areaCodeList.value?.forEachIndexed { index, areaCodeData ->
            if (areaCodeData.sortName[0] - tag >= 0) {
                return index
            }
        }

        return -1
    }

    /**
     * Adapts JSON parsing into an RxJava map step over the whole file text.
     */
    private class AreaCodeParser: Function<String, List<AreaCodeData>> {

        companion object {
            val PARSER = AreaCodeParser()
        }

        fun parseAreaCodes(json: String): List<AreaCodeData> {
            return JsonUtil.fromJson(json, object : TypeToken<List<AreaCodeData>>() {}.type)
        }

        override fun apply(json: String): List<AreaCodeData> {
            return parseAreaCodes(json)
        }

    }

    /**
     * Splits the parsed list into one emission per item so each can be localized.
     */
    private class AreaCodeFlattener: Function<List<AreaCodeData>, Observable<AreaCodeData>> {

        companion object {
            val FLATTEN = AreaCodeFlattener()
        }

        fun flatten(list : List<AreaCodeData>): Observable<AreaCodeData> {
            return Observable.fromIterable(list)
        }

        override fun apply(list : List<AreaCodeData>): Observable<AreaCodeData> {
            return flatten(list)
        }

    }

    private class SortNameComparator: Comparator<AreaCodeData> {

        companion object {
            val COMPARATOR = SortNameComparator()
        }

        fun compareSortName(a : AreaCodeData, b : AreaCodeData): Int {
            // Plain String ordering by character code, which is why sortName is lowercased first.
            return a.sortName.compareTo(b.sortName)
        }

        override fun compare(a : AreaCodeData, b : AreaCodeData): Int {
            return compareSortName(a, b)
        }

    }

}
