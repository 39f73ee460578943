/*
 * Declares the HTTP calls the app makes for accounts and login, payments and orders, the
 * bookshelf, reading and chapters, search, discovery pages, and feedback. A caller passes plain
 * values, JSON trees or beans; Retrofit turns them into the query string or the request body, and
 * the instance's converter parses the reply. Every method except getOrderState parses into the
 * HttpResponse envelope. Paged lists come inside CommonBeanWrapper or ListModel. The interface
 * holds no state and enforces no order between calls, so any sequence such as login before an
 * order is up to the callers.
 */
package app.api;

import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.beans_dranonex.ConfigBean;
import com.dalberen.fiction.base_dranonex.beans_dranonex.ListModel;
import com.dalberen.fiction.base_dranonex.billing_dranonex.SkuTypeBean;
import com.dalberen.fiction.base_dranonex.db_dranonex.beans.ReadHistoryBean;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.base_dranonex.web2App.bean.Web2AppBean;
import com.dalberen.fiction.base_dranonex.web2App.bean.Web2AppUuid;
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.model_dranonex.PassCardHistoryModel;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.AddBookshelf;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BatchUnlockButton;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookBackgroundBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailCataloguesBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookProductBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookRecommendBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookUnlockBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.HomeRecommendData;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.LastReadRecommend;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.PassCard;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.ReadStatisticBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.ReadTaskBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.RemoveBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.SimilarBookBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.UnlockConsume;
import com.dalberen.fiction.page_dranonex.core_dranonex.datasource.PopBean;
import com.dalberen.fiction.page_dranonex.core_dranonex.datasource.WelcomeReward;
import com.dalberen.fiction.page_dranonex.core_dranonex.preferences.PreferenceTagsModel;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.CategoryTagBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.ColumnBookInfo;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverBannerBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverColumnBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverItemBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverItemV3Bean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverModel;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverTabNameBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.SearchHotV2Bean;
import com.dalberen.fiction.page_dranonex.genres_dranonex.bean.GenresTagBean;
import com.dalberen.fiction.page_dranonex.html_dranonex.bean.FilePathBean;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.DailySignTaskInfo;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.GuessData;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryData;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountCancellationInfo;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AutoUnlockConfigBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.BikiniBottomBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.DayCoinsModel;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.InboxEvent;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.OrderStateData;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.ProductData;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.ProfileBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.PurchaseHistoryBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.VIPInfoListModel;
import com.dalberen.fiction.page_dranonex.pref_dranonex.PreferenceTagListModels;
import com.dalberen.fiction.page_dranonex.search_dranonex.bean.SearchBookBean;
import com.dalberen.fiction.page_dranonex.search_dranonex.bean.SearchHintBean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit request declarations for the book, account, payment and discovery endpoints. Each
 * method maps to exactly one HTTP request built from its annotations. Every method returns Observable
 * rather than Call, so the Retrofit instance that creates this interface needs a call adapter for
 * that type. None of the paths start with '/', so Retrofit resolves each one against the base
 * URL's path, and that base URL must end in '/'.
 */
public interface BookService {
    /**
     * The raw HttpResponse gives the payload no compile-time type, so callers can rely only on the
     * envelope. A null request makes Retrofit throw IllegalArgumentException when the call is
     * built, so the request always needs a JsonObject, even an empty one.
     */
    @POST("d2e84ec41255b6d058d20b1357383198357fbe01d2b4be247f3baee280ef564f9c8025ee99c9220b0d4dc7c692258924")
    Observable<HttpResponse> updateProfile(@Body JsonObject request);

    /**
     * Uses the same path string as getProfile but parses into AccountBean, so both methods read
     * the same response into different beans. Changing the path here does not change getProfile.
     */
    @GET("d2e84ec41255b6d058d20b1357383198a980d311973dbf8d3a65f6ab9d2d3992")
    Observable<HttpResponse<AccountBean>> getAccountInfo();

    @POST("d2e84ec41255b6d058d20b1357383198254f4b974460adee7b3ca0cd13240cf4")
    Observable<HttpResponse<AddBookshelf>> createBookshelf();

    @POST("d2e84ec41255b6d058d20b13573831987b77ad2010062a3c6e02a4e3c412b06f0b9789c32febfe3616b2f080f45a62ed")
    Observable<HttpResponse<AddBookshelf>> addBookshelfItem();

    /**
     * The JsonObject goes out as given, so field names and value types are not checked at compile
     * time; the caller must build the shape the server expects.
     */
    @POST("302ee644c5f3a1f40cc62c924bc9c6cf644a177b5f69725fa4884c78599d6be1")
    Observable<HttpResponse<AddBookshelf>> addToBookshelf(@Body JsonObject body);

    /**
     * bookId travels in the query string, and the POST body is empty. Because the parameter is a
     * primitive int, the value is always sent, including 0.
     */
    @POST("302ee644c5f3a1f40cc62c924bc9c6cf18136e8b69b9e84af462a57f3adc5ebea5143a863f5a2825d04b541e7e3888a9")
    Observable<HttpResponse<Boolean>> setBookFavorite(@Query("bookId") int bookId);

    @GET("d2e84ec41255b6d058d20b1357383198ae3940350d173d563aae12b0103438a3c865d65684384dcba5bc652575a59994")
    Observable<HttpResponse<BookProductBean>> getBookProducts();

    @POST("d2e84ec41255b6d058d20b1357383198fcfc3ff612c94e17747c00c962b1d4b077406e4abfb93819b3714f26d2416940")
    Observable<HttpResponse> submitOrderInfo(@Body JsonObject request);

    /**
     * The int is written as decimal text, so payment 1 becomes thirdPartyPayment=1.
     * getProductDetails sends the same query and expects the same ProductData type, but uses a
     * different path.
     */
    @GET("d2e84ec41255b6d058d20b1357383198bc7edc91652fc7ec14b6153ab0a8b6d7")
    Observable<HttpResponse<ProductData>> getProductList(@Query("thirdPartyPayment") int payment);

    /**
     * Only the annotation values name the query keys; the Java parameter names do not, so
     * chargeTypes goes out as chargeType. Retrofit appends the keys in declaration order and
     * leaves out a null String. For example, createOrder(1, 2, null, 3, 0) yields
     * ?chargeType=1&productType=2&paymentType=3&bikiniBottomType=0.
     */
    @GET("d2e84ec41255b6d058d20b1357383198c486e1717223d5916dc65af191426904")
    Observable<HttpResponse> createOrder(
            @Query("chargeType") int chargeTypes,
            @Query("productType") int productType,
            @Query("vo") String vo,
            @Query("paymentType") int paymentType,
            @Query("bikiniBottomType") int bikiniBottomType
    );

    @POST("d2e84ec41255b6d058d20b1357383198085a83577084c674157c82d2387d1857295a09ca8dc0db51df82475b88bdf4f0")
    Observable<HttpResponse> submitPayment(@Body JsonObject request);

    @GET("d2e84ec41255b6d058d20b135738319809cbaea929a079bcc9c60d9e29aabab055b0c8eab1c7707236c96e9dabe64f65")
    Observable<HttpResponse<ProductData>> getProductDetails(@Query("thirdPartyPayment") int payment);

    /**
     * The only method whose reply is not wrapped in HttpResponse, so the response JSON is parsed
     * directly into OrderStateData. A null orderNo drops the parameter rather than sending an
     * empty value.
     */
    @GET("d2e84ec41255b6d058d20b135738319886615f15b4f7443df647dc41ce7b39f3")
    Observable<OrderStateData> getOrderState(@Query("orderNo") String orderNo);

    @POST("d2e84ec41255b6d058d20b13573831986d9ba9e30af8616da2eaf024d3935a63")
    Observable<HttpResponse> submitDeviceInfo(@Body JsonObject request);

    @GET("d2e84ec41255b6d058d20b1357383198f3c10893f4de79e20e76b1915d3b2edb70a3dd26920a6976f216b9df303017cf")
    Observable<HttpResponse<DailySignTaskInfo>> getDailySignTask();

    /**
     * The result comes inside CommonBeanWrapper, unlike getUserPreferenceTags, which returns
     * PreferenceTagListModels directly.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cfb389b1596a3cd27e8b3cae0831ae55a02cc7b631e1f459ffb72109a263a31c73")
    Observable<HttpResponse<CommonBeanWrapper<PreferenceTagsModel>>> getPreferenceTags();

    /**
     * The body is a typed bean that the converter serializes. It is the same type that
     * getUserPreferenceTags returns, so a fetched value can be edited and sent back.
     */
    @POST("d2e84ec41255b6d058d20b1357383198417aa4baaeaeec39c5995635707de5a7cd566d2b3e07027b8afc5becbfe2a7f2")
    Observable<HttpResponse> savePreferenceTags(@Body PreferenceTagListModels request);

    @GET("d2e84ec41255b6d058d20b13573831985fb513523c4d5418fda8a62575e40b8933029abac541d24da422297914ead6c7")
    Observable<HttpResponse<PreferenceTagListModels>> getUserPreferenceTags();

    /**
     * The four query values are positional, and limit and offset are both int, so swapping them
     * compiles and is sent without error. timeStamp is a long, so values above Integer.MAX_VALUE
     * pass through unchanged.
     */
    @GET("d2e84ec41255b6d058d20b1357383198d2afa6c944d4be910048717c0746d00f")
    Observable<HttpResponse<CommonBeanWrapper<MessageBean>>> getPushMessages(
            @Query("pushMessageType") int pushMessageType,
            @Query("timeStamp") long timeStamp,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Retrofit URL-encodes the keyword, so callers pass plain text. A null keyword leaves the
     * parameter out entirely.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cffc4d85573ee85f7808eb1cef8917d9f24e73ffedef223565c035feb873560295")
    Observable<HttpResponse<CommonBeanWrapper<SearchHintBean>>> getSearchHints(@Query("keyword") String keyword);

    /**
     * getHotSearch returns the same SearchHotV2Bean from a different path; the two are not
     * interchangeable unless both endpoints return the same shape.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cf80514fcb2a1026ddf6a811e8cd494e47")
    Observable<HttpResponse<SearchHotV2Bean>> getHotSearchWords();

    @GET("302ee644c5f3a1f40cc62c924bc9c6cfad475ead63a0dbe8ee03084e76b7decbded0931ee4d63463909afc74473b1faa")
    Observable<HttpResponse<SearchHotV2Bean>> getHotSearch();

    /**
     * Parameter order is keyword, type, limit, offset. The three trailing ints are always sent, so
     * a caller cannot leave out paging.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cfa9ad86c01595190ffabf8717cdae2b36")
    Observable<HttpResponse<CommonBeanWrapper<SearchBookBean>>> searchBooks(
            @Query("keyword") String keyword,
            @Query("type") int type,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * The reply payload is a bare String, and the request body is a JsonObject whose fields the
     * caller defines. getEncryptedUrl has the same signature on its own path.
     */
    @POST("302ee644c5f3a1f40cc62c924bc9c6cf3eb61227811d14fc05516cd1954d09fe941cbf281476fe764fbfe51ca48fc66d")
    Observable<HttpResponse<String>> getEncryptedData(@Body JsonObject request);

    @POST("d2e84ec41255b6d058d20b13573831986a22e5d61a5773b67ac0dbf3cf8c4cf2389175770b8ada625d684cbf89616fe5")
    Observable<HttpResponse<String>> getEncryptedUrl(@Body JsonObject request);

    @GET("d2e84ec41255b6d058d20b1357383198ca3dbbd70595da48220d3ffe49c662aeed51845e049d23ba2eb2dd4b150cb6a5")
    Observable<HttpResponse<DayCoinsModel>> getDayCoins();

    @GET("d2e84ec41255b6d058d20b1357383198f26c90d298956cd114a666ed8a474d0fc6faca8499411aeeef0879cf71e31b66")
    Observable<HttpResponse<CommonBeanWrapper<ReadTaskBean>>> getReadTasks();

    /**
     * navCode is always sent as an int query value. The popup returned depends on the code the
     * caller passes.
     */
    @GET("d2e84ec41255b6d058d20b1357383198de6088d622aa595a7561f2d4968eb718b2751db3100c024415283b3575b8f74f")
    Observable<HttpResponse<PopBean>> getPopupConfig(@Query("navCode") int navCode);

    /**
     * The order is offset then limit, the reverse of getPushMessages and getInboxEvents.
     * getAutoUnlockConfigs(20, 10) therefore sends offset=20&limit=10.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cfde7cc8189da91ebe44d05129fba454d694c0b87c95f182a85e4b7a2f54d0a70b")
    Observable<HttpResponse<CommonBeanWrapper<AutoUnlockConfigBean>>> getAutoUnlockConfigs(
            @Query("offset")
            int offset,
            @Query("limit")
            int limit
    );

    /**
     * Changes a per-book setting through a GET, with both values in the query. switchOn is an int
     * rather than a boolean, so the caller picks the number sent.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cfde7cc8189da91ebe44d05129fba454d64a08c6b83463128543bc9aee0db54dad")
    Observable<HttpResponse> setAutoUnlock(
            @Query("bookId") int bookId,
            @Query("switchOn") int switchOn
    );

    /**
     * Takes no arguments and returns the ConfigBean inside the envelope.
     */
    @GET("d2e84ec41255b6d058d20b135738319804341f05bc3cc8e2d881fe00f3afbfec")
    Observable<HttpResponse<ConfigBean>> init();

    /**
     * A POST with no body that returns WelcomeReward.
     */
    @POST("d2e84ec41255b6d058d20b1357383198265687b27a6c0fc061f9064f7e521bcfe40561f1d29a2e977dfe032ae7012c9d")
    Observable<HttpResponse<WelcomeReward>> getWelcomeReward();

    @GET("302ee644c5f3a1f40cc62c924bc9c6cf1e621de8c016e2c478b226176f61ef45e9bb8c2003635669138002ba64704a30")
    Observable<HttpResponse<LibraryData>> getLibraryData();

    /**
     * This method, loginByPhone, registerByEmail and loginByEmail share one signature: a
     * caller-built JsonObject in, a LoginResultBean out. Each uses its own path, so only the
     * method chosen decides the endpoint.
     */
    @POST("d2e84ec41255b6d058d20b1357383198173640453df3aa0dc2d5bd763f19ae21c45ed7866731e2d3c6fc10a88e5f0100")
    Observable<HttpResponse<LoginResultBean>> registerUser(@Body JsonObject loginBody);

    @POST("d2e84ec41255b6d058d20b13573831987607a2bb755f06fa56f83fe4e72a5344bf73c60b81e3d5123beb9755cdd3e21e")
    Observable<HttpResponse<LoginResultBean>> loginByPhone(@Body JsonObject loginBody);

    @POST("d2e84ec41255b6d058d20b135738319821d72864051448a5d573cdf349406ef34d14be083de80a02f8d3d08343c49603")
    Observable<HttpResponse<LoginResultBean>> registerByEmail(@Body JsonObject loginBody);

    @POST("d2e84ec41255b6d058d20b1357383198b3e0af4f424cefd31cf2996c374900417924a42a959d87f9cc4d35a27e2a6374")
    Observable<HttpResponse<LoginResultBean>> loginByEmail(@Body JsonObject loginBody);

    /**
     * The only login call with no request body, so Retrofit posts an empty body.
     */
    @POST("d2e84ec41255b6d058d20b1357383198401b1677a0af49d1bd1107b4c5657b6f9734ae4bf12a77aadc38cc56fda2576d")
    Observable<HttpResponse<LoginResultBean>> guestLogin();

    /**
     * The Java parameter is named account, but it goes out as email. A null value omits it.
     */
    @GET("d2e84ec41255b6d058d20b1357383198146c669f9e871f22b2db0e7339518e9b5b7d319843346d846573e38a065052f2")
    Observable<HttpResponse> sendEmailCode(@Query("email") String account);

    /**
     * Sends deviceId as a query value, and the payload is a Boolean. A null deviceId omits the
     * parameter.
     */
    @GET("d2e84ec41255b6d058d20b13573831984310f47c62be1908965d1c16cacdb107d1f526d3f6a04d20bc32e3a3dc643516")
    Observable<HttpResponse<Boolean>> checkDeviceRegistered(@Query("deviceId") String deviceId);

    @GET("d2e84ec41255b6d058d20b135738319889c8ac65024f423f0a8f19d1c55b939d2a1aa4d9d9f94dcefdeb73139034af35")
    Observable<HttpResponse<String>> getCommonString();

    @GET("d2e84ec41255b6d058d20b13573831984a5d4ed6420266dd149b4eda7dea242177f40ff148bc20526fabbdfcb33a582a")
    Observable<HttpResponse> checkUpdate();

    /**
     * The payload stays a Gson JSON tree rather than a bean, so callers read fields by name. It
     * must be a JSON object to fit the declared type.
     */
    @GET("d2e84ec41255b6d058d20b1357383198a9717abc1ce179c233eb7fffe557986edcb70ef17f05dc9565c2b9d3c42291ba")
    Observable<HttpResponse<JsonObject>> fetchRawConfig();

    /**
     * A POST with no body and a raw envelope. signOut has the same shape on a different path.
     */
    @POST("d2e84ec41255b6d058d20b1357383198835494f2019ebd0154388b2528ce12d4dc9ebf0e0b854ef3241f8aaadc201bf9")
    Observable<HttpResponse> logoutUser();

    /**
     * Returns a list, while getBookDetails and fetchBookDetails each return a single
     * BookDetailsBean from their own paths. All three take bookId as a String, which is left out
     * when null.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cfd8aac282c25579a6d269707696aadc02e729058f7437c056220f07cf8b597e25")
    Observable<HttpResponse<List<BookDetailsBean>>> getBookDetailList(@Query("bookId") String bookId);

    @GET("302ee644c5f3a1f40cc62c924bc9c6cfee057dc7149cb6377098940a45a1e41f")
    Observable<HttpResponse<BookDetailsBean>> getBookDetails(@Query("bookId") String bookId);

    @GET("302ee644c5f3a1f40cc62c924bc9c6cf88ed62b1db19f10d286b964908893b1d")
    Observable<HttpResponse<BookDetailsBean>> fetchBookDetails(@Query("bookId") String bookId);

    /**
     * Returns a plain list of CataloguesBean, while getBookCatalogue returns a
     * BookDetailCataloguesBean for the same int bookId from another path.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cf4193322f4f2369fc353092d97702abe94dd0d0d0a14e3eb283f870151dd64c08")
    Observable<HttpResponse<List<CataloguesBean>>> getCatalogueList(@Query("bookId") int bookId);

    @GET("302ee644c5f3a1f40cc62c924bc9c6cf76417ec3efcb7be016e106244360a1c306a70dd310234783e9734c0da251625f")
    Observable<HttpResponse<BookDetailCataloguesBean>> getBookCatalogue(@Query("bookId") int bookId);

    /**
     * minChapter is sent with every call as an int, so a caller wanting no lower bound still sends
     * a number.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cf194e5fb2404a6f43417604b3eb7ce168ba5d0b0f7e1c33fb3d75b009da23ae77")
    Observable<HttpResponse<List<CataloguesBean>>> getChapterList(
            @Query("bookId") int bookId,
            @Query("minChapter") int minChapter
    );

    /**
     * Unlocking is requested through a GET, with bookId as the only value sent. The result is a
     * BookUnlockBean.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cfde7cc8189da91ebe44d05129fba454d62cef8d60599165ec3e2291b461de8803")
    Observable<HttpResponse<BookUnlockBean>> unlockBook(@Query("bookId") int bookId);

    @GET("302ee644c5f3a1f40cc62c924bc9c6cf86d99d76d2aef1cca103f51377ebfe43e0eaf8df826539ae50ab173fc6a8277a")
    Observable<HttpResponse<BatchUnlockButton>> getBatchUnlockButton(@Query("bookId") int bookId);

    /**
     * Both ints are always sent. startChapterIndex is a separate key from the chapter key used by
     * the chapter text calls.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cf86d99d76d2aef1cca103f51377ebfe43b6a6784a0e56d81ec5c991b710de68de")
    Observable<HttpResponse<List<UnlockConsume>>> getUnlockConsume(
            @Query("bookId") int bookId,
            @Query("startChapterIndex") int startChapterIndex
    );

    @GET("d2e84ec41255b6d058d20b135738319819914ba8de0b6d9634e982381a50c1ab982482e93527608cec235ee4e12f7f0e")
    Observable<HttpResponse<PassCard>> getPassCard(@Query("bookId") int bookId);

    /**
     * Parameter order is type, limit, offset, so paging ints sit after the filter, as in
     * searchBooks.
     */
    @GET("d2e84ec41255b6d058d20b1357383198085bdf578655841f191bdf544c29c0bf14e84fe9175072e0d111607fec988d58")
    Observable<HttpResponse<List<PassCardHistoryModel>>> getPassCardHistory(
            @Query("type") int type, @Query("limit") int limit, @Query("offset") int offset
    );

    /**
     * bookId is a String here, while getLastReadRecommend and getSimilarBooks take an int for the
     * same query key.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cf2c2626be0aeaf45350341388801d2581d413839eba2d0070e2b8f6c988fa1275")
    Observable<HttpResponse<List<BookRecommendBean>>> getBookRecommendations(@Query("bookId") String bookId);

    @GET("302ee644c5f3a1f40cc62c924bc9c6cfc6f46334cd87ef2cc1358e59018a0eaaae307ffe5d804467318fc6d973edce63")
    Observable<HttpResponse<LastReadRecommend>> getLastReadRecommend(@Query("bookId") int bookId);

    @GET("302ee644c5f3a1f40cc62c924bc9c6cfb30914f658f72a476a930fc49a357541767753eeebbe199f156aff9f53f0c01b")
    Observable<HttpResponse<SimilarBookBean>> getSimilarBooks(@Query("bookId") int bookId);

    /**
     * The chapter payload arrives as a single String; any further parsing is left to the caller.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cfb7966499c5afa853bd41460f5098f412306def2407d756ce257fe0dffbe20b22")
    Observable<HttpResponse<String>> getChapterText(
            @Query("bookId") int bookId, @Query("chapter") int chapter
    );

    /**
     * The short parameter names do not matter: bid goes out as bookId, and cid as chapter.
     */
    @GET("d2e84ec41255b6d058d20b13573831981c22e0e25dea4a2ef15de544253f70ff")
    Observable<HttpResponse<JsonElement>> fetchChapterData(
            @Query("bookId") int bid, @Query("chapter") int cid, @Query("type") int type
    );

    /**
     * A POST that puts all three values in the query string and sends an empty body. It returns a
     * JSON tree like fetchChapterData.
     */
    @POST("302ee644c5f3a1f40cc62c924bc9c6cf7729e470b6f6660a1139d754f70ea890")
    Observable<HttpResponse<JsonElement>> postChapterData(
            @Query("bookId") int bookId, @Query("chapter") int chapter, @Query("type") int type
    );

    /**
     * Relative path for an image upload sent as a multipart form.
     */
    @POST("vendor-service/storage/upload/ncImg")
    @Multipart
    Observable<HttpResponse<FilePathBean>> uploadImage(@Part MultipartBody.Part file);

    /**
     * The payload is a list of the nested BackgroundImage type rather than BookBackgroundBean
     * itself.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cf4e4b05b3d6dbd210d4f03c02fc26ac61f36bb9082ca05b8944665187969c78ca")
    Observable<HttpResponse<List<BookBackgroundBean.BackgroundImage>>> getBackgroundImages();

    /**
     * The request is a caller-built JsonObject, and the payload comes back as an untyped JSON
     * tree.
     */
    @POST("d2e84ec41255b6d058d20b1357383198ce4cb2fa3fc1c27d6bab3289c2fc5594256442f0508f68d258f67bc162d543b4")
    Observable<HttpResponse<JsonElement>> submitChapter(@Body JsonObject request);

    /**
     * cid is a String here but an int in getCategoryItems. A null cid is omitted, while type is
     * always sent.
     */
    @POST("302ee644c5f3a1f40cc62c924bc9c6cf59812782ff1287cf59c66136ebb15f60452c452163b5b56e3a4823e6e6a44d7b")
    Observable<HttpResponse> updateCategoryFlag(
            @Query("cid") String cid, @Query("type") int type
    );

    /**
     * The order is offset then limit, matching getPurchaseHistory and getAutoUnlockConfigs.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cffbd561c74dae429f2bbabf3393e9efa43d5553d78c097a1d1378d67b17523de7")
    Observable<HttpResponse<CommonBeanWrapper<ReadHistoryBean>>> getReadHistory(
            @Query("offset") int offset, @Query("limit") int limit
    );

    /**
     * The payload type is itself a raw HttpResponse, so the converter parses the data field as a
     * second envelope. The RemoveBean body is serialized by the converter.
     */
    @POST("302ee644c5f3a1f40cc62c924bc9c6cf684a71142f3eceac20a8cdf10e741c22")
    Observable<HttpResponse<HttpResponse>> removeBooks(@Body RemoveBean body);

    /**
     * Sends id in the query of a POST with an empty body. deleteItem has the same shape on another
     * path.
     */
    @POST("302ee644c5f3a1f40cc62c924bc9c6cf7d09a6b8dd67d956c86d630c50bfe60429103c639dde3a6d2a62319b8539857e")
    Observable<HttpResponse> removeRecord(@Query("id") String id);

    @POST("302ee644c5f3a1f40cc62c924bc9c6cfbe73312ebeebb9c4641f3006723cc1bb")
    Observable<HttpResponse> deleteItem(@Query("id") String id);

    /**
     * getGenresTags uses this exact path, so one response is parsed both as CategoryTagBean and as
     * GenresTagBean.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cf63f9781e4c06a714face18bd3577713be4feba447b28bbbe292e5209454af9e5")
    Observable<HttpResponse<CommonBeanWrapper<CategoryTagBean>>> getCategoryTags();

    @GET("302ee644c5f3a1f40cc62c924bc9c6cf63f9781e4c06a714face18bd3577713be4feba447b28bbbe292e5209454af9e5")
    Observable<HttpResponse<CommonBeanWrapper<GenresTagBean>>> getGenresTags();

    @GET("302ee644c5f3a1f40cc62c924bc9c6cf371e942c0690741a23429fb9469387de3761471c7eb8cdf3b24edb45841c95e1")
    Observable<HttpResponse<GuessData>> getGuessData(@Query("type") int type);

    /**
     * homePageCode is a String query value. getDiscoverModel sends the same key to a different
     * path.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cf4f33313b68f231166406c896a779699a054976ef4c04a5fe0dd4cd94b4f13062")
    Observable<HttpResponse<DiscoverColumnBean>> getDiscoverColumns(@Query("homePageCode") String homePageCode);

    /**
     * Takes no arguments and returns a plain list of tab beans.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cf4f33313b68f231166406c896a779699ac06bf67ad166ddfcbf064e96dc902c52")
    Observable<HttpResponse<List<DiscoverTabNameBean>>> getDiscoverTabs();

    @GET("302ee644c5f3a1f40cc62c924bc9c6cf4f20753728f0e450c2135f791316db5ccc44525ff6ac302a61051c771b6e64ed")
    Observable<HttpResponse<List<DiscoverBannerBean>>> getDiscoverBanners();

    @GET("302ee644c5f3a1f40cc62c924bc9c6cf7aa1083e38d05a5de79bb9d05bf143ff07c5c99ea0701f4e5c611bc3e6d8756c")
    Observable<HttpResponse<HomeRecommendData>> getHomeRecommend();

    @GET("302ee644c5f3a1f40cc62c924bc9c6cf4f33313b68f231166406c896a779699a1368850cf57c2a3544d6958e367ed145")
    Observable<HttpResponse<DiscoverModel>> getDiscoverModel(@Query("homePageCode") String homePageCode);

    /**
     * Parameter order is cid, type, limit, offset. All four are ints and always sent.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cfb389b1596a3cd27e8b3cae0831ae55a05ea1a474fcb04b59e09119522c055f88")
    Observable<HttpResponse<CommonBeanWrapper<DiscoverItemBean>>> getCategoryItems(
            @Query("cid") int cid,
            @Query("type") int type,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    @GET("302ee644c5f3a1f40cc62c924bc9c6cfea56f2f07e84c9c8879f625e5e4bf32564fab83878426acc983c21cfd4c33aec")
    Observable<HttpResponse<CommonBeanWrapper<DiscoverItemBean>>> getDiscoverItems();

    /**
     * Like removeBooks, the payload is parsed as a nested raw envelope.
     */
    @POST("302ee644c5f3a1f40cc62c924bc9c6cffbd561c74dae429f2bbabf3393e9efa486a283172be40bc1059846532797e7b1")
    Observable<HttpResponse<HttpResponse>> submitBookRating(@Body JsonObject body);

    @POST("302ee644c5f3a1f40cc62c924bc9c6cffbd561c74dae429f2bbabf3393e9efa477f10d9ebcb9b53a46d50cef5be61f43")
    Observable<HttpResponse> submitReadRecord(@Body JsonObject body);

    /**
     * A caller-built JsonObject body with a raw envelope in reply.
     */
    @POST("302ee644c5f3a1f40cc62c924bc9c6cfcbd1bd2b568b291fd7e58dddddc11d0ad4ae8b4381a36e753825c4095b606effe6f1c0610bc6bf8ac905a58ca7132614")
    Observable<HttpResponse> submitReadSettings(@Body JsonObject body);

    /**
     * A POST that returns a Boolean payload from a caller-built body.
     */
    @POST("d2e84ec41255b6d058d20b135738319896aaa798e0e9136fcd3320f1e37451091375426e22f4b738dbe977ce2322b7aa")
    Observable<HttpResponse<Boolean>> checkBookState(@Body JsonObject body);

    @POST("d2e84ec41255b6d058d20b1357383198ce2eb507940f0ba9d54af32435e6dd6695e33ebec55cda2ff9d66220f0fe4316")
    Observable<HttpResponse> submitSettings(@Body JsonObject body);

    /**
     * Posts an empty body, so nothing from the caller goes into this request.
     */
    @POST("302ee644c5f3a1f40cc62c924bc9c6cffbd561c74dae429f2bbabf3393e9efa4b4450fd22b291f1436a60e22a5ed7f93")
    Observable<HttpResponse> syncReadData();

    /**
     * Returns the same LastReadRecommend type as getLastReadRecommend, but takes bookId as a
     * String and calls another path.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cf1b79f86fcc29f05a501fee8a327c41f8e7e922cd0850adb1e2dcbbb0d25685d90dd4e171861f5e64a1f5ee258c945c68")
    Observable<HttpResponse<LastReadRecommend>> fetchLastReadRecommend(@Query("bookId") String bookId);

    @GET("d2e84ec41255b6d058d20b1357383198913648046c7e26440ab28ea04fa355a9abaa3271157192b3bba89a49769e8593704c5fbb8c74de7a8fb2f87499493f34")
    Observable<HttpResponse<AccountCancellationInfo>> getAccountCancellationInfo();

    /**
     * Takes no arguments and returns a ReadStatisticBean.
     */
    @GET("d2e84ec41255b6d058d20b135738319818feaf1374f0eeafaf85288b3c9974832bf633128250c9d5e27a160755a408a3")
    Observable<HttpResponse<ReadStatisticBean>> getReadStatistic();

    /**
     * The VIP list comes inside CommonBeanWrapper.
     */
    @GET("d2e84ec41255b6d058d20b13573831980d65a3a2bbcee59a6cb3870f3da105035d3f0b3e985ad495cce6d72ef6a4f0ba")
    Observable<HttpResponse<CommonBeanWrapper<VIPInfoListModel>>> getVipInfoList();


    /**
     * Paged with ListModel rather than CommonBeanWrapper, so callers read the items through a
     * different wrapper.
     */
    @GET("d2e84ec41255b6d058d20b135738319879aa063c708c778d2f3b23f5753490d034c6942c1e00e874045adbb548f111e7")
    Observable<HttpResponse<ListModel<InboxEvent>>> getInboxEvents(
            @Query("limit") int limit, @Query("offset") int offset
    );

    /**
     * Posts a caller-built JsonObject and gets back a String payload.
     */
    @POST("d2e84ec41255b6d058d20b135738319860815c1088183fca2bb6817be94af3bc1a718a2575cdbedc841b5c111241451f")
    Observable<HttpResponse<String>> uploadLog(@Body JsonObject requestBody);

    @GET("d2e84ec41255b6d058d20b135738319894cb3f2746299596036aeffec2b55f5004d17dff2ed4e07f724503b8c10e32b9")
    Observable<HttpResponse<BikiniBottomBean>> getBikiniBottomInfo();

    /**
     * Posts a caller-built JsonObject and gets back a Boolean payload.
     */
    @POST("d2e84ec41255b6d058d20b1357383198d9ec84f0e145afc77e7ab30999356e256968a883c512fe74e813b0ab546fcf9d")
    Observable<HttpResponse<Boolean>> updateReadFlag(@Body JsonObject requestBody);

    /**
     * Each map entry becomes one query pair in the map's iteration order. Retrofit throws
     * IllegalArgumentException on a null key or value, so callers must drop empty entries first.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cffc547e32a0a3cc2d135c95517865bc946ad1bea64902edaef47e5a8d7010ff8e")
    Observable<HttpResponse<ColumnBookInfo>> getColumnBooks(@QueryMap Map<String, String> queryMap);

    /**
     * The query key is homepageCode, in a different case from homePageCode in getDiscoverColumns.
     * The server receives exactly the key written here.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cf4f33313b68f231166406c896a779699a3ad8ebff8a44f50b0bbf7da14064541335b0907c14f4efbc4fcbd9865b14af52")
    Observable<HttpResponse<DiscoverColumnBean.ColumnDetails>> getColumnDetails(@Query("homepageCode") int code, @Query("placeCode") int placeCode);

    /**
     * Uses the same QueryMap rules as getColumnBooks: no null keys or values, and pairs are sent
     * in the map's iteration order.
     */
    @GET("302ee644c5f3a1f40cc62c924bc9c6cfb389b1596a3cd27e8b3cae0831ae55a0c9fe3eeba35a3198cf0b793881a87c99")
    Observable<HttpResponse<DiscoverItemV3Bean>> getDiscoverItemsV3(@QueryMap Map<String, String> queryMap);

    @POST("d2e84ec41255b6d058d20b1357383198e0d5af6048f85be23afe33719ebc0161")
    Observable<HttpResponse> reportEvent(@Body JsonObject requestBody);

    /**
     * Sends a Web2AppUuid bean and receives a Web2AppBean, the type that confirmWeb2App takes as
     * its body.
     */
    @POST("d2e84ec41255b6d058d20b1357383198549cb7d23d3d2d452c5b0ee8238d465a01b486a2b44aead71e44466f30b331d6")
    Observable<HttpResponse<Web2AppBean>> getWeb2AppInfo(@Body Web2AppUuid requestBody);

    @POST("d2e84ec41255b6d058d20b13573831987400a2fdaed93a9a90b3ec91aa86010b751ad7de598fbb44c4926abb2ac0a959")
    Observable<HttpResponse<Boolean>> confirmWeb2App(@Body Web2AppBean web2AppBean);

    /**
     * Both paging ints are always sent, offset first.
     */
    @GET("d2e84ec41255b6d058d20b1357383198fa33b68da913910aba6baa5f7217ba76e2d076277bb08789fc63ace4601b7147")
    Observable<HttpResponse<CommonBeanWrapper<PurchaseHistoryBean>>> getPurchaseHistory(
            @Query("offset") int offset, @Query("limit") int limit
    );

    /**
     * Posts a caller-built JsonObject and gets a raw envelope back.
     */
    @POST("d2e84ec41255b6d058d20b1357383198a0444d1a451f6acaf86a91c7718bc1e2")
    Observable<HttpResponse> submitFeedback(@Body JsonObject requestBody);

    /**
     * Returns a nested raw envelope, while submitFeedback returns a single raw envelope for the
     * same kind of body.
     */
    @POST("d2e84ec41255b6d058d20b135738319885e8ec3342cbcb2440f67762a8ca116e06a985a8428cf075fe3d6a3813410cd3")
    Observable<HttpResponse<HttpResponse>> submitBookFeedback(@Body JsonObject requestBody);

    @POST("d2e84ec41255b6d058d20b13573831984aebe7d1573d3cf66fb60d300a83c715115a26fcba2e21c8f1482ce7f7b088df")
    Observable<HttpResponse> signOut();

    /**
     * A POST with no body and no query, returning a raw envelope.
     */
    @POST("d2e84ec41255b6d058d20b135738319874834897fa67c60e34e697ae738faec637bafd610b2540e923ca91a92ee174b5")
    Observable<HttpResponse> submitUserRequest();

    /**
     * Shares its path with getAccountInfo, but parses the reply into ProfileBean.
     */
    @GET("d2e84ec41255b6d058d20b1357383198a980d311973dbf8d3a65f6ab9d2d3992")
    Observable<HttpResponse<ProfileBean>> getProfile();

    /**
     * paymentType is an int, always sent. The payload is a list of SkuTypeBean.
     */
    @GET("d2e84ec41255b6d058d20b13573831987b9b863c60cff9c7afee693ca25f598a2f7b9cf73286e1a3dc8bd44ec1f5e5e5")
    Observable<HttpResponse<List<SkuTypeBean>>> getSkuTypes(@Query("paymentType") int paymentType);
}
