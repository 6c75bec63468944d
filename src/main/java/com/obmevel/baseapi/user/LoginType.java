/*
 * Eight login kinds; None comes first and so has ordinal zero.
 */
package com.obmevel.baseapi.user;

public enum LoginType {

    None,

    YY,

    Passport,

    Email,
    Phone,
    Credit,
    ThirParty,
    Twitter
}
