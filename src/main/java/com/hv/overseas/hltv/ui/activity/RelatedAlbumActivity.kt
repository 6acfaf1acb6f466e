/*
 * Shows a three-column grid of cards, either one album's actor collection or a paged label
 * listing, chosen by the type string. handlePageParams fills albumId, title and type from the
 * bundle, and initViews, initData and loadData all branch on type. initData builds the adapter and
 * makes the first loadData call, and later calls come from the load-more listener. Label pages are
 * appended to cards in step with the adapter, so a tapped position resolves to the row shown.
 */
package com.hv.overseas.hltv.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.model.bean.AlbumData
import com.hv.overseas.hltv.model.bean.Card
import com.hv.overseas.hltv.model.bean.CardListData
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData
import com.hv.overseas.hltv.ui.adapter.FilterContentListAdapter
import com.hv.overseas.hltv.ui.detail.VodActivity
import com.hv.overseas.hltv.util.EventBusUtils
import com.hv.overseas.hltv.util.ImmersiveModeUtils
import com.hv.overseas.hltv.util.ViewVisibilityUtils
import kotlinx.android.synthetic.main.activity_related_album.*
import app.api.ApiClient
import app.api.ResultCallback
import app.analytics.EventLogger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * 相关专辑
 */
class RelatedAlbumActivity : BaseNewActivity() {
    private val keyId = "KEY_ID"
    private val keyTitle = "KEY_TITLE"
    private val keyType = "KEY_TYPE"
    private var albumId: String = "0"
    private var title: String = ""
    private var type: String = ""
    private var adapter: FilterContentListAdapter? = null
    /**
     * Current page, starting at 1: onLoadMore increments it before calling loadData, and a failed
     * load rolls it back.
     */
    var page: Int = 1
    /**
     * A reply shorter than this ends paging, e.g. 15 items against 21 marks no more data.
     */
    var pageSize: Int = 21
        private set
    /**
     * Cards in adapter order, used to resolve a clicked position: actor loads replace it and label
     * pages append to it.
     */
    private var cards: MutableList<Card> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_related_album
    }

    override fun handlePageParams(bundle: Bundle) {
        super.handlePageParams(bundle)
        // All three keys must be present, since each !! throws when getString returns null.
        albumId = bundle.getString(keyId)!!
        title = bundle.getString(keyTitle)!!
        type = bundle.getString(keyType)!!
    }

    override fun initData() {
        rv_list.layoutManager = GridLayoutManager(this, 3)
        adapter = FilterContentListAdapter().apply {
            // Reads cards by position, so cards must hold the adapter's items in the same order,
            // e.g. after two full pages of 21, position 30 is the ninth item of page 2.
            setOnItemClickListener { _, _, position ->
                val card = cards[position]
                VodActivity.launch(this@RelatedAlbumActivity, card.id, FavoriteVideoData(), "演员相关影片", "")
                if (type == "actor") {
                    // Logging errors are caught and printed, so they cannot escape the click
                    // handler after VodActivity was launched.
                    try {
                        val params: MutableMap<String, Any> = HashMap()
                        params["content_name"] = card.name
                        params["performer_name"] = title
                        EventLogger.logEvent("pcontent_click", params)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        rv_list.adapter = adapter
        loadData()
    }

    override fun initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, R.color.pageBackgroundBlack)
        window.navigationBarColor = Color.parseColor("#141414")

        back.setOnClickListener {
            finish()
        }
        // Actor pages append a fixed suffix to the title, and other types show it unchanged.
        tv_title.text = if (type == "actor") "${title}影片" else title
        // Only label type pages; actor shows one album reply, and other types load page 1 only.
        refreshLayout.setEnableLoadMore(type == "label")

        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                ViewVisibilityUtils.showViews(rv_footer)
                loadData()
            }
        })
    }

    fun loadData() {
        if (type == "actor") {
            ApiClient.getInstance().getAlbum(albumId, object : ResultCallback<AlbumData> {
                override fun onSuccess(data: AlbumData?) {
                    // Replaces cards with the album's list so click positions match the new
                    // adapter data; a failure leaves the grid as it was.
                    cards = data!!.actorCollections
                    adapter!!.setNewData(data.actorCollections)
                }

                override fun onFailure(code: Int, msg: String?) {
                }

            })
        } else {
            ApiClient.getInstance().getCardListPage(title, page, pageSize, object : ResultCallback<CardListData> {
                override fun onSuccess(data: CardListData?) {
                    ViewVisibilityUtils.hideViews(rv_footer)
                    refreshLayout.finishLoadMore()
                    // cards grows on every page, including page 1, matching setNewData or addData
                    // below.
                    cards.addAll(data!!.list)
                    if (page == 1) {
                        adapter!!.setNewData(data.list)
                    } else {
                        adapter!!.addData(data.list)
                        adapter!!.loadMoreComplete()
                    }
                    // A short page means nothing is left, e.g. 21 requested and 15 returned stops
                    // load-more in both the adapter and the refresh layout.
                    if (data.list.size < pageSize) {
                        adapter!!.loadMoreEnd()
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                    // The footer and `finishLoadMore` are handled the same way as on success.
                    ViewVisibilityUtils.hideViews(rv_footer)
                    refreshLayout.finishLoadMore()
                    // Undoes the increment from onLoadMore so the next pull retries the same page,
                    // and the guard keeps page at least 1.
                    if (page > 1) page--
                }

            })
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so the activity is on the bus only while started.
        EventBusUtils.registerSafely(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }
}
