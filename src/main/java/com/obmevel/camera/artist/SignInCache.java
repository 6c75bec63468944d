/*
 * Mutable holder for sign-in state: signed days as Long values, an activity title, per-day entries
 * keyed by Long, a description and extra string pairs.
 */
package com.obmevel.camera.artist;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SignInCache {
    public Set<Long> signedDays = new HashSet<>();
    public String title = ""; // 签到活动的title
    public Map<Long, IsSignin2EntValue> signInfoMap = new HashMap<>();
    public String description = "";
    public Map<String, String> extraInfo = new HashMap<>();
}
