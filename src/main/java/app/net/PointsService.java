/*
 * Declares the points, daily-task, exchange and channel-detail endpoints as Retrofit calls in
 * Kotlin suspend form. Each method takes a Continuation as its last parameter and returns Object,
 * so Retrofit runs the request and resumes the coroutine with the ApiCodeResponse. Paths begin
 * with a slash, so Retrofit resolves them from the root of the base URL's host and drops any path
 * part of the base URL.
 */
package app.net;

import com.hv.overseas.hltv.model.bean.JfDetailBean;
import com.hv.overseas.hltv.model.bean.JfExchangeDetail;
import com.hv.overseas.hltv.model.bean.JfNumBean;
import com.hv.overseas.hltv.model.bean.JfTaskDetail;
import com.hv.overseas.hltv.model.bean.LiveWebMappingBean;
import com.hv.overseas.hltv.net.kt.ApiCodeResponse;

import java.util.List;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Instances come from Retrofit.create, as in RetrofitManager.create2, so every call goes through
 * the shared client's interceptor chain. pageSize and pageNo reach the server as plain query
 * parameters.
 */
public interface PointsService {

    /** 我的-积分总数 */
    @GET("/user/mine_points")
    Object getMinePoints(Continuation<? super ApiCodeResponse<JfNumBean>> $completion);

    /** 积分上报 */
    @POST("/user/points/report")
    Object reportPoints(
            @Body RequestBody body,
            Continuation<? super ApiCodeResponse<Object>> $completion
    );

    /** 每日任务 */
    @GET("/user/points/day")
    Object getDailyTasks(
            Continuation<? super ApiCodeResponse<List<JfTaskDetail>>> $completion
    );

    /** 积分兑换 */
    @POST("/user/points/exchange")
    Object exchangePoints(
            @Body RequestBody body,
            Continuation<? super ApiCodeResponse<Object>> $completion
    );

    /** 频道 */
    @GET("/web/v1/zhibo/channels_detail")
    Object getChannelDetail(
            @Query("id") String channelId,
            Continuation<? super ApiCodeResponse<LiveWebMappingBean>> $completion
    );

    /** 积分明细 */
    @GET("/user/points/detail_list")
    Object getPointsDetails(
            @Query("pageSize") int pageSize,
            @Query("pageNo") int pageNo,
            Continuation<? super ApiCodeResponse<List<JfDetailBean>>> $completion
    );

    /** 积分兑换记录 */
    @GET("/user/points_exchange/list")
    Object getExchangeList(
            Continuation<? super ApiCodeResponse<List<JfExchangeDetail>>> $completion
    );
}
