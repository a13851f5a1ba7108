/*
 * Provides the first login screen. Tapping join hands off to QuickLoginHelper, and the screen
 * closes itself when a LoginEvent is posted on the EventBus. A clicked flag, cleared in onResume,
 * ignores repeat taps until the user is back on this screen. The back key sends the task to the
 * background instead of finishing.
 */
package com.pelmebex.parknine.ui.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.xchat_android_core.auth.event.LoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginIndexActivity : BaseActivity() {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LoginIndexActivity::class.java))
        }
    }

    /**
     * Set on the first tap and reset in onResume, so taps made before returning to this screen
     * start nothing.
     */
    private var clicked = false
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_index)
        // Pairs with unregister in onDestroy; onLoginEvent is only delivered while registered.
        EventBus.getDefault().register(this)

        setSwipeBackEnable(false)

        // Passing this works because BaseActivity supplies the onClick that this class overrides.
        findViewById<View>(R.id.tv_join).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_join -> {
                if (clicked)
                    return
                clicked = true
                QuickLoginHelper.startLogin(this)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Returning true consumes back, so this screen stays alive behind other apps
                // instead of closing.
                moveTaskToBack(true)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        clicked = false
    }
}
