/*
 * Clickable, vertically centred image holder. It inflates a layout into itself, loads an image URL
 * into its icon through ImageLoadHelper, and reports taps anywhere on the view to an optional
 * OnPicClickListener.
 */
package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.hv.overseas.hltv.R;

import imageloader.ImageLoadHelper;

public class HideView extends LinearLayout {

    ImageView iv_icon;

    private String icon;
    private OnPicClickListener listener;

    public HideView(Context context) {
        super(context);
        init(context);
    }

    public HideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hide_view, this, true);
        iv_icon = view.findViewById(R.id.iv_icon);
        setClickable(true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // Runs while icon is still unset during construction; the image a caller wants comes from
        // a later setImage call.
        setImage(icon);
        // With attachToRoot true, inflate returns this view itself, so this listener covers the
        // whole HideView.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setOnPicClickListener can be called after
                // construction; without one, taps do nothing.
                if(listener != null) {
                    listener.onImgClick();
                }
            }
        });
    }

    public void setImage(String imageUrl) {
        // The URL is stored first, and loading only happens once iv_icon has been looked up.
        this.icon = imageUrl;
        if (iv_icon != null) {
            ImageLoadHelper.loadImage(iv_icon, imageUrl, true);
        }
    }

    public void setOnPicClickListener(OnPicClickListener listener) {
        this.listener = listener;
    }

    public interface OnPicClickListener {
        void onImgClick();
    }

}
