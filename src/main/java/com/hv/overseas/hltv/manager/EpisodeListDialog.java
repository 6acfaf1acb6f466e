/*
 * Holds an episode list plus sort direction and paging state (hasMore, index 0, size 0), with
 * nothing beyond CommonDialog.
 */
package com.hv.overseas.hltv.manager;

import com.hv.overseas.hltv.model.bean.CommonEpisodeBean;
import com.hv.overseas.hltv.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class EpisodeListDialog extends CommonDialog {

    private List<CommonEpisodeBean.CommonEpisodeInfo> episodes = new ArrayList<>();
    private boolean sortReversed = false;
    private boolean hasMore = false;
    private int pageIndex = 0;
    private int pageSize = 0;

}
