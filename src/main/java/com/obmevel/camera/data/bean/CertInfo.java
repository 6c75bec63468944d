/*
 * Certification record with a description, an icon URL and a numeric id.
 */
package com.obmevel.camera.data.bean;

public class CertInfo {
    // 认证说明
    public String description;
    // logo
    public String iconUrl;
    // 认证id
    public long id;
}
