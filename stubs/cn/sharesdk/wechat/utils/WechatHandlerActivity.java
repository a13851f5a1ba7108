// Stand-in for MobTech ShareSDK's WeChat callback activity base.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * Empty here, while ShareSDK's class handles WeChat's callback intents.
 */
public class WechatHandlerActivity extends Activity {
}
