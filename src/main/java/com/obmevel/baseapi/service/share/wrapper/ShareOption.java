/*
 * Memberless type; ShareRequest keeps a list of these in options.
 */
package com.obmevel.baseapi.service.share.wrapper;

public class ShareOption {

}
