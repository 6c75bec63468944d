/*
 * Three gender values, with Unknown beside Female and Male.
 */
package com.obmevel.baseapi.user;

public enum GenderBridge {

    Female,

    Male,

    Unknown

}
