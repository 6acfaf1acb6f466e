/*
 * Builds RecyclerView adapters for home-screen card rows. Each factory pairs a layout with a
 * private binder method and a click handler, and passes all three to
 * AdapterUtils.createAdapterWithClick. The binders fill views of a recycled holder from either a
 * Card or a CardData item, so several of them set visibility in both branches instead of relying
 * on layout defaults. Most click handlers copy the item's id, image and name into a
 * FavoriteVideoData and open VodActivity. The group adapter instead posts a TitlePair event and
 * switches the hosting HomeActivity to its live tab.
 */
package app.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.model.bean.TabDetailData;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.ui.activity.HomeActivity;
import com.hv.overseas.hltv.ui.detail.VodActivity;
import com.hv.overseas.hltv.util.AdapterUtils;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.EventBusUtils;

import java.util.List;

import imageloader.ImageLoadHelper;

import app.model.TitlePair;

public class CardAdapterFactory {


    /**
     * Adapter for the layout with a playback progress bar, bound by bindProgressCard; a click
     * opens VodActivity for the card's id and passes requestRel as the final launch argument.
     */
    public static RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> createProgressAdapter(Context context, List<Card> cardList, String requestRel, String requestRelName) {
        return AdapterUtils.createAdapterWithClick(context, cardList, R.layout.item_simple_history_card_vertical,
                (index, holder, t) -> bindProgressCard(index, holder, t),
                new AdapterUtils.OnItemClickListener<Card>() {
                    @Override
                    public void onItemClick(int position, Card card) {
                        // Any Throwable from building the data or launching is swallowed, so a
                        // failed click does nothing visible instead of crashing the list.
                        try {
                            FavoriteVideoData videoData = new FavoriteVideoData();
                            videoData.setId(card.getId());
                            // Image and name are copied only when non-empty, so FavoriteVideoData
                            // keeps whatever default it has for absent fields.
                            if (!TextUtils.isEmpty(card.getImg())) {
                                videoData.setImg(card.getImg());
                            }
                            if (!TextUtils.isEmpty(card.getName())) {
                                videoData.setName(card.getName());
                            }
                            // Every Card-based launch in this class uses the fixed type 2, while
                            // the CardData launches pass the item's own type.
                            videoData.setType(2);
                            VodActivity.launch(context, card.getId(), videoData, "点播首页", requestRel);
                        } catch (Throwable throwable) {
                        }
                    }
                });
    }

    /**
     * Same click flow as the progress adapter, but rows are bound by bindPoster onto the poster
     * layout with score, count text and state badge.
     */
    public static RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> createPosterAdapter(Context context, List<Card> cardList, String requestRel, String requestRelName) {
        return AdapterUtils.createAdapterWithClick(context, cardList, R.layout.dir_poster_card,
                (index, holder, t) -> bindPoster(index, holder, t),
                new AdapterUtils.OnItemClickListener<Card>() {
                    @Override
                    public void onItemClick(int position, Card card) {
                        try {
                            FavoriteVideoData videoData = new FavoriteVideoData();
                            videoData.setId(card.getId());
                            if (!TextUtils.isEmpty(card.getImg())) {
                                videoData.setImg(card.getImg());
                            }
                            if (!TextUtils.isEmpty(card.getName())) {
                                videoData.setName(card.getName());
                            }
                            videoData.setType(2);
                            VodActivity.launch(context, card.getId(), videoData, "点播首页", requestRel);
                        } catch (Throwable throwable) {
                        }
                    }
                });
    }

    /**
     * Clicking a group card does not open a detail screen; it hands the card's id and group name
     * to the live tab through an event.
     */
    public static RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> createGroupAdapter(Context context, List<Card> list, String requestRel, String requestRelName) {
        return AdapterUtils.createAdapterWithClick(context, list, R.layout.dir_title_card,
                (index, holder, t) -> bindTitleCard(index, holder, t),
                new AdapterUtils.OnItemClickListener<Card>() {
                    @Override
                    public void onItemClick(int position, Card card) {
                        // 跳转live tab
                        TitlePair pair = new TitlePair();
                        pair.setSubtitle(card.getGroupName());
                        pair.setTitle(card.getId());
                        // The event goes out before switchToLiveTab; the cast below requires
                        // context to be a HomeActivity, otherwise it throws a ClassCastException
                        // that this handler does not catch.
                        EventBusUtils.postSticky(pair);
                        ((HomeActivity) context).switchToLiveTab();
                    }
                });
    }

    /**
     * Adapter for the time-card layout, bound by bindCard; its click flow matches the progress and
     * poster adapters.
     */
    public static RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> createHomeCardAdapter(Context context, List<Card> cardList, String requestRel, String requestRelName) {
        return AdapterUtils.createAdapterWithClick(context, cardList, R.layout.dir_time_card,
                (index, holder, t) -> bindCard(index, holder, t),
                new AdapterUtils.OnItemClickListener<Card>() {
                    @Override
                    public void onItemClick(int position, Card card) {
                        try {
                            FavoriteVideoData videoData = new FavoriteVideoData();
                            videoData.setId(card.getId());
                            if (!TextUtils.isEmpty(card.getImg())) {
                                videoData.setImg(card.getImg());
                            }
                            if (!TextUtils.isEmpty(card.getName())) {
                                videoData.setName(card.getName());
                            }
                            videoData.setType(2);
                            VodActivity.launch(context, card.getId(), videoData, "点播首页", requestRel);
                        } catch (Throwable throwable) {
                        }
                    }
                });
    }

    /**
     * Unlike the other factories, the click listener comes from the caller and is passed through
     * unchanged; rows use bindCompactCard on the compact layout.
     */
    public static synchronized RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> createAdapter(Context context, List<Card> list, AdapterUtils.OnItemClickListener listener) {
        return AdapterUtils.createAdapterWithClick(context, list, R.layout.dir_compact_card,
                (index, holder, t) -> bindCompactCard(index, holder, t), listener);
    }

    /**
     * Featured row of CardData items; a click launches VodActivity with the item's own type, the
     * source label "home" and the item name as the last argument.
     */
    public static synchronized RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> createFeaturedAdapter(Context context, List<TabDetailData.HomeDetail.HorizontalData.CardData> list) {
        return AdapterUtils.createAdapterWithClick(context, list, R.layout.dir_featured_card,
                (index, holder, t) -> bindFeatured(index, holder, t),
                new AdapterUtils.OnItemClickListener<TabDetailData.HomeDetail.HorizontalData.CardData>() {
                    @Override
                    public void onItemClick(int position, TabDetailData.HomeDetail.HorizontalData.CardData t) {
                        FavoriteVideoData videoData = new FavoriteVideoData();
                        int type = t.getType();
                        // The id is set only when contentId is non-empty, yet launch below still
                        // receives contentId as given.
                        if (!TextUtils.isEmpty(t.getContentId())) {
                            videoData.setId(t.getContentId());
                        }
                        // Image choice prefers phonePostUrl, then postUrl, else empty: phone
                        // "a.jpg" with post "b.jpg" gives "a.jpg"; an empty phone URL with post
                        // "b.jpg" gives "b.jpg"; both empty gives "", which is still set on the
                        // data.
                        String url = "";
                        if (!TextUtils.isEmpty(t.getPhonePostUrl())) {
                            url = t.getPhonePostUrl();
                        } else if (!TextUtils.isEmpty(t.getPostUrl())) {
                            url = t.getPostUrl();
                        }
                        videoData.setImg(url);
                        if (!TextUtils.isEmpty(t.getName())) {
                            videoData.setName(t.getName());
                        }
                        videoData.setType(type);
                        VodActivity.launch(context, t.getContentId(), videoData, "home", t.getName());
                    }
                });
    }

    /**
     * Same click flow as the featured adapter, differing only in layout and binder (bindCompact).
     */
    public static synchronized RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> createCompactAdapter(Context context, List<TabDetailData.HomeDetail.HorizontalData.CardData> list) {
        return AdapterUtils.createAdapterWithClick(context, list, R.layout.dir_compact_card,
                (index, holder, t) -> bindCompact(index, holder, t),
                new AdapterUtils.OnItemClickListener<TabDetailData.HomeDetail.HorizontalData.CardData>() {
                    @Override
                    public void onItemClick(int position, TabDetailData.HomeDetail.HorizontalData.CardData t) {
                        FavoriteVideoData videoData = new FavoriteVideoData();
                        int type = t.getType();
                        if (!TextUtils.isEmpty(t.getContentId())) {
                            videoData.setId(t.getContentId());
                        }
                        String url = "";
                        if (!TextUtils.isEmpty(t.getPhonePostUrl())) {
                            url = t.getPhonePostUrl();
                        } else if (!TextUtils.isEmpty(t.getPostUrl())) {
                            url = t.getPostUrl();
                        }
                        videoData.setImg(url);
                        if (!TextUtils.isEmpty(t.getName())) {
                            videoData.setName(t.getName());
                        }
                        videoData.setType(type);
                        VodActivity.launch(context, t.getContentId(), videoData, "home", t.getName());
                    }
                });
    }

    /**
     * Binds a featured CardData: the poster is chosen with the same phone-first rule as the click
     * handler, the name is always set, and the description is shown only when non-empty.
     */
    private static void bindFeatured(int index, AdapterUtils.RecyclerViewHolder holder, TabDetailData.HomeDetail.HorizontalData.CardData t) {
        final ImageView imgV = holder.findView(R.id.iv_card_img);
        final TextView nameV = holder.findView(R.id.tv_name);
        final TextView descV = holder.findView(R.id.tv_desc);
        String url = "";
        if (!TextUtils.isEmpty(t.getPhonePostUrl())) {
            url = t.getPhonePostUrl();
        } else if (!TextUtils.isEmpty(t.getPostUrl())) {
            url = t.getPostUrl();
        }
        ImageLoadHelper.loadImage(imgV, url, false);
        nameV.setText(t.getName());
        // Both branches set visibility because a recycled holder may carry the GONE or VISIBLE
        // state from a previous item.
        if (!TextUtils.isEmpty(t.getDesc())) {
            descV.setText(t.getDesc());
            descV.setVisibility(VISIBLE);
        } else {
            descV.setVisibility(GONE);
        }
    }

    /**
     * A null item leaves the holder untouched, so a recycled view keeps its previous content.
     */
    private static void bindProgressCard(int index, AdapterUtils.RecyclerViewHolder holder, Card t) {
        if (null == t) return;
        final ImageView imgV = holder.findView(R.id.iv_poster);
        ImageLoadHelper.loadImageWidth(imgV, t.getImg(), DensityUtil.dp2px(8), true);
        final ProgressBar progressBar = holder.findView(R.id.pb_time);
        // The bar is fixed to a 0–100 scale, so getPlayPercentage is read as a percentage: 35
        // fills 35% of the bar.
        progressBar.setMax(100);
        progressBar.setProgress(t.getPlayPercentage());

        final TextView nameV = holder.findView(R.id.tv_state);
        nameV.setText(t.getName());
    }

    private static void bindCard(int index, AdapterUtils.RecyclerViewHolder holder, Card t) {
        if (null == t) return;
        final ImageView imgV = holder.findView(R.id.iv_poster);
        final ImageView markV = holder.findView(R.id.iv_card_tag);
        ImageLoadHelper.loadImageWidth(imgV, t.getImg(), DensityUtil.dp2px(8), true);
        final TextView actorV = holder.findView(R.id.tv_actor);
        final TextView remarkV = holder.findView(R.id.tv_state);
        final TextView nameV = holder.findView(R.id.tv_name);
        // score
        if (t.getScore() <= 0) {
            actorV.setVisibility(GONE);
        } else {
            actorV.setVisibility(VISIBLE);
            actorV.setText("" + t.getScore());
        }
        remarkV.setText(t.getCountStr());

        // The name view collapses for an empty name and shows the name otherwise.
        if (t.getName().isEmpty()) {
            nameV.setVisibility(GONE);
        } else {
            nameV.setVisibility(VISIBLE);
            nameV.setText(t.getName());
        }
        final ImageView vipV = holder.findView(R.id.iv_vip);
        // Only state 2 shows the iv_vip badge; every other state hides it.
        if (t.getState() == 2) {
            vipV.setVisibility(VISIBLE);
        } else {
            vipV.setVisibility(GONE);
        }
    }

    /**
     * Compact CardData binding leaves only the image visible: the name text is set, but both text
     * views are hidden.
     */
    private static void bindCompact(int index, AdapterUtils.RecyclerViewHolder holder, TabDetailData.HomeDetail.HorizontalData.CardData t) {
        final ImageView imgV = holder.findView(R.id.iv_image1);
        final TextView nameV = holder.findView(R.id.tv_name1);
        final TextView descV = holder.findView(R.id.tv_subname1);
        String url = "";
        if (!TextUtils.isEmpty(t.getPhonePostUrl())) {
            url = t.getPhonePostUrl();
        } else if (!TextUtils.isEmpty(t.getPostUrl())) {
            url = t.getPostUrl();
        }
        // The literal 8 is passed directly here, while the poster binders convert 8 dp with
        // DensityUtil.dp2px.
        ImageLoadHelper.loadImageWidth(imgV, url, 8, true);
        nameV.setText(t.getName());
        nameV.setVisibility(GONE);
        descV.setVisibility(GONE);
    }

    /**
     * Group card binding sets only the poster image and the name.
     */
    private static void bindTitleCard(int index, AdapterUtils.RecyclerViewHolder holder, Card t) {
        if (null == t) return;
        final ImageView imgV = holder.findView(R.id.iv_poster);
        final TextView nameV = holder.findView(R.id.tv_name);
        ImageLoadHelper.loadImageWidth(imgV, t.getImg(), DensityUtil.dp2px(8), true);
        nameV.setText(t.getName());
    }

    /**
     * Like bindCard, but the name is set unconditionally, with no visibility change for an empty
     * name.
     */
    private static void bindPoster(int index, AdapterUtils.RecyclerViewHolder holder, Card t) {
        if (null == t) return;
        final ImageView imgV = holder.findView(R.id.iv_poster);
        ImageLoadHelper.loadImageWidth(imgV, t.getImg(), DensityUtil.dp2px(8), true);
        final TextView actorV = holder.findView(R.id.tv_actor);
        final TextView remarkV = holder.findView(R.id.tv_state);
        final TextView nameV = holder.findView(R.id.tv_name);
        if (t.getScore() <= 0) {
            actorV.setVisibility(GONE);
        } else {
            actorV.setVisibility(VISIBLE);
            actorV.setText("" + t.getScore());
        }
        remarkV.setText(t.getCountStr());
        nameV.setText(t.getName());
        final ImageView vipV = holder.findView(R.id.iv_vip);
        if (t.getState() == 2) {
            vipV.setVisibility(VISIBLE);
        } else {
            vipV.setVisibility(GONE);
        }
    }

    /**
     * Has no null check, unlike the other Card binders, so a list given to createAdapter needs no
     * null entries for binding to succeed.
     */
    private static void bindCompactCard(int index, AdapterUtils.RecyclerViewHolder holder, Card t) {
        final ImageView imgV = holder.findView(R.id.iv_image1);
        final TextView nameV = holder.findView(R.id.tv_name1);
        final TextView descV = holder.findView(R.id.tv_subname1);
        // An empty image URL skips the load and clears the drawable a recycled view may hold.
        if (!TextUtils.isEmpty(t.getImg())) {
            ImageLoadHelper.loadImageWidth(imgV, t.getImg(), 8, false);
        } else {
            imgV.setImageDrawable(null);
        }
        // As in bindCompact, the name is set but hidden, leaving only the image visible.
        nameV.setText(t.getName());
        nameV.setVisibility(GONE);
        descV.setVisibility(GONE);
    }
}
