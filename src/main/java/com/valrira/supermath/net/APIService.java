/*
 * Declares the app's HTTP API as a Retrofit interface. Each abstract method stands for one
 * request, and its annotations give the verb, the path and how each argument travels: as a query
 * parameter, a form field, a path segment, a multipart part or a whole URL. Retrofit builds the
 * implementation, and each method returns a Call that the caller must execute or enqueue before
 * anything is sent. Every response type is BaseResponse, either bare or wrapping a bean, list or
 * map. Many paths appear on several methods that differ only in their parameters or in the type
 * the body is converted into.
 */
package com.valrira.supermath.net;

import com.valrira.supermath.activity.ExchangeHistoryActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.AddressBean;
import com.valrira.supermath.bean.AddressForEditBean;
import com.valrira.supermath.bean.AddressForGiftBean;
import com.valrira.supermath.bean.AdsData;
import com.valrira.supermath.bean.AliPayBean;
import com.valrira.supermath.bean.AliPayInfoBean;
import com.valrira.supermath.bean.AppShareBean;
import com.valrira.supermath.bean.AreaBean;
import com.valrira.supermath.bean.ChapterData;
import com.valrira.supermath.bean.ChapterNameBean;
import com.valrira.supermath.bean.CheckVersionData;
import com.valrira.supermath.bean.CityBean;
import com.valrira.supermath.bean.CreditsGiftBean;
import com.valrira.supermath.bean.CsrfTokenBean;
import com.valrira.supermath.bean.DiscussReplyBean;
import com.valrira.supermath.bean.ExcersizeResultBean;
import com.valrira.supermath.bean.ExchangeDetailBean;
import com.valrira.supermath.bean.ExerciseBean;
import com.valrira.supermath.bean.ExerciseOnceDayBean;
import com.valrira.supermath.bean.ExerciseOnceDayData;
import com.valrira.supermath.bean.FeedbackBean;
import com.valrira.supermath.bean.FindMoreAppBean;
import com.valrira.supermath.bean.GoodsDetailDean;
import com.valrira.supermath.bean.HostDataBean;
import com.valrira.supermath.bean.HostPackageDetailBean;
import com.valrira.supermath.bean.HotSearchBean;
import com.valrira.supermath.bean.ImageUploadData;
import com.valrira.supermath.bean.KeywordSearchBean;
import com.valrira.supermath.bean.LastVideoSeeData;
import com.valrira.supermath.bean.LoginResponseBean;
import com.valrira.supermath.bean.LoginResponseData;
import com.valrira.supermath.bean.LookQuestionBean;
import com.valrira.supermath.bean.LotteryListBean;
import com.valrira.supermath.bean.LotteryResultBean;
import com.valrira.supermath.bean.MessageBean;
import com.valrira.supermath.bean.MobileHomeBean;
import com.valrira.supermath.bean.ModuleDoQuestionBean;
import com.valrira.supermath.bean.ModuleQuestionInfoBean;
import com.valrira.supermath.bean.MyChapterBean;
import com.valrira.supermath.bean.MyQuestionSubjectData;
import com.valrira.supermath.bean.MyTaskBean;
import com.valrira.supermath.bean.NewsDataBean;
import com.valrira.supermath.bean.OndemadVideoBean;
import com.valrira.supermath.bean.OnlineExcerciseData;
import com.valrira.supermath.bean.OrderBean;
import com.valrira.supermath.bean.OrderInfoBean;
import com.valrira.supermath.bean.PackageDetailBean;
import com.valrira.supermath.bean.PersonalBean;
import com.valrira.supermath.bean.PersonalDetailBean;
import com.valrira.supermath.bean.ProviceBean;
import com.valrira.supermath.bean.QuestionBean;
import com.valrira.supermath.bean.QuestionHistoryCountBean;
import com.valrira.supermath.bean.RecharHistoryBean;
import com.valrira.supermath.bean.RechargeBean;
import com.valrira.supermath.bean.RechargeOrderData;
import com.valrira.supermath.bean.RecommendVideoBean;
import com.valrira.supermath.bean.RefundDetailBean;
import com.valrira.supermath.bean.RegisterBean;
import com.valrira.supermath.bean.SchoolBean;
import com.valrira.supermath.bean.ShopCarAddData;
import com.valrira.supermath.bean.ShoppingCartBean;
import com.valrira.supermath.bean.SingleTaskMessage;
import com.valrira.supermath.bean.SubjectData;
import com.valrira.supermath.bean.SubmitAnswerData;
import com.valrira.supermath.bean.SubmitOrderBean;
import com.valrira.supermath.bean.SuperRemindBean;
import com.valrira.supermath.bean.VerifyToken;
import com.valrira.supermath.bean.VideoCommentBeanNew;
import com.valrira.supermath.bean.VideoDetailBean;
import com.valrira.supermath.bean.VideoHistoryData;
import com.valrira.supermath.bean.VideoInfoBean;
import com.valrira.supermath.bean.VideoIsOrderBean;
import com.valrira.supermath.bean.VideoLearnInfoBean;
import com.valrira.supermath.bean.VideoRankBean;
import com.valrira.supermath.bean.VideoWatchTimeBean;
import com.valrira.supermath.bean.WXPayBean;
import com.valrira.supermath.bean.WxPayInfoBean;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The methods hold no state. None of the paths starts with a slash, so Retrofit resolves them
 * against the base URL the Retrofit instance is built with, and that base URL must end in a slash.
 * A returned Call can be executed only once; clone() gives a fresh one for a retry. Overloads
 * share a name, so Java picks between them by the number and types of the arguments at each call
 * site, and the pick can change the endpoint. For example, getPackageDetailInfo with a String id
 * requests package/new_detail, while the int overloads request mobile/home.
 */
public interface APIService {

    /**
     * Interface fields are implicitly public, static and final, so this is a compile-time constant
     * open to any class that sees the interface. The value ends in a slash, which Retrofit
     * requires when a string is passed as a base URL. Without it, the relative paths below would
     * not be appended.
     */
    String MAIN_ADDRESS        = "https://api.service.example/";
    /**
     * Holds the same string as MAIN_ADDRESS, so choosing one constant over the other sends
     * requests to the same host. Nothing in this interface selects between the two.
     */
    String MAIN_ADDRESS_DEBUG  = "https://api.service.example/";   //调试

    //学习中心资讯
    @GET("mobile/home/studyCenter")
    Call<BaseResponse<NewsDataBean>> getNewsData(
            @Query("user_device") int user_device,
            @Query("page_size") int page_size,
            @Query("page_num") int page_num
    );


    //注册与登录部分
    @FormUrlEncoded
    @POST("auth/sms_code/forgot")
    Call<BaseResponse> postSMSCodeFindPSW(
            @Field("phone") String phone
    );

    //忘记密码验证码
    @FormUrlEncoded
    @POST("verify/forgetCode")
    Call<BaseResponse> postForgetCode(@Field("phone") String phone);

    /**
     * Posts four form fields under auth/user_bind. The ThirdPart prefix exists only on the Java
     * parameter names; the body uses the plain keys from, access_token, openid and driver, the
     * same third-party keys that postUserNameLogin carries. Retrofit skips a field whose value is
     * null, so a null argument leaves its key out of the body entirely.
     */
    @FormUrlEncoded
    @POST("auth/user_bind")
    Call<BaseResponse> postUserBind(@Field("from") String ThirdPartFrom,
                                    @Field("access_token") String ThirdPartAccess_token,
                                    @Field("openid") String ThirdPartOpenid,
                                    @Field("driver") String ThirdPartDriver);

    /**
     * Shares auth/login with postUserNameLogin. The two requests differ only in which form fields
     * they send: this one sends a token in place of username and password, with no third-party
     * keys. Both read the reply as LoginResponseBean, so their callers handle the same response
     * shape.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<BaseResponse<LoginResponseBean>> postWithTokenLogin(
            @Field("from") String from,
            @Field("type") String type,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("auth/login")
    Call<BaseResponse<LoginResponseBean>> postUserNameLogin(
            @Field("from") String from,
            @Field("type") String type,
            @Field("username") String username,
            @Field("password") String password,
            @Field("access_token") String ThirdPartAccess_token,
            @Field("openid") String ThirdPartOpenid,
            @Field("driver") String ThirdPartDriver
    );

    /**
     * Posts only a phone number to auth/sms_code/change_new. The return type is bare BaseResponse,
     * so no typed data is read from the reply beyond the wrapper itself.
     */
    @FormUrlEncoded
    @POST("auth/sms_code/change_new")
    Call<BaseResponse> postSMS(@Field("phone") String phone);

    /**
     * This is the five-parameter overload of postReg. It posts to verify/sms and reads the reply
     * as LoginResponseBean, so the answer to this phone-and-code post is parsed as login data. The
     * eleven-parameter overload posts to auth/reg and returns RegisterBean instead. user_device is
     * an int, so it is always present and is written into the form as decimal text.
     */
    @FormUrlEncoded
    @POST("verify/sms")
    Call<BaseResponse<LoginResponseBean>> postReg(@Field("phone") String phone,
                                                  @Field("code") String code,
                                                  @Field("user_from") String user_from,
                                                  @Field("channel_name") String channel_name,
                                                  @Field("user_device") int user_device);

    /**
     * Posts only a phone number, as postForgetCode (verify/forgetCode) and postSMSCodeFindPSW
     * (auth/sms_code/forgot) also do. Because all three take the same single field, the path alone
     * decides which endpoint is reached. A caller must therefore pick the method whose path
     * matches its flow; the arguments give no protection against picking the wrong one.
     */
    @FormUrlEncoded
    @POST("verify/code")
    Call<BaseResponse> postSMSCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST
    Call<BaseResponse> postAddress(@Url String url,
                                   @Field("province_id") String province_id,
                                   @Field("city_id") String city_id,
                                   @Field("area_id") String area_id,
                                   @Field("address") String address,
                                   @Field("realname") String realname,
                                   @Field("mobile") String mobile,
                                   @Field("default") String dafault);

    /**
     * Has no parameters, so the request is the path profile/bind_phone alone. The result is the
     * bare BaseResponse, with no typed payload for the caller to read.
     */
    @GET("profile/bind_phone")
    Call<BaseResponse> bingPhone();

    /**
     * Retrofit URL-encodes the id and substitutes it into the {id} segment; the token travels as a
     * query parameter. Example: id 12 with token t requests
     * mobile/credits/edit_address/12?token=t. A null id makes Retrofit throw while building the
     * request, because path values must not be null.
     */
    @GET("mobile/credits/edit_address/{id}")
    Call<BaseResponse<AddressForEditBean>> getAddressData(@Path("id") String id
            , @Query("token") String token);


    /**
     * Uses the same path as getAddressList but sends no token and parses each element as
     * AddressForGiftBean. getAddressList adds ?token= and parses AddressBean. Choosing between the
     * two methods decides both the query string and the element type.
     */
    @GET("mobile/credits/address")
    Call<BaseResponse<List<AddressForGiftBean>>> getGiftAddressForCredits();

    /**
     * Posts phone, code and the new password twice under verify/changePassword. postChangePassWord
     * sends the same four keys to auth/change_pass, so the two methods differ only by path.
     * newpass2 is sent exactly as given, and nothing in this interface compares it with newpass.
     */
    @FormUrlEncoded
    @POST("verify/changePassword")
    Call<BaseResponse> postVerifyChangePassword(@Field("phone") String phone,
                                                @Field("code") String code,
                                                @Field("newpass") String newpass,
                                                @Field("newpass2") String newpass2);

    //兑换礼物部分

    @GET("mobile/credits/remove_favorite/{pid}")
    Call<BaseResponse> removeFavoriteGift(@Path("pid") String pid);

    /**
     * Mirrors removeFavoriteGift. Both are GETs whose only input is the pid path segment, so the
     * path alone decides whether a gift is added or removed. Neither method passes a token
     * explicitly.
     */
    @GET("mobile/credits/add_favorite/{pid}")
    Call<BaseResponse> addFavoriteGift(@Path("pid") String pid);

    /**
     * Requests mobile/credits/order_detail/{id} and reads the reply as ExchangeDetailBean. Like
     * getAddressData, it sends the token as a query parameter next to the path id.
     */
    @GET("mobile/credits/order_detail/{id}")
    Call<BaseResponse<ExchangeDetailBean>> getExpressData(@Path("id") String id
            , @Query("token") String token);

    /**
     * Sends the token as a query parameter. Example: token t gives mobile/credits/address?token=t.
     * A null token is left out, and the request then matches getGiftAddressForCredits except for
     * the type the list is parsed into.
     */
    @GET("mobile/credits/address")
    Call<BaseResponse<List<AddressBean>>> getAddressList(@Query("token") String token);

    //礼物详情
    @GET("mobile/credits/detail")
    Call<BaseResponse<GoodsDetailDean>> getGoodsData(@Query("id") String id,
                                                     @Query("token") String token);

    /**
     * Each map entry becomes one query parameter, with the Integer value written as decimal text,
     * so the caller decides which parameters this request carries. Example: a map holding key page
     * with value 2 yields mobile/credits?page=2. Retrofit throws while building the request if the
     * map holds a null key or a null value.
     */
    @GET("mobile/credits")
    Call<BaseResponse<CreditsGiftBean>> getCreditsStore(@QueryMap Map<String, Integer> map);

    /**
     * Parses the reply into a list of ExchangeHistoryActivity.ExchangeOrder, a type nested in an
     * activity, so changing that nested class changes how this reply is read. Each null among
     * start_time, end_time and state is dropped from the query. Passing nulls for all three
     * therefore sends only the token.
     */
    @GET("mobile/credits/order")
    Call<BaseResponse<List<ExchangeHistoryActivity.ExchangeOrder>>> getCreditsOrder(@Query("token") String token,
                                                                                    @Query("start_time") String start_time,
                                                                                    @Query("end_time") String end_time,
                                                                                    @Query("state") String state);


    //首页
    @GET("mobile/home")
    Call<BaseResponse<MobileHomeBean>> getMobileHome(
            @Query("user_device") String user_device
    );

    //首页+index
    @GET("mobile/home")
    Call<BaseResponse<MobileHomeBean>> getMobileHomeWithIndex(
            @Query("user_device") String user_device,
            @Query("index") String index
    );

    //首页+index+token
    @GET("mobile/home")
    Call<BaseResponse<MobileHomeBean>> getMobileHomeWithIndexAndToken(
            @Query("user_device") String user_device,
            @Query("index") String index,
            @Query("token") String token,
            @Query("csrf_token") String csrf_token
    );

    //首页+token
    @GET("mobile/home")
    Call<BaseResponse<MobileHomeBean>> getMobileHomeAndToken(
            @Query("user_device") String user_device,
            @Query("token") String token,
            @Query("csrf_token") String csrf_token
    );

    //课程包详情
    @GET("package/new_detail")
    Call<BaseResponse<PackageDetailBean>> getPackageDetailInfo(
            @Query("id") String id
    );

    //找更多，应用列表
    @GET("mobile/rebate/getAppList")
    Call<BaseResponse<FindMoreAppBean>> getFindMoreAppData(
            @Query("user_device") String user_device
    );

    //每日一练
    @GET("mobile/home/exercise")
    Call<BaseResponse<ExerciseOnceDayBean>> getExercisesOnceDay(
    );

    //每日一练题目
    @GET("questions/exercises")
    Call<BaseResponse<ExerciseOnceDayData>> getExercisesOnceDayData();

    //提交每日一练
    @GET("questions/do_exercises")
    Call<BaseResponse> getCommitExerciseOnceDay(@Query("credits") int credits);

    //首页课程包详情
    @GET("mobile/home")
    Call<BaseResponse<HostPackageDetailBean>> getPackageDetailInfo(
            @Query("user_device") int user_device
    );

    //首页模块详情
    @GET("mobile/home")
    Call<BaseResponse<HostDataBean>> getHostDataInfo(
            @Query("user_device") int user_device,
            @Query("index") int index
    );

    //首页模块详情
    @GET("mobile/home")
    Call<BaseResponse<HostPackageDetailBean>> getPackageDetailInfo(
            @Query("user_device") int user_device,
            @Query("index") int index
    );


    //章节内容
    @GET("chapter/index")
    Call<BaseResponse<ChapterData>> getChapterData(@Query("subject") int subject,
                                                   @Query("version") int version,
                                                   @Query("grade") int grade,
                                                   @Query("module") int module,
                                                   @Query("school_rank") int school_rank,
                                                   @Query("from") String from);

    //获取点播视频列表
    @GET("video/order")
    Call<BaseResponse<List<OndemadVideoBean>>> getOndemandVideoListData();

    //视频信息
    @GET("video/info")
    Call<BaseResponse<VideoInfoBean>> getVideoInfoData(
            @Query("vid") String vid
    );

    //视频是否已点播
    @GET("video/is_order")
    Call<BaseResponse<VideoIsOrderBean>> getVideoIsOrderData(
            @Query("vid") String vid
    );

    //提醒列表
    @GET("message/get_superman_remind_by_subject")
    Call<BaseResponse<List<SuperRemindBean>>> getSuperRemindListData(
            @Query("sid") int sid,
            @Query("page") int page
    );

    //广告
    @GET("message/get_ads")
    Call<BaseResponse<List<AdsData.DataBean>>> getAdsData();

    //视频详情
    @GET("chapter/video")
    Call<BaseResponse<VideoDetailBean>> getVideoDeatailData(
            @Query("cid") String cid,
            @Query("vid") String vid
    );

    /**
     * Overload that adds user_device. Both versions request chapter/video with cid and vid and
     * parse VideoDetailBean. Java chooses this one only when a call site passes three String
     * arguments.
     */
    @GET("chapter/video")
    Call<BaseResponse<VideoDetailBean>> getVideoDeatailData(
            @Query("cid") String cid,
            @Query("vid") String vid,
            @Query("user_device") String user_device
    );

    //视频排行榜信息
    @GET("chapter/video_rank")
    Call<BaseResponse<VideoRankBean>> getVideoRankData(
            @Query("video_id") String video_id,
            @Query("page") int page
    );

    //小节名称
    @GET("package/get_chapter_names")
    Call<BaseResponse<List<ChapterNameBean>>> getChapterName(
            @Query("id") String id
    );

    //提交视频精确停留播放时间
    @FormUrlEncoded
    @POST("chapter/player_end")
    Call<BaseResponse> postPlayEnd(
            @Field("video_id") String video_id,
            @Field("position") String position,
            @Field("start_time") String start_time,
            @Field("play_length") int play_length
    );

    //提交点赞
    @FormUrlEncoded
    @POST("video/like")
    Call<BaseResponse> postVideoLike(
            @Field("video_id") String video_id
    );

    //获取资讯信息
    @GET("message/index_app")
    Call<BaseResponse<MessageBean>> getMessageData(
            @Query("sid") int sid
    );

    //视频上次观看情况
    @GET("mobile/index/last_see")
    Call<BaseResponse<LastVideoSeeData>> getLastVideoSee(
    );

    //搜索关键字
    @GET("mobile/index/combine_search")
    Call<BaseResponse<KeywordSearchBean>> getKeywordSearchData(
            @Query("device") int device,
            @Query("keyword") String keyword
    );


    //删除资讯
    @FormUrlEncoded
    @POST("message/delete")
    Call<BaseResponse> postDeleteMessage(
            @Field("id") String id
    );

    //标记资讯已读
    @FormUrlEncoded
    @POST("message/set_readed")
    Call<BaseResponse> postMarkMessageReaded(
            @Field("id") String id
    );

    //获取订单消息列表
    @GET("message/get_order_messages")
    Call<BaseResponse<List<MessageBean.OrderMessageBean>>> getOrderMessagesData(
            @Query("page") int page
    );

    //提交练习题反馈
    @FormUrlEncoded
    @POST("feedback")
    Call<BaseResponse> postExcerciseFeedback(@Field("object_id") int object_id,
                                             @Field("type") int type,
                                             @Field("submit_type") int submit_type,
                                             @Field("content") String content);

    //检测新版本
    @GET("mobile/index/subject_app_version")
    Call<BaseResponse<CheckVersionData>> getVersion(
            @Query("sid") int sid,
            @Query("from") String from,
            @Query("user_device") int user_device
    );

    //获取视频列表信息
    @GET("myChapter/my_chapter")
    Call<BaseResponse<MyChapterBean>> getMyChapter(
            @Query("device") int device,
            @Query("module") int module,
            @Query("from") String from
    );

    //购物车删除
    @FormUrlEncoded
    @POST("buy/cart_del")
    Call<BaseResponse<ShoppingCartBean>> postCartDel(
            @Field("chapters") String chapters,
            @Field("packages") String packages
    );

    //购物车信息
    @GET("buy/cart_show")
    Call<BaseResponse<ShoppingCartBean>> getShoppingCart(
    );

    //加入购物车
    @FormUrlEncoded
    @POST("buy/cart_add")
    Call<BaseResponse<ShopCarAddData>> postAddShopCar(
            @Field("id") String id,
            @Field("is_package") int is_package
    );

    //上传用户修改的信息
    @FormUrlEncoded
    @POST("profile/update")
    Call<BaseResponse> postUpdateProfile(
            @Field("value") String value,
            @Field("type") String type
    );

    //学科热门搜索
    @GET("mobile/index/subject_hot_search")
    Call<BaseResponse<HotSearchBean>> getHotSearchData(
            @Query("sid") int sid
    );

    //修改密码
    @FormUrlEncoded
    @POST("profile/change_pass")
    Call<BaseResponse> postResetPasword(
            @Field("old_password") String old_password,
            @Field("new_password") String new_password,
            @Field("new_password2") String new_password2
    );

    //视频评论信息
    @GET("video/get_comment")
    Call<BaseResponse<VideoCommentBeanNew>> getVideoCommentData(
            @Query("vid") int vid,
            @Query("ishot") int ishot,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    //回复用户评论
    @FormUrlEncoded
    @POST("video/add_reply")
    Call<BaseResponse<DiscussReplyBean.DataBean>> replyParentSubComment(
            @Field("id") int id,
            @Field("content") String content
    );

    //回复用户的评论
    @FormUrlEncoded
    @POST("video/add_comment_reply")
    Call<BaseResponse<DiscussReplyBean.DataBean>> replyParentComment(
            @Field("id") int id,
            @Field("content") String content
    );

    //点赞评论
    @GET("video/comment_like")
    Call<BaseResponse> commitCommentLike(
            @Query("id") int id,
            @Query("isreply") int isreply
    );

    //上传头像
    @FormUrlEncoded
    @POST("profile/avatar")
    Call<BaseResponse> postProfileAvatar(
            @Field("type") String type,
            @Field("data") String data
    );

    //上传图片
    @Multipart
    @POST("mobile/setting/image_upload")
    Call<BaseResponse<ImageUploadData>> postImageUpload(@Part("type") int type,
                                                        @PartMap Map<String, RequestBody> params
    );

    //上传用户手机设备信息接口
    @FormUrlEncoded
    @POST("index/device_report")
    Call<BaseResponse> commitDeviceInfo(@Field("client_type") String client_type,
                                        @Field("device_id") String device_id,
                                        @Field("device_name") String device_name,
                                        @Field("app_market") String app_market,
                                        @Field("version") String version,
                                        @Field("packname") String packname,
                                        @Field("idfa") String idfa,
                                        @Field("installed_time") String installed_time
    );

    //获取历史记录
    @GET("myChapter/subjects_video_history")
    Call<BaseResponse<List<VideoHistoryData>>> getVideoHistory(@Query("device") int device,
                                                               @Query("page") int page
    );

    //获取题目
    @GET("questions/get_video_questions")
    Call<BaseResponse<ExerciseBean>> getVideoQuestion(@Query("video_id") int video_id,
                                                      @Query("qid") int qid,
                                                      @Query("review") int review);

    /**
     * Overload that adds token and csrf_token as query parameters, plus user_device; the
     * three-argument version sends none of these. The token values therefore appear in the URL of
     * this GET rather than in a request body.
     */
    @GET("questions/get_video_questions")
    Call<BaseResponse<ExerciseBean>> getVideoQuestion(@Query("video_id") int video_id,
                                                      @Query("qid") int qid,
                                                      @Query("review") int review,
                                                      @Query("token") String token,
                                                      @Query("csrf_token") String csrf_token,
                                                      @Query("user_device") int user_device);

    //获取单个题目
    @GET("questions")
    Call<BaseResponse<QuestionBean>> getQuestion(@Query("qid") int qid);

    //获取视频练习题
    @GET("question/get")
    Call<BaseResponse<OnlineExcerciseData>> getQuestion(@Query("video_id") String video_id);

    //获取题目学科列表
    @GET("questions/lst")
    Call<BaseResponse<List<MyQuestionSubjectData>>> getQuestionSubejects();

    //获取题目推荐视频
    @GET("questions/video")
    Call<BaseResponse<RecommendVideoBean>> getRecommendVideoData(@Query("qid") int qid);

    //提交答案
    @FormUrlEncoded
    @POST("questions/submit_answer")
    Call<BaseResponse<SubmitAnswerData>> postSubmitAnswer(@Field("id") int id,
                                                          @Field("answer") String answer,
                                                          @Field("timelen") int timelen);

    //发送答题结果
    @FormUrlEncoded
    @POST("question/post")
    Call<BaseResponse<SubmitAnswerData>> postAnswer(@Field("id") String id,
                                                    @Field("answer") String answer,
                                                    @Field("timelen") String timelen);

    /**
     * Pairs with postAnswer: both use question/ paths and take a String id. postSubmitAnswer, by
     * contrast, posts int fields to questions/submit_answer. This method returns bare
     * BaseResponse, so no typed data comes back.
     */
    @FormUrlEncoded
    @POST("question/skip")
    Call<BaseResponse> postSkipQuestion(@Field("id") String id);


    //查看习题列表
    @GET("question/look")
    Call<BaseResponse<LookQuestionBean>> getLookQuestionData(@Query("subject_id") int subject_id,
                                                             @Query("time_pattern") String time_pattern,
                                                             @Query("istrue") int istrue,
                                                             @Query("cid") int cid,
                                                             @Query("page") int page,
                                                             @Query("page_size") int page_size);


    /**
     * Posts to the same feedback path as postExcerciseFeedback but with a different field set:
     * content, submit_type and images, all Strings. Form encoding writes ints as text, so a
     * submit_type of 1 reaches the body in the same form from either method. The Java parameter is
     * named type, but its form key is submit_type.
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<BaseResponse> postSubmitFeedActivity(@Field("content") String content,
                                              @Field("submit_type") String type,
                                              @Field("images") String images);

    //获取反馈历史
    @GET("feedback/my")
    Call<BaseResponse<FeedbackBean>> getFeedback(@Query("page") int page,
                                                 @Query("page_size") int page_size);

    //上传分享记录
    @FormUrlEncoded
    @POST("mobile/index/share_log")
    Call<BaseResponse> postShareLog(@Field("action") String action,
                                    @Field("share_type") int share_type);

    //获取应用分享信息
    @GET("mobile/index/app_share")
    Call<BaseResponse<AppShareBean>> getAppShareCode();

    //提交积分兑换礼物
    @FormUrlEncoded
    @POST("mobile/credits/submit")
    Call<BaseResponse> postExchangGift(@Field("id") String id,
                                       @Field("quantity") String quantity,
                                       @Field("address_id") String address_id);

    //绑定邮箱
    @FormUrlEncoded
    @POST("profile/bind_email")
    Call<BaseResponse> postBindEmail(@Field("email") String email);

    //更改邮箱
    @FormUrlEncoded
    @POST("profile/email")
    Call<BaseResponse> postEmail(@Field("password") String password,
                                 @Field("new_email") String newEmail);

    /**
     * Sends page and type as int query parameters. Example: page 1 and type 0 gives
     * mobile/order?page=1&type=0. Primitive ints can never be null, so both parameters are sent on
     * every call.
     */
    @GET("mobile/order")
    Call<BaseResponse<List<OrderBean>>> getOrder(@Query("page") int page,
                                                 @Query("type") int type);


    //获取退款信息
    @GET("mobile/order/refund_detail")
    Call<BaseResponse<RefundDetailBean>> getRefundDetailData(@Query("id") String id);

    //取消退款
    @FormUrlEncoded
    @POST("mobile/order/cancel_refund")
    Call<BaseResponse> postCancelRefundOrder(@Field("id") String id);


    //重新购买
    @FormUrlEncoded
    @POST("mobile/order/re_submit")
    Call<BaseResponse> postNewlyBuy(@Field("order_id") int order_id);

    //取消订单
    @FormUrlEncoded
    @POST("mobile/order/cancel")
    Call<BaseResponse> postCancelOrder(@Field("id") String id);

    //记录购买课程时的行为
    @FormUrlEncoded
    @POST("mobile/chapterOrder")
    Call<BaseResponse> postCourseOrder(@Field("cid") int cid);

    //验证验证码
    @FormUrlEncoded
    @POST("mobile/chapterOrder/verify")
    Call<BaseResponse> postCourseVerify(@Field("cid") int cid,
                                        @Field("token") String token,
                                        @Field("code") String code);

    //评价课程
    @GET("chapter/star")
    Call<BaseResponse> commitCourseEvaluation(@Query("cid") int cid,
                                              @Query("star") int star);

    //删除订单
    @FormUrlEncoded
    @POST("mobile/order/delete")
    Call<BaseResponse> postDeleteOrder(@Field("id") String id);

    //提交订单
    @FormUrlEncoded
    @POST("buy/submit_order")
    Call<BaseResponse<SubmitOrderBean>> postSubmitOrder(@Field("chapters") String chapters,
                                                        @Field("packages") String packages,
                                                        @Field("video") String video);

    //获取订单信息
    @GET("buy/order_info")
    Call<BaseResponse<OrderInfoBean>> getOrderInfo(@Query("order_id") String order_id);

    //确认支付
    @FormUrlEncoded
    @POST("buy/affirm_pay")
    Call<BaseResponse> postPayOrder(@Field("order_id") String order_id,
                                    @Field("is_coin") int is_coin,
                                    @Field("user_ticket_id") String user_ticket_id);


    //获取验证token
    @GET("token/verify")
    Call<BaseResponse<VerifyToken>> getVerifyToken();

    //获取刷新token
    @GET("token/refresh")
    Call<BaseResponse<RefreshTokenData>> getRefreshToken();

    //获取csrfToken
    @GET("token/csrf")
    Call<BaseResponse<CsrfTokenBean>> getCsrfToken();

    //获取微信支付信息
    @GET("pay/majia")
    Call<BaseResponse<WXPayBean>> getWeChatPayInfo(@Query("orderid") String orderid,
                                                   @Query("type") String type,
                                                   @Query("payport") String payport,
                                                   @Query("trade_type") String trade_type,
                                                   @Query("user_device") int user_device);

    //获取充值页面信息
    @GET("charge")
    Call<BaseResponse<RechargeBean>> getRechargeInfo();

    //获取省级地址信息
    @GET("district/province")
    Call<BaseResponse<Map<String, ProviceBean>>> getProviceInfo(
    );

    //获取区县信息
    @GET("district/city/{cityId}")
    Call<BaseResponse<Map<String, AreaBean>>> getDistrictInfo(
            @Path("cityId") int cityId);

    //得到地级市
    @GET("district/area/{proviceId}")
    Call<BaseResponse<Map<String, CityBean>>> getCityInfo(@Path("proviceId") int proviceId);

    //充值订单提交
    @FormUrlEncoded
    @POST("charge/order_submit")
    Call<BaseResponse<RechargeOrderData>> postRechargeOrder(
            @Field("amount") int amount,
            @Field("payport") String payport,
            @Field("bank") String bank,
            @Field("price") int price
    );

    //退款
    @FormUrlEncoded
    @POST("mobile/order/refund")
    Call<BaseResponse> postRefund(
            @Field("reason") String reason,
            @Field("id") String id);

    //获取充值记录
    @GET("charge/log")
    Call<BaseResponse<RecharHistoryBean>> getRecharHistoryInfo(@Query("page") int page,
                                                               @Query("page_size") int page_size,
                                                               @Query("date_type") String date_type
    );

    //提交短信验证码
    @FormUrlEncoded
    @POST("sms/verify")
    Call<BaseResponse> postSMSVerify(@Field("phone") String phone,
                                     @Field("code") String code,
                                     @Field("type") String type);

    //解除三方登录绑定
    @FormUrlEncoded
    @POST("profile/unbind")
    Call<BaseResponse> postUnbind(
            @Field("type") String type
    );

    //更换手机号
    @FormUrlEncoded
    @POST("profile/phone")
    Call<BaseResponse> postUpdatePhone(
            @Field("old_phone") String old_phone,
            @Field("new_phone") String new_phone,
            @Field("new_code") String new_code
    );


    //一键登录
    @FormUrlEncoded
    @POST("verify")
    Call<BaseResponse<LoginResponseData>> postOneClickVerify(@Field("phone") String phone,
                                                             @Field("access_code") String access_code,
                                                             @Field("user_from") String user_from,
                                                             @Field("channel_name") String channel_name,
                                                             @Field("agent_id") String agent_id,
                                                             @Field("user_device") int user_device);


    //获取支付宝支付信息
    @GET("pay/majia")
    Call<BaseResponse<AliPayBean>> getPayInfo(@Query("orderid") String orderid,
                                              @Query("type") String type,
                                              @Query("payport") String payport,
                                              @Query("device") String device,
                                              @Query("user_device") int user_device);


    //获取支付宝支付信息
    @GET("pay/majia")
    Call<BaseResponse<AliPayInfoBean>> getAliPayInfo(@Query("orderid") String orderid,
                                                     @Query("type") String type,
                                                     @Query("payport") String payport,
                                                     @Query("device") String device,
                                                     @Query("user_device") int user_device);

    //获取微信支付信息
    @GET("pay/majia")
    Call<BaseResponse<WxPayInfoBean>> getWxPayInfo(@Query("orderid") String orderid,
                                                   @Query("type") String type,
                                                   @Query("payport") String payport,
                                                   @Query("trade_type") String trade_type,
                                                   @Query("user_device") int user_device);

    //注册接口
    @FormUrlEncoded
    @POST("auth/reg")
    Call<BaseResponse<RegisterBean>> postReg(@Field("phone") String phone,
                                             @Field("password") String password,
                                             @Field("code") String code,
                                             @Field("from") String from,
                                             @Field("user_from") String user_from,
                                             @Field("inviteid") String inviteid,
                                             @Field("access_token") String access_token,
                                             @Field("openid") String openid,
                                             @Field("driver") String driver,
                                             @Field("channel_name") String channel_name,
                                             @Field("user_device") int user_device);

    //获取个人信息
    @GET("profile")
    Call<BaseResponse<PersonalBean>> getPersonal();

    //修改密码(短信验证)
    @FormUrlEncoded
    @POST("auth/change_pass")
    Call<BaseResponse> postChangePassWord(@Field("phone") String phone,
                                          @Field("code") String code,
                                          @Field("newpass") String newpass,
                                          @Field("newpass2") String newpass2);

    //获取学校
    @GET("school")
    Call<BaseResponse<List<SchoolBean>>> getSchoolInfo(@Query("region") String region,
                                                       @Query("grade") int grade);

    //获取学科数据
    @GET("mobile/index/mult_data")
    Call<BaseResponse<SubjectData>> getSubjectData(@Query("device") int device,
                                                   @Query("version") int version,
                                                   @Query("grade") int gradeId);

    //获取个人详情信息
    @GET("profile/detail")
    Call<BaseResponse<PersonalDetailBean>> getPersonalDetail();


    //获取答题历史列表显示
    @GET("question/history_count")
    Call<BaseResponse<List<QuestionHistoryCountBean>>> getQuestionHistoryCount(@Query("subject_id") int subject_id);


    //获取抽奖信息
    @GET("question/lottery")
    Call<BaseResponse<LotteryListBean>> getLotteryListData(@Query("video_id") String video_id
    );

    //获取抽奖结果
    @GET("question/getlottery")
    Call<BaseResponse<LotteryResultBean>> getLotteryResultData(@Query("video_id") String video_id
    );

    //获取答题报告数据
    @GET("question/stats")
    Call<BaseResponse<ExcersizeResultBean>> getExcersizeResult(@Query("video_id") int video_id);

    //获取模块分布信息
    @GET("analyze/device_question/distribution")
    Call<BaseResponse<ModuleQuestionInfoBean>> getModuleQuestionInfoData(@Query("device") int device,
                                                                         @Query("pattern") String pattern);

    //获取视频学习分布信息
    @GET("analyze/device_video/distribution")
    Call<BaseResponse<VideoLearnInfoBean>> getVideoLearnInfoData(@Query("device") int device,
                                                                 @Query("pattern") String pattern);

    //获取视频学习时间信息
    @GET("analyze/device_video/times")
    Call<BaseResponse<VideoWatchTimeBean>> getVideoWatchTimeData(@Query("device") int device,
                                                                 @Query("pattern") String pattern);

    //获取模块做题信息
    @GET("analyze/device_question/times")
    Call<BaseResponse<ModuleDoQuestionBean>> getModuleDoQuestionData(@Query("device") int device,
                                                                     @Query("pattern") String pattern);

    //获取评论回复
    @GET("video/get_reply")
    Call<BaseResponse<DiscussReplyBean>> getDiscussReplyData(@Query("id") int id,
                                                             @Query("page") int page,
                                                             @Query("page_size") int page_size
    );

    //获取学习中心有视频的学科列表
    @GET("myChapter/subjects")
    Call<BaseResponse<List<Integer>>> getMyChapterSubjects();

    //上传视频评论信息
    @FormUrlEncoded
    @POST("video/add_comment")
    Call<BaseResponse> submitVideoComment(
            @Field("vid") int vid,
            @Field("content") String content
    );

    //获取我的任务列表
    @GET("task/my")
    Call<BaseResponse<List<MyTaskBean>>> getAllTaskMessage(@Query("token") String token,
                                                           @Query("type") int type);

    //获取单个任务信息
    @GET("task/get")
    Call<BaseResponse<SingleTaskMessage>> getTaskMessage(@Query("id") int id,
                                                         @Query("token") String token);
}
