package com.valrira.supermath.bean;

import ct.c_2;

/**
 * 某一课程包的具体信息
 */

public class HostPackageDetailBean {

    @c_2(a = "package")
    private PackageDetailBean packageX;

    public PackageDetailBean getPackageX() {
        return packageX;
    }

    public void setPackageX(PackageDetailBean packageX) {
        this.packageX = packageX;
    }
}
