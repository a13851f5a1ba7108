/*
 * Shows the currently granted permissions, one per line with the android.permission. prefix
 * removed, and opens the system permission settings on tap.
 */
package com.pelmebex.parknine.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.utils.PermissionHelper
import kotlinx.android.synthetic.main.activity_permission_guide.*

/**
 * 权限说明：列出已授予的权限，可跳到系统设置修改
 */
class PermissionGuideActivity : BaseActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, PermissionGuideActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_guide)
        initTitleBar("权限管理")
        tv_open_settings.setOnClickListener { PermissionHelper.instance.openPermissionSettings(this) }
    }

    override fun onResume() {
        super.onResume()
        // Read again on each resume, so changes made in system settings show on return. A null
        // result gives empty text.
        tv_granted.text = PermissionHelper.instance.getGrantedPermissions(this).orEmpty()
                .joinToString("\n") { it.removePrefix("android.permission.") }
    }
}
