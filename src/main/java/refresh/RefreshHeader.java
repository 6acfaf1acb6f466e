/*
 * Builds the SpringView header in code and updates it from the drag callbacks. onPreDrag and
 * onFinishAnim reset it to the idle hint with the circle hidden, and onLimitDes picks the idle or
 * release hint by its flag. onStartAnim shows the circle with the refreshing hint. getView creates
 * the circle and text that every callback changes, so a callback run before it would throw
 * NullPointerException.
 */
package refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseHeader;

/**
 * The app's SpringView pull-to-refresh header: a line of text telling whether a release will
 * refresh, and a spinning circle while the refresh runs.
 */
public class RefreshHeader extends BaseHeader {
    private final Context context;
    private ProgressBar progressBar;
    private TextView hintText;

    /**
     * The context builds the views and gives the display density; getView ignores the inflater and
     * parent it is passed.
     */
    public RefreshHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Sizes are dp times density: at density 2.0 the header is at least 120 px tall and the
        // circle 40 px square, with a 16 px gap before the text.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        root.setMinimumHeight((int) (60 * density));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        int size = (int) (20 * density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = (int) (8 * density);
        root.addView(progressBar, lp);
        hintText = new TextView(context);
        hintText.setTextColor(Color.parseColor("#999999"));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintText.setText("下拉刷新");
        root.addView(hintText);
        return root;
    }

    @Override
    public void onPreDrag(View rootView) {
        progressBar.setVisibility(View.GONE);
        hintText.setText("下拉刷新");
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        hintText.setText(upORdown ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onStartAnim() {
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText("正在刷新...");
    }

    @Override
    public void onFinishAnim() {
        progressBar.setVisibility(View.GONE);
        hintText.setText("下拉刷新");
    }
}
