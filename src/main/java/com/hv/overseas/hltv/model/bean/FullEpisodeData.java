/*
 * Pairs a title with a list of VodInfoData.VideoEpisode and exposes both through IVodEpisodeItem.
 * Code holding that interface therefore sees the same values as getTitle and getVideos.
 */
package com.hv.overseas.hltv.model.bean;

import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;

import java.util.List;

public class FullEpisodeData extends AbsMultiListItem implements IVodEpisodeItem{
    private String title;
    private List<VodInfoData.VideoEpisode> videos;

    public String getTitle() {
        return title;
    }

    public List<VodInfoData.VideoEpisode> getVideos() {
        return videos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideos(List<VodInfoData.VideoEpisode> videos) {
        this.videos = videos;
    }


    /**
     * Returns the same list object as getVideos, not a copy.
     */
    @Override
    public List<VodInfoData.VideoEpisode> getAllEpisodes() {
        return videos;
    }

    @Override
    public String getEpisodeName() {
        return title;
    }
}
