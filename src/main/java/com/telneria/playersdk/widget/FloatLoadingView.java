/*
 * Inflates the floating loading layout into itself and keeps references to its text, logo and
 * network-speed tip views; nothing in this class changes them, so what they show comes from the
 * layout.
 */
package com.telneria.playersdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telneria.playersdk.R;

public class FloatLoadingView extends FrameLayout {

    private TextView loadingText;
    private ImageView loadingLogo;
    private TextView netSpeedTips;

    public FloatLoadingView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FloatLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor, so the children exist as soon as the view is built, including
     * when it is inflated from XML.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.vbplayer_float_loading_view, this, true);
        loadingText = findViewById(R.id.tvLoadingText);
        loadingLogo = findViewById(R.id.ivLoadingLogo);
        netSpeedTips = findViewById(R.id.tv_net_speed_tips);
    }

    public FloatLoadingView getView() {
        return this;
    }
}
