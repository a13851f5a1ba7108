/*
 * Shows a paged list of users the current user likes, loaded 20 at a time through LikedPresenter
 * and displayed by UserLikedAdapter. The page field is shared by the refresh listener, the
 * load-more listener and showUserList. Each listener sets page before calling the presenter, and
 * showUserList reads it to choose between replacing the list and appending to it. Like toggles go
 * to the presenter, and a row's liked flag changes only when a LikeStatusChangedEvent arrives on
 * EventBus. The activity registers for these events in onCreate and unregisters in onDestroy.
 */
package com.pelmebex.parknine.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelmebex.parknine.R
import com.pelmebex.parknine.base.BaseMvpActivity
import com.pelmebex.parknine.user.adapter.UserLikedAdapter
import com.pelmebex.parknine.user.presenter.LikedPresenter
import com.pelmebex.parknine.user.view.UserListView
import com.pelmebex.xchat_android_core.UserUtils
import com.pelmebex.xchat_android_core.user.bean.User
import com.pelmebex.xchat_android_core.user.event.LikeStatusChangedEvent
import com.pelmebex.xchat_android_library.base.factory.BindPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我喜欢的
 */
@BindPresenter(LikedPresenter::class)
class LikedListActivity : BaseMvpActivity<UserListView, LikedPresenter>(), View.OnClickListener, UserListView {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context,LikedListActivity::class.java))
        }
    }

    private val adapter = UserLikedAdapter()
    /**
     * Page 1 means a full reload in showUserList.
     */
    private var page = 1
    private var userUid: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_liked)
        EventBus.getDefault().register(this)
        userUid = UserUtils.getUserUid()
        // Pull-to-refresh goes back to page 1, so the response replaces the list.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            page = 1
            mvpPresenter.loadLikedList(page, 20)
        }
        findViewById<RecyclerView>(R.id.rv_users_liked).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_users_liked).adapter = adapter
        // The page is incremented before loading, so after page 1 the first load-more asks for
        // page 2.
        adapter.setOnLoadMoreListener({
            page++
            mvpPresenter.loadLikedList(page, 20)
        }, findViewById<RecyclerView>(R.id.rv_users_liked))
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data
            // Skips positions past the end of the data, for example after a reload has shortened
            // the list.
            if (data.size > position) {
                val user = data[position] as User
                when (view?.id) {
                    R.id.rl_item -> {
                        UserIndexActivity.start(this,user.uid)
                    }
                    2131296911 -> {
                        // Sends the opposite of the current state: 0 when the user is liked, 1
                        // when not. The row is not changed here and only updates when the event
                        // arrives.
                        mvpPresenter.changeLikeStatus(user.uid, if (user.liked) 0 else 1)
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        // Initial load of page 1 when the screen opens.
        mvpPresenter.loadLikedList(page, 20)
    }

    override fun showUserList(list: List<User>) {
        // Page 1 stops the refresh spinner, replaces the data and shows the empty view only when
        // the list is empty.
        if (page == 1) {
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
            if (list.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
            }
            adapter.setNewData(list)
        } else {
            // On later pages, an empty result ends load-more. A short page, such as 13 of 20, is
            // appended and also ends it. Exactly 20 items let the next load-more fire.
            if (list.isNullOrEmpty()) {
                adapter.loadMoreEnd(true)
            } else {
                adapter.addData(list)
                if (list.size < 20) {
                    adapter.loadMoreEnd(true)
                } else {
                    adapter.loadMoreComplete()
                }
            }
        }
    }

    override fun showNotice(notice: String) {
        // Stops the refresh spinner before showing the message.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
        toast(notice)
    }

    override fun showToast(msg: String) {
        toast(msg)
    }

    /**
     * Only shows a toast, and the list row is updated in onLikeStatusChanged.
     */
    override fun setFollowed(targetUid: Long, followed: Boolean) {
        toast(if (followed) {
            "已加入我喜欢的"
        } else {
            "已移除我喜欢的"
        })
    }

    /**
     * Runs on the main thread, so the adapter can be notified directly. It stops at the first user
     * with a matching uid, so only that one row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeStatusChanged(event: LikeStatusChangedEvent) {
        for ((position, user) in adapter.data.withIndex()) {
            if (user.uid == event.uid) {
                user.liked = event.liked
                adapter.notifyItemChanged(position)
                break
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_back -> finish()
        }
    }

    override fun onDestroy() {
        // Unregisters to match the register in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
