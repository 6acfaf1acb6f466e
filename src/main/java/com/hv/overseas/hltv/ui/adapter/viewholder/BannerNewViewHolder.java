/*
 * Binds a BannerItem to an auto-playing image carousel. The item's BannerInfo list is stored, and
 * name and sub-name lists are built from it in the same order. All three lists go to the Banner
 * widget, whose GlideImageLoader draws each page from its BannerInfo image. A tap turns the page
 * position back into an index into the stored list and opens VodActivity with that entry's jump
 * id.
 */
package com.hv.overseas.hltv.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evroren.banner.Banner;
import com.evroren.banner.loader.ImageLoader;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;
import com.hv.overseas.hltv.model.pagedata.BannerInfo;
import com.hv.overseas.hltv.model.pagedata.BannerItem;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.ui.detail.VodActivity;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoadHelper;

public class BannerNewViewHolder extends BaseHomeCardViewHolder {
    private Banner banner;
    /**
     * Holds the list last bound. onBannerClick indexes into it by page position, so it must stay
     * in step with the images handed to the banner.
     */
    private List<BannerInfo> bannerInfos = new ArrayList<>();
    List<String> names = new ArrayList<>();
    List<String> subNames = new ArrayList<>();

    public BannerNewViewHolder(@NonNull View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner);
    }

    @Override
    public void bindItem(AbsMultiListItem item) {
        if (item instanceof BannerItem) {
            BannerItem bannerItem = (BannerItem) item;
            if (bannerItem == null || bannerItem.getBannerInfoList() == null) {
                return;
            }

            // The field takes the list by reference. setImages below receives the same list, and
            // it is read again on every click.
            this.bannerInfos = bannerItem.getBannerInfoList();
            // Captions are collected afresh on every bind, so they follow the current list.
            names = new ArrayList<>();
            subNames = new ArrayList<>();
            if (names.size() == 0) {
                for (BannerInfo info : bannerInfos) {
                    names.add(info.getName());
                }
            }
            if (subNames.size() == 0) {
                for (BannerInfo info : bannerInfos) {
                    subNames.add(info.getSubName());
                }
            }
            // Images and titles must pair one-to-one. On a mismatch the method returns before the
            // banner is reconfigured, so it keeps its previous setup.
            if (bannerInfos.size() != names.size() ) {
                return;
            }

            banner.setBannerStyle(5);
            banner.setImageLoader(new GlideImageLoader());
            // Each list element becomes the path that GlideImageLoader.displayImage receives,
            // which is why that method casts path to BannerInfo.
            banner.setImages(bannerInfos);
            banner.setBannerTitles(names);
            banner.setMatchTitles(subNames);
            banner.setIndicatorGravity(7);
            banner.setAutoPlay(true);
            banner.setShowIndicator(true);
            banner.setDelayTime(5000);
            banner.start();

            banner.setOnBannerClickListener(position -> {
                onBannerClick(bannerItem, position);
            });
        }
    }

    public static class GlideImageLoader extends ImageLoader {

        /**
         *自定义加载器
         *
         * @param path       数据
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoadHelper.loadImageWidth(imageView , ((BannerInfo)path).getImage(), 30, false);
        }


        @Override
        public ImageView createImageView(Context context, Object path) {
            ImageView imageView = new ImageView(context);
            imageView.setClickable(true);
            return imageView;
        }
    }

    private void onBannerClick(BannerItem bannerItem, int position) {
        // position is used directly as an index into bannerInfos, so it must fall inside the list
        // from the latest bind. A new FavoriteVideoData and the "banner" source label are passed
        // along with the jump id.
        VodActivity.launch(context, bannerInfos.get(position).getJumpId(), new FavoriteVideoData(), "banner", bannerItem.getTabName());
    }
}
