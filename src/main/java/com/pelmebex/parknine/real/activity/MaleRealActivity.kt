/*
 * Runs the same photo-and-face comparison screen as FemaleRealActivity, started under its own
 * class; realPerson true shows only the passed status.
 */
package com.pelmebex.parknine.real.activity

import android.content.Context
import android.content.Intent

/**
 * 男士真人认证，与女士相同的比对流程
 */
class MaleRealActivity : FemaleRealActivity() {

    companion object {
        fun start(context: Context, realPerson: Boolean) {
            context.startActivity(Intent(context, MaleRealActivity::class.java).putExtra("realPerson", realPerson))
        }
    }
}
