/*
 * A search bar that inflates an edit field, a trailing icon and a background container, and
 * switches between an input state and a result state. Every constructor goes through init, which
 * inflates the layout, wires the listeners in initView and then applies the default icon, colors
 * and background in initData. A keyboard search action leads to inputToResult, which shows the
 * close icon, makes it clickable and reports onSearch. Tapping that icon runs resultBackInput,
 * which clears the text, restores the stored search icon, reopens the keyboard and reports
 * onClear. The onlyShow and editable flags decide whether touches edit the text or act as a click
 * on the whole view.
 */
package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;

public class SearchInputView extends LinearLayout {
    private EditText mEtInput;
    private ImageView mIvSearch;
    private LinearLayout mLlSearchBg;
    private Context mContext;
    /**
     * Read only by initData to choose icon and colors; false selects the white icon and the grey
     * text and hint colors.
     */
    private boolean lightMode = false;
    private String keyword;
    /**
     * Starts false, so until setEditable(true) or inputToResult runs, touches on the field are
     * consumed and turned into a click on this view.
     */
    private boolean editable = false;
    private int textColor;
    private int textHintColor;
    private int icon_search;
    private int background;
    /**
     * When true, both the field and the icon act as a button that fires this view's own click
     * listener instead of editing.
     */
    private boolean onlyShow = false;
    private SearchInputLinstener searchInputLinstener;

    public SearchInputView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public SearchInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SearchInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        // With attachToRoot true the inflated children become children of this LinearLayout;
        // initView must run before initData because initData uses the views it looks up.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_process_input, this, true);
        initView(view);
        initData();
    }

    private void initData() {
        // The icon is also stored in icon_search so resultBackInput can restore it after the close
        // icon was shown.
        setIcon(lightMode ? R.drawable.ic_search_black : R.drawable.ic_search_white);
        // Runs after initView set a click listener, which had turned clickability on, so the icon
        // starts inert until inputToResult enables it.
        mIvSearch.setClickable(false);
        setTextColor(getResources().getColor(lightMode ? R.color.color_000000 : R.color.color_BDBDBD), getResources().getColor(lightMode ? R.color.color_4F4F4F : R.color.color_828282));
        setBackground(R.drawable.bg_search_input);
    }

    private void initView(View view) {
        mEtInput = view.findViewById(R.id.et_search_input);
        mIvSearch = view.findViewById(R.id.iv_search);
        mLlSearchBg = view.findViewById(R.id.ll_search_bg);
        // Returning false lets the EditText handle the touch normally; otherwise the whole gesture
        // is consumed and only the finger-up is passed to callOnClick.
        mEtInput.setOnTouchListener((v, event) -> {
            if (!onlyShow && editable) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                callOnClick();
            }
            return true;
        });
        mEtInput.setOnKeyListener((v, keyCode, event) -> {
            // Returns false so the Enter key still reaches the field after the keyboard is hidden.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction()
                    == KeyEvent.ACTION_UP) {
                keyBoardHide();
            }
            return false;
        });
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returns true for the search action even without a listener, so that action
                    // is consumed either way.
                    if (searchInputLinstener != null && mEtInput.getText() != null) {
                        keyBoardHide();
                        // Empty text is reported here because inputToResult ignores it; an empty
                        // submit gives onSearch("", true), while "abc" gives one onSearch call
                        // from inputToResult.
                        if (TextUtils.isEmpty(mEtInput.getText())) {
                            searchInputLinstener.onSearch(mEtInput.getText().toString(), true);
                        }
                        inputToResult(mEtInput.getText(), true);
                    }
                    return true;
                }
                return false;
            }
        });
        mIvSearch.setOnClickListener(view1 -> {
            // Outside onlyShow the icon only receives clicks in the result state, so a click there
            // means clear.
            if (onlyShow) {
                callOnClick();
            } else {
                resultBackInput();
            }
        });
    }

    private void resultBackInput() {
        mEtInput.setText(null);
        mIvSearch.setImageResource(icon_search);
        mIvSearch.setClickable(false);
        editable = true;
        keyBoardShow();
        if (searchInputLinstener != null && mEtInput.getText() != null) {
            searchInputLinstener.onClear();
        }
    }

    /**
     * Null or empty text changes nothing; otherwise this fills the field if needed, shows the
     * close icon, hides the keyboard and passes the caller's onSearch flag to the listener.
     */
    public void inputToResult(CharSequence text, boolean onSearch) {
        if (text != null && !TextUtils.isEmpty(text)) {
            // The editor action passes the field's own Editable, which equals itself, so that path
            // does not rewrite the field.
            if (!mEtInput.getText().equals(text))
                mEtInput.setText(text);
            mIvSearch.setImageResource(R.drawable.ic_close);
            mIvSearch.setClickable(true);
            editable = true;
            keyBoardHide();
            if (searchInputLinstener != null && mEtInput.getText() != null) {
                searchInputLinstener.onSearch(mEtInput.getText().toString(), onSearch);
            }
        }
    }

    public void keyBoardHide() {
        InputMethodManager inputMethodManager = (InputMethodManager) TelneRiaApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token selects the window whose keyboard is hidden.
        inputMethodManager.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        mEtInput.clearFocus();
        mEtInput.setCursorVisible(true);
    }

    public void keyBoardShow() {
        InputMethodManager im = (InputMethodManager) TelneRiaApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because the input method manager shows the keyboard only for
        // the focused view.
        mEtInput.requestFocus();
        im.showSoftInput(mEtInput, 0);
        mEtInput.setCursorVisible(true);
    }

    public void setBackground(int res) {
        this.background = res;
        mLlSearchBg.setBackgroundResource(res);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (mEtInput != null) {
            // Only focusability changes here; the touch listener also reads editable and passes
            // touches to the field only when onlyShow is false.
            mEtInput.setFocusable(editable);
        }
    }

    public void setIcon(int res) {
        this.icon_search = res;
        mIvSearch.setImageResource(res);
    }

    public void setOnlyShow(boolean onlyShow) {
        this.onlyShow = onlyShow;
    }

    public void setSearchInputListener(SearchInputLinstener listener) {
        this.searchInputLinstener = listener;
    }

    /**
     * Puts the cursor at the end; unlike inputToResult it neither changes the icon nor notifies
     * the listener.
     */
    public void setText(String keyword) {
        this.keyword = keyword;
        mEtInput.setText(keyword);
        mEtInput.setSelection(mEtInput.length());
    }

    public void setTextColor(int textColor,int textHintColor){
        this.textColor = textColor;
        this.textHintColor = textHintColor;
        mEtInput.setTextColor(this.textColor);
        mEtInput.setHintTextColor(this.textHintColor);
    }

    /**
     * onSearch gets the text and the caller's flag, which the editor action always sets to true;
     * onClear follows a clear from the icon.
     */
    public interface SearchInputLinstener {
        void onSearch(String key, boolean onSearch);

        void onClear();
    }
}
