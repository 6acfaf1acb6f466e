/*
 * QR login scanner. Once the camera permission is held it decodes continuously. A scan containing
 * "code=" pauses scanning, shows a loading dialog and posts the text after "code=" as JSON
 * {"code": ...} through ApiClient.sendBody. Success toasts and closes the screen; failure toasts
 * any server message and resumes scanning. Scanning pauses in onPause and resumes in onResume, and
 * a denied permission closes the screen.
 */
package com.hv.overseas.hltv.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.api.ApiClient;
import app.api.ResultCallback;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.widget.toast.CommonToast;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ZxingCodeActivity extends BaseNewActivity {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.top_view)
    RelativeLayout topView;

    @BindView(R.id.zxing_barcode_scanner)
    DecoratedBarcodeView zxing_barcode_scanner;

    @BindView(R.id.tv_scan_prompt)
    TextView tv_scan_prompt;
    /**
     * Matched in onRequestPermissionsResult to recognise the camera request.
     */
    private int requestCode = 101;

    // 扫描回调接口，用于处理扫描结果
    private BarcodeCallback scanCallback = new BarcodeCallback() {
        // 扫描结果回调
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Scans without "code=" are ignored while continuous decoding keeps running.
            if (result.getText() != null) {
                String text = result.getText();
                int index = text.indexOf("code=");
                if (index < 0) {
                    return;
                }
                // Paused before the request so continuous decoding does not submit the same code
                // again while it is in flight.
                zxing_barcode_scanner.pause();
                showLoadingDialog("处理结果中...");
                text = result.getText().substring(
                        index + 5,
                        result.getText().length());
                submitScanCode(text);

            }
        }
    };

    private void submitScanCode(String code){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code",code);
            // The body is a JSON object with the single string field code.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            ApiClient.getInstance().sendBody(body, new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    dismissLoading();
                    CommonToast.showToast("扫码成功，正在登录请稍后5-10秒...");
                    finish();
                }

                @Override
                public void onFailure(int resultStatus, String result) {
                    dismissLoading();
                    // An empty failure message produces no toast.
                    if (!result.isEmpty()){
                        CommonToast.showToast(result);
                    }
                    // Scanning resumes so another code can be tried.
                    zxing_barcode_scanner.resume();

                }
            });
        }catch (Exception e){

        }
    }

    @Override
    protected void initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, R.color.top_view_bg);
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
        // Hides the scanner library's built-in status text if the view contains it.
        TextView viewById = zxing_barcode_scanner.findViewById(R.id.zxing_status_view);
        if (viewById != null) {
            viewById.setVisibility(View.GONE);
        }
        // Decoding starts here only if permission is already held; otherwise it starts from
        // onRequestPermissionsResult.
        checkCameraPermission();
    }

    private void checkCameraPermission(){
        // 检查相机权限是否授予
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 请求相机权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    requestCode);
        } else {
            // 如果权限已授予，开始扫码
            zxing_barcode_scanner.decodeContinuous(scanCallback);
        }
    }

    @Override
    protected void initData() {
        back.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxing_code_new;
    }

    // 当活动暂停时调用以暂停扫码过程
    @Override
    protected void onPause() {
        super.onPause();
        zxing_barcode_scanner.pause(); // 暂停扫码视图
    }

    // 权限请求结果回调，用于处理权限请求的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled; an empty grantResults, as after an interrupted
        // request, is treated as a denial.
        if (requestCode == this.requestCode) {
            // 检查权限是否被授予
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 如果权限被授予，开始扫码
                zxing_barcode_scanner.decodeContinuous(scanCallback);
            } else {
                // 如果权限没有被授予，显示提示信息并关闭当前活动
                CommonToast.showToast("权限未授予无法正常使用扫码功能");
                this.finish();
            }
        }
    }

    // 当活动恢复时调用以恢复扫码过程
    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with pause() in onPause so the camera view follows the activity's visibility.
        zxing_barcode_scanner.resume(); // 恢复扫码视图
    }
}
