/*
 * Declares a class with no members, state or behaviour.
 */
package com.obmevel.camera.login.viewmodel

class EmptyHolder {}
