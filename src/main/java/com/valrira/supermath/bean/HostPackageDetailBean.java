/*
 * Wraps one PackageDetailBean read from the JSON key package, which needs @SerializedName because
 * package is a Java keyword.
 */
package com.valrira.supermath.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 某一课程包的具体信息
 */

public class HostPackageDetailBean {

    @SerializedName("package")
    private PackageDetailBean packageX;

    public PackageDetailBean getPackageX() {
        return packageX;
    }

    public void setPackageX(PackageDetailBean packageX) {
        this.packageX = packageX;
    }
}
