/*
 * Real-person check screen. It lists the user's photos in a four-column grid, lets the user pick
 * one, and hands that photo's url and pid to StartFaceDetectActivity for comparison with a face
 * scan. With the realPerson extra set to true, it only shows the passed status and hides the grid
 * and the start button. The photo list is reloaded from the server on every onResume, so a photo
 * added through SetPhotoActivity appears on return.
 */
package com.pelmebex.parknine.real.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.real.adapter.UserFacesAdapter
import com.pelmebex.parknine.user.SetPhotoActivity
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.user.UserModel
import com.pelmebex.xchat_android_core.utils.net.RxHelper
import kotlinx.android.synthetic.main.activity_real.*

/**
 * 真人认证入口：选一张本人照片，再刷脸与之比对；已认证时只显示结果
 */
open class FemaleRealActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            startWithStatus(context, false)
        }

        fun startWithStatus(context: Context, realPerson: Boolean) {
            context.startActivity(Intent(context, FemaleRealActivity::class.java).putExtra("realPerson", realPerson))
        }
    }

    private val adapter = UserFacesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real)
        initTitleBar("真人认证")
        // When already verified, there is nothing to pick, so the grid and button are hidden and
        // no click handlers are set.
        if (intent.getBooleanExtra("realPerson", false)) {
            tv_status.text = "你已通过真人认证"
            rv_photos.visibility = View.GONE
            tv_start.visibility = View.GONE
            return
        }
        rv_photos.layoutManager = GridLayoutManager(this, 4)
        rv_photos.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val photo = adapter.data[position]
            // An item with pid 0 acts as the add-photo cell and opens SetPhotoActivity instead of
            // being selected.
            if (photo.pid == 0) {
                SetPhotoActivity.launch(this)
            } else {
                // Comparing by identity keeps exactly one item selected: the clicked one becomes
                // true and every other item false.
                adapter.data.forEach { it.isSelected = it === photo }
                adapter.notifyDataSetChanged()
            }
        }
        tv_start.setOnClickListener {
            // The first selected photo is used. With none selected, a toast asks for one and no
            // scan starts.
            val photo = adapter.data.firstOrNull { it.isSelected }
            if (photo == null) toast("请选择一张本人照片") else StartFaceDetectActivity.launcher.start(this, photo.url, photo.pid)
        }
    }

    override fun onResume() {
        super.onResume()
        // The request is bound to this screen's lifecycle. A failed result or an error only shows
        // a toast and leaves the current list in place.
        UserModel.get().requestPhotos(UserUtils.getUserUid())
                .compose(bindToLifecycle())
                .compose(RxHelper.handleSchedulers())
                .subscribe({ if (it.isSuccess) adapter.setNewData(it.data) else toast(it.errorMessage) }, { toast(it.message) })
    }
}
