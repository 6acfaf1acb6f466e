/*
 * Lets episode lists be read through one type: all episodes plus a name.
 */
package com.hv.overseas.hltv.model.bean;

import java.util.List;

public interface IVodEpisodeItem {

    List<VodInfoData.VideoEpisode> getAllEpisodes();
    String getEpisodeName();
}
