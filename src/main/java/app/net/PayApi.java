/*
 * Declares payment and registration endpoints as Retrofit coroutine calls. Each method ends with a
 * Continuation parameter and returns Object, which is the form a Kotlin suspend function takes
 * when seen from Java. Every reply is wrapped in ApiCodeResponse. The order and result calls take
 * a RequestBody built by the caller, while the product list and the operate config need no input.
 */
package app.net;

import com.hv.overseas.hltv.model.bean.AppPlayVipData;
import com.hv.overseas.hltv.model.bean.GoodsBean;
import com.hv.overseas.hltv.model.bean.ImageConfigResult;
import com.hv.overseas.hltv.model.bean.LoginData;
import com.hv.overseas.hltv.model.bean.OrderInfo;
import com.hv.overseas.hltv.model.bean.PayResult;
import com.hv.overseas.hltv.net.kt.ApiCodeResponse;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface PayApi {

    @GET("/api/v1/pay/product")
    Object getPayProducts(Continuation<? super ApiCodeResponse<GoodsBean>> continuation);

    @POST("/api/v1/pay/create")
    Object createPayOrder(@Body RequestBody requestBody, Continuation<? super ApiCodeResponse<AppPlayVipData>> continuation);

    @POST("/api/v1/pay/qrcode")
    Object createQrCodeOrder(@Body RequestBody requestBody, Continuation<? super ApiCodeResponse<OrderInfo>> continuation);

    @POST("/api/v1/pay/result")
    Object getPayResult(@Body RequestBody requestBody, Continuation<? super ApiCodeResponse<PayResult>> continuation);

    @POST("/api/v1/pay/cools/create")
    Object createCoolsOrder(@Body RequestBody requestBody, Continuation<? super ApiCodeResponse<OrderInfo>> continuation);

    @POST("/api/v1/pay/paypal/choose")
    Object choosePaypal(@Body RequestBody requestBody, Continuation<? super ApiCodeResponse<OrderInfo>> continuation);

    /**
     * Sits under a v3 config path rather than the pay prefix and returns a list of
     * ImageConfigResult.
     */
    @GET("/v3/api/config/operate")
    Object getOperateConfig(Continuation<? super ApiCodeResponse<List<ImageConfigResult>>> continuation);

    /**
     * Registration takes a header map that is added to this one request, for example the map
     * RequestHeaders.buildHeaders returns.
     */
    @POST("/user/register")
    Object registerUser(@HeaderMap Map<String, String> headers, @Body RequestBody body, Continuation<? super ApiCodeResponse<LoginData>> continuation);
}
