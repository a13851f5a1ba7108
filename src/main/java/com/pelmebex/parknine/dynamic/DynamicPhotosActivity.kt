/*
 * Shows a list of photo URLs one per page in a horizontal RecyclerView and closes on a tap. start
 * packs the URLs and a start index into the Intent. onCreate reads them back under the same keys,
 * builds the pager and jumps to that index.
 */
package com.pelmebex.parknine.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import com.pelmebex.parknine.base.BaseActivity
import com.pelmebex.parknine.dynamic.adapter.DynamicPhotoAdapter
import com.pelmebex.xchat_android_core.dynamic.DynamicPhoto

/**
 * 动态图片逐张浏览，点击关闭
 */
class DynamicPhotosActivity : BaseActivity() {

    companion object {
        fun start(context: Context, urls: ArrayList<String>, position: Int) {
            context.startActivity(Intent(context, DynamicPhotosActivity::class.java)
                    .putStringArrayListExtra("urls", urls).putExtra("position", position))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = RecyclerView(this)
        setContentView(pager)
        pager.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // PagerSnapHelper settles each fling on a single item, which gives page-by-page paging
        // without a ViewPager.
        PagerSnapHelper().attachToRecyclerView(pager)
        val adapter = DynamicPhotoAdapter()
        // A missing extra becomes an empty list. Each URL is wrapped in a DynamicPhoto with both
        // numeric fields set to 1.
        adapter.setNewData(intent.getStringArrayListExtra("urls").orEmpty().map { DynamicPhoto(it, 1, 1) })
        adapter.setOnItemClickListener { _, _, _ -> finish() }
        pager.adapter = adapter
        // With no position extra, the pager opens at the first photo.
        pager.scrollToPosition(intent.getIntExtra("position", 0))
    }
}
