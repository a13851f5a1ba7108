/*
 * Shows the current user's photos in a four-column grid and sends the edited list to the presenter
 * when save is tapped. Tapping a photo switches its type between "2" and "3" and sets every other
 * photo to "2". The `photos` list is filled only by `showPhotos`, so taps before a non-empty load
 * do nothing. Each presenter callback closes the progress dialog opened before the request.
 */
package com.pelmebex.parknine.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpActivity
import com.pelmebex.parknine.user.adapter.SetPhotoAdapter
import com.pelmebex.parknine.user.presenter.PhotoPresenter
import com.pelmebex.parknine.user.view.PhotoView2
import com.pelmebex.xchat_android_core.DemoCache
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.user.bean.Photo
import com.pelmebex.xchat_android_library.base.factory.BindPresenter

@BindPresenter(PhotoPresenter::class)
class SetPhotoActivity : BaseMvpActivity<PhotoView2?, PhotoPresenter?>(), View.OnClickListener,
    PhotoView2 {
    private var userUid: Long = 0

    private var photoAdapter = SetPhotoAdapter()
    /**
     * Holds the same Photo references given to the adapter, so changing a type here also changes
     * what the adapter draws.
     */
    private val photos: MutableList<Photo> = ArrayList<Photo>()

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SetPhotoActivity::class.java))
        }
    }

    private fun loadPhotos() {
        dialogManager.showProgressDialog(this)
        mvpPresenter!!.setUserPhotos2(photos)
    }

    override fun showPhotos(list: List<Photo>?) {
        photoAdapter.setNewData(list)
        // A null or empty list still resets the adapter but keeps the previous `photos` and leaves
        // `tv_empty` visible.
        if (list != null && list.isNotEmpty()) {
            photos.clear()
            photos.addAll(list)
            // 有照片时隐藏空提示
            findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
        }
        dialogManager.dismissDialog()
    }

    override fun showUrl(url: String?) {
        dialogManager.dismissDialog()
        toast(url)
    }

    /**
     * Ignores `msg` and closes the screen.
     */
    override fun showImage(msg: String?) {
        dialogManager.dismissDialog()
        finish()
    }

    override fun showMedia(type: String?) {
        dialogManager.dismissDialog()
        toast(type)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.iv_save -> loadPhotos()
        }
    }

    override fun onCreate(mSavedInstanceState: Bundle?) {
        super.onCreate(mSavedInstanceState)
        setContentView(R.layout.activity_set_photo)
        userUid = UserUtils.getUserUid()
        findViewById<RecyclerView>(R.id.rv_photos).setLayoutManager(GridLayoutManager(this, 4))
        findViewById<RecyclerView>(R.id.rv_photos).setAdapter(photoAdapter)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_save).setOnClickListener(this)
        photoAdapter.setOnItemClickListener(this::togglePhotoType)

        // The dialog stays open until one of the presenter callbacks dismisses it.
        dialogManager.showProgressDialog(this)
        mvpPresenter!!.requestPhotos2(userUid)
        val initInfo = DemoCache.readInitInfo()
        findViewById<TextView>(R.id.tv_notice).setText("收益" + initInfo.redPicYield + "钻石/张，可设置1张")
    }

    private fun togglePhotoType(
        mAdapter: BaseQuickAdapter<*, *>,
        view: View?,
        mPosition: Int
    ) {
        // Positions past the loaded photos are ignored.
        if (photos.size > mPosition) {
            var position = 0
            for (photo in photos) {
                val type: String
                // Example: types 2,2,2 and a tap on position 1 give 2,3,2. Tapping position 1
                // again gives 2,2,2, so at most one photo is "3". `position++` compares the old
                // value, then advances.
                if (position++ == mPosition && photo.type == "2") {
                    type = "3"
                } else {
                    type = "2"
                }
                photo.type = type
            }
            // Every item's type may have changed, so the whole grid is rebound.
            photoAdapter.notifyDataSetChanged()
        }
    }

}
