package com.hv.overseas.hltv.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.Actor;
import com.hv.overseas.hltv.ui.activity.RelatedAlbumActivity;
import com.hv.overseas.hltv.ui.adapter.VodRelatedActorListAdapter;
import com.hv.overseas.hltv.ui.adapter.VodRelatedLabelListAdapter;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.dialog.CommonDialog;
import com.hv.overseas.hltv.widget.dialog.CommonDialogViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VodRelatedDialog extends CommonDialog {
    /**
     * Start as empty lists and are replaced by the lists passed to showDialog before binding runs.
     */
    private List<Actor> actors = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private VodRelatedActorListAdapter actorAdapter;
    private VodRelatedLabelListAdapter labelAdapter;
    private RecyclerView actorRecycler;
    private RecyclerView labelRecycler;
    private RelatedDialogCallback callback;
    private CommonDialog dialog;
    private Context context;

    /**
     * setupLists must run first, because it creates the adapters that receive the data here.
     */
    private void bindViews(CommonDialogViewHolder holder) {
        actorRecycler = holder.findView(R.id.rv_actor_list);
        labelRecycler = holder.findView(R.id.rv_label_list);
        setupLists();
        actorAdapter.setNewData(actors);
        labelAdapter.setNewData(labels);
    }

    private void setupLists() {
        // Actors scroll horizontally in a single row; labels wrap into the four-column grid set
        // below.
        actorRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        actorAdapter = new VodRelatedActorListAdapter();
        actorRecycler.setAdapter(actorAdapter);
        actorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Actor actor = (Actor) adapter.getItem(position);
                // Only the actor's name is passed on, with type "actor".
                openRelatedAlbum(actor.getName(), "actor");
            }
        });
        labelRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        labelAdapter = new VodRelatedLabelListAdapter();
        labelRecycler.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Label items are plain strings, so the label text itself becomes the album key,
                // with type "label".
                String typeId = (String) adapter.getItem(position);
                openRelatedAlbum(typeId, "label");
            }
        });
    }

    /** The films of an actor or a label: the name is both the album's id and its title. */
    private void openRelatedAlbum(String name, String type) {
        Bundle params = new Bundle();
        params.putString("KEY_ID", name);
        params.putString("KEY_TITLE", name);
        params.putString("KEY_TYPE", type);
        // Uses the context stored by showDialog, so a tap opens the activity from the screen that
        // showed the sheet.
        ActivityNavigator.startActivityWithParams(context, RelatedAlbumActivity.class, params);
    }

    private void onCloseClick(View view, CommonDialog loader) {
        dialog.dismiss();
    }

    /**
     * context must be a FragmentActivity, because the builder call casts it. The lists are stored
     * before the builder runs, so the bind callback reads the new data.
     */
    public void showDialog(Context context, int height, List<Actor> actors, List<String> labels, RelatedDialogCallback callback) {
        this.context = context;
        this.actors = actors;
        this.labels = labels;
        this.callback = callback;
        dialog = new CommonDialog.Builder((FragmentActivity) context).setTag("UserVipHintDueTimerDialog")
                .setLayoutResId(R.layout.dialog_vod_related)
                .setShowGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setCancelableOutside(true)
                .setDimAmount(0.4f)
                .setAnim(R.style.anim_bottom_dialog_fragment)
                .setDialogWidth(DensityUtil.getScreenWidth())
                .setDialogHeight(height)
                .setOnViewHolderBindListener(this::bindViews)
                .addOnClick(R.id.dialog_close)
                .setOnClickListener(this::onCloseClick)
                .create();
        dialog.show();
    }

    public interface RelatedDialogCallback {
    }
}
