/*
 * Holds the custom permission name for push messages as a public constant in JPushPermission.
 */
package com.evvatec.huati.activity;

public final class PermissionConstants {
    //定制权限信息
    //推送
    public static final class JPushPermission {
        //推送消息权限
        public static final String jpushMessagePermission = "com.evvatec.huati.activity.permission.JPUSH_MESSAGE";
    }
}
