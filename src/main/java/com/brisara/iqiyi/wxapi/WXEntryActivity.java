/*
 * Declares an activity that inherits everything from QGWXEntryActivity and adds nothing.
 */
package com.brisara.iqiyi.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity{

    /**
     * 登录回调，若无特殊需求，请勿修改为其他类
     * 必须在wxapi目录下
     */
}
