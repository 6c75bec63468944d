/*
 * Builds the two login view models by requested class and throws IllegalArgumentException for
 * others.
 */
package com.obmevel.camera.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory: ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val c = when {
            // isAssignableFrom also matches supertypes, so a request for ViewModel itself gets
            // ThirdPartyLoginViewModel, the first branch.
            modelClass.isAssignableFrom(ThirdPartyLoginViewModel::class.java) -> ThirdPartyLoginViewModel()
            modelClass.isAssignableFrom(PhoneLoginWithViewModel::class.java) -> PhoneLoginWithViewModel()
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }

        @Suppress("UNCHECKED_CAST")
        return c as T
    }

}
