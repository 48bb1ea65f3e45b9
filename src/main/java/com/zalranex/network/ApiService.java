/*
 * Declares the ticket API's HTTP endpoints for Retrofit, which builds the implementation from
 * these annotations. Every method returns a Call that the caller executes or enqueues. Every
 * response is raw Gson JsonObject or JsonArray except deleteAccount, which maps to BaseResponse.
 * GET inputs go as query parameters, path segments or query maps. POST bodies are form-encoded
 * fields or field maps, except register, which sends a JSON body through the Gson converter.
 */
package com.zalranex.network;

import com.zalranex.model.BaseResponse;
import com.zalranex.model.request.UserRegisterRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    @GET("/api/Account/MyProfile")
    Call<JsonObject> getMyProfile();

    /**
     * Shares its path with getCinemaLocationsByFilm; the two differ only in whether a filmId query
     * parameter is sent.
     */
    @GET("/api/cinema/location")
    Call<JsonArray> getCinemaLocations(@Query("latitude") double latitude,
                                            @Query("longitude") double longitude);

    @GET("/api/cinema/location")
    Call<JsonArray> getCinemaLocationsByFilm(@Query("latitude") double latitude,
                                                  @Query("longitude") double longitude,
                                                  @Query("filmId") int filmId);

    /**
     * encoded = true makes Retrofit insert the path value without percent-encoding; an int such as
     * 42 gives the segment 42 either way, so the flag only matters for string values.
     */
    @GET("/api/account/GetFilmComments/{filmId}")
    Call<JsonObject> getFilmComments(@Path(value = "filmId", encoded = true) int filmId);

    /**
     * The three fields are sent as an application/x-www-form-urlencoded body, for example
     * FilmId=5&Rate=4.5&Detail=..., with Detail percent-encoded; a null detail is left out.
     */
    @FormUrlEncoded
    @POST("/api/account/AddComment")
    Call<JsonObject> addComment(@Field("FilmId") int filmId,
                                      @Field("Rate") float rate,
                                      @Field("Detail") String detail);

    @GET("/api/cinema/GetDatesForEventCalendar/{cinemaId}")
    Call<JsonObject> getEventCalendarDates(
            @Path(value = "cinemaId", encoded = true) int cinemaId,
            @Query("cityId") int cityId);

    @GET("/api/cinema/GetEventsForEventCalendar/{cinemaId}")
    Call<JsonObject> getEventCalendarEvents(
            @Path(value = "cinemaId", encoded = true) int cinemaId,
            @Query("cityId") int cityId,
            @Query("startdate") String startDate,
            @Query("finishdate") String finishdate);

    /**
     * The boxed Boolean parameters allow null, and Retrofit then leaves that query parameter out
     * instead of sending true or false; a null date is dropped the same way.
     */
    @GET("/api/cinema/seancebybranch/{branchId}")
    Call<JsonArray> getBranchSeances(@Path(value = "branchId", encoded = true) int branchId,
                                          @Query("sharedBranch") Boolean sharedBranch,
                                          @Query("suresiGecenleriGosterme") Boolean hideExpired,
                                          @Query("date") String date);

    @GET("/api/cinema/seancebysaloon/{saloonId}")
    Call<JsonArray> getSaloonSeances(@Path(value = "saloonId", encoded = true) int saloonId,
                                          @Query("suresiGecenleriGosterme") Boolean hideExpired,
                                          @Query("date") String date);

    /**
     * searchPlace is a primitive boolean, so it is always sent, as searchPlace=true or
     * searchPlace=false.
     */
    @GET("/api/movie/SearchOrganizationList")
    Call<JsonObject> searchOrganizations(@Query("cityId") int cityId,
                                              @Query("search") String query,
                                              @Query("searchPlace") boolean searchPlace);

    /**
     * Each map entry becomes a query parameter; a null key or value makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @GET("/api/cinema/SeanceByBranchGroupSummary/{branchId}")
    Call<JsonObject> getBranchSeanceSummary(@Path(value = "branchId", encoded = true) int branchId,
                                                 @QueryMap Map<String, String> params);

    @GET("/api/process/GetSeatsNew")
    Call<JsonObject> getSeats(@Query("seanceId") int seanceId,
                                   @Query("getTicketType") boolean getTicketType);

    /**
     * The Gson converter serialises UserRegisterRequest as JSON, so the serialised form of that
     * type decides what the server receives.
     */
    @POST("/api/account/Register")
    Call<JsonObject> register(@Body UserRegisterRequest body);

    /**
     * Integer map values are turned into text with toString, so an entry with value 34 is sent as
     * key=34.
     */
    @GET("/api/cinema/film/{filmId}")
    Call<JsonObject> getFilmDetail(@Path(value = "filmId", encoded = true) Integer filmId,
                                        @QueryMap Map<String, Integer> params);

    /**
     * Unlike most paths this one has no leading slash, so Retrofit resolves it relative to the
     * base URL's path, not from the host root; with a host-only base URL both forms reach the same
     * address.
     */
    @FormUrlEncoded
    @POST("api/account/SendPhoneVerificationSmsRequest")
    Call<JsonObject> sendPhoneVerificationSms(
            @Field("phoneNumber") String phoneNumber);

    @FormUrlEncoded
    @POST("/api/account/UpdateFcmToken")
    Call<JsonObject> updateFcmToken(@Field("FcmToken") String fcmToken,
                                         @Field("SiteId") int siteId);

    @GET("/api/movie/GetSliderOrganizationList")
    Call<JsonObject> getSliderOrganizations(
            @Query("eventGroupId") String eventGroupId,
            @Query("otherName") String otherName);

    @GET("/api/process/VerifyTC")
    Call<JsonObject> verifyIdentity(@Query("firstName") String firstName,
                                         @Query("lastName") String lastName,
                                         @Query("tcKimlikNo") String identityNumber,
                                         @Query("birthYear") String year);

    /**
     * A List field repeats its name once per element, so [3, 7] is sent as
     * TicketIdList=3&TicketIdList=7; an empty list adds nothing.
     */
    @FormUrlEncoded
    @POST("/api/account/CancelMyTicket")
    Call<JsonObject> cancelTicket(@Field("RezervationNumber") String reservationNumber,
                                         @Field("TicketIdList") List<Integer> ticketIdList);

    /**
     * Both list fields follow the same repetition rule, and a null String such as couponNo or
     * productId is omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/process/AddCoupon")
    Call<JsonObject> addCoupon(@Field("SessionId") String sessionId,
                                    @Field("TicketTypeId") List<Integer> ticketTypeId,
                                    @Field("CinemaBranchId") int cinemaBranchId,
                                    @Field("SaloonId") int saloonId,
                                    @Field("SeanceId") int seanceId,
                                    @Field("NoSeat") int noSeat,
                                    @Field("CouponNo") String couponNo,
                                    @Field("Coupons") List<String> coupons,
                                    @Field("ProductId") String productId);

    @GET("/api/movie/GetOrganizationListDateSummary")
    Call<JsonArray> getOrganizationDateSummary(@QueryMap Map<String, Integer> params);

    /**
     * The map and the SiteId field go into one body; if the map also holds a SiteId key, both
     * pairs are sent.
     */
    @FormUrlEncoded
    @POST("/api/account/ChangePassword")
    Call<JsonObject> changePassword(@FieldMap Map<String, String> fields,
                                         @Field("SiteId") int siteId);

    /**
     * The two maps split values by type and are written one after the other into a single form
     * body, with Integer values sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/api/wallet/Info")
    Call<JsonObject> getWalletInfo(@FieldMap Map<String, Integer> intParams,
                                 @FieldMap Map<String, String> stringParams);

    @FormUrlEncoded
    @POST("/api/account/UpdateMyProfile")
    Call<JsonObject> updateProfile(@FieldMap Map<String, String> fields,
                                      @Field("aboneOl") boolean aboneOl);

    @GET("/api/cinema/AllPlace")
    Call<JsonObject> getAllPlaces(
            @Query("myFavorites") boolean onlyFavorites,
            @Query("cityId") int cityId,
            @Query("organizerType") int organizerType);

    @GET("/api/event/City")
    Call<JsonArray> getCities();

    @FormUrlEncoded
    @POST("/api/cinema/AddFavoriteBranch")
    Call<JsonObject> addFavoriteBranch(
            @Field("CinemaBranchId") int cinemaBranchId);

    @GET("/api/process/GetDynamicSeatsWithBlock")
    Call<JsonObject> getDynamicSeatsWithBlock(
            @Query("seanceId") int seanceId,
            @Query("blockId") int blockId);

    @GET("/api/cinema/SeanceByBranchGroup/{branchId}")
    Call<JsonObject> getBranchSeancesGroup(
            @Path(value = "branchId", encoded = true) int branchId,
            @QueryMap Map<String, String> params);

    @GET("/api/account/GetTicketDetails")
    Call<JsonObject> getTicketDetails(
            @Query("rezervationNumber") String reservationNumber);

    @FormUrlEncoded
    @POST("/api/account/ForgotPassword")
    Call<JsonObject> forgotPassword(@Field("email") String email,
                                         @Field("SiteId") int siteId);

    @FormUrlEncoded
    @POST("/token")
    Call<JsonObject> getToken(
            @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/api/process/AddToBasketNoSeat")
    Call<JsonObject> addToBasketNoSeat(
            @FieldMap Map<String, Integer> intParams,
            @FieldMap Map<String, String> stringParams);

    /**
     * The trailing 2 is part of the fixed path, so every call hits the same URL.
     */
    @GET("/api/event/GetReleaseMobileAppVersion/2")
    Call<JsonObject> getReleaseMobileAppVersion();

    @GET("/api/cinema/GetEventCalendarSummary/{cinemaId}")
    Call<JsonObject> getEventCalendarSummary(
            @Path(value = "cinemaId", encoded = true) int cinemaId);

    @GET("/api/event/GetSliderGroupsForPage")
    Call<JsonObject> getSliderGroupsForPage(
            @Query("cityId") int cityId,
            @Query("organizerType") int organizerType);

    @GET("/api/cinema/SeanceByCityGroupSummary/{cityId}")
    Call<JsonObject> getCitySeanceSummary(
            @Path(value = "cityId", encoded = true) int cityId,
            @QueryMap Map<String, String> params);

    @GET("/api/event/GetGroupsForPage")
    Call<JsonObject> getGroupsForPage(
            @Query("link") String link);

    @FormUrlEncoded
    @POST("/api/account/ResetPasswordConfirm")
    Call<JsonObject> resetPasswordConfirm(
            @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/api/process/addtobasket")
    Call<JsonObject> addToBasket(@FieldMap Map<String, Integer> intParams,
                                      @FieldMap Map<String, String> stringParams);

    @GET("/api/event/GetPageContentList")
    Call<JsonArray> getPageContents();

    @GET("/api/movie/nextprogram")
    Call<JsonArray> getNextProgram(@Query("cityId") int cityId);

    @GET("/api/cinema/SeanceByCity/{cityId}")
    Call<JsonObject> getCitySeances(
            @Path(value = "cityId", encoded = true) int cityId,
            @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/account/Activate")
    Call<JsonObject> activateAccount(@Field("Token") String token);

    @FormUrlEncoded
    @POST("/api/process/FastPaySuccess")
    Call<JsonObject> fastPaySuccess(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/api/process/get_payment_summary")
    Call<JsonObject> getPaymentSummary(
            @FieldMap Map<String, Integer> intParams,
            @FieldMap Map<String, String> stringParams);

    @GET("/api/event/GetOrganizerTypeList")
    Call<JsonObject> getOrganizerTypes();

    @FormUrlEncoded
    @POST("/api/cinema/RemoveFavoriteBranch")
    Call<JsonObject> removeFavoriteBranch(
            @Field("CinemaBranchId") int cinemaBranchId);

    /**
     * Relative path, resolved against the base URL's path like sendPhoneVerificationSms.
     */
    @FormUrlEncoded
    @POST("api/account/SendPhoneVerificationRequest")
    Call<JsonObject> sendPhoneVerificationCode(
            @Field("smsCode") String smsCode);

    @GET("/api/event/GetActiveFilmTypeList")
    Call<JsonArray> getActiveFilmTypes(@QueryMap Map<String, Integer> params);

    @FormUrlEncoded
    @POST("/api/process/deletefrombasket")
    Call<JsonObject> deleteFromBasket(
            @FieldMap Map<String, Integer> intParams,
            @FieldMap Map<String, String> stringParams);

    @GET("/api/event/AllFaq")
    Call<JsonArray> getFaqs();

    @GET("/api/event/GetAllSettings")
    Call<JsonObject> getAllSettings(
            @Query("cinemaBranchId") int cinemaBranchId);

    /**
     * Gson maps the response into BaseResponse, so JSON fields that type does not declare are
     * dropped.
     */
    @FormUrlEncoded
    @POST("/api/account/DeleteAccount")
    Call<BaseResponse> deleteAccount(@Field("email") String email);

    @GET("/api/event/GetLocationFromCity")
    Call<JsonArray> getLocationFromCity(@QueryMap Map<String, Integer> params);

    @GET("/api/event/CityAll")
    Call<JsonArray> getAllCities();

    @GET("/api/cinema/OrganizationBranchDetail/{branchId}")
    Call<JsonObject> getBranchDetail(
            @Path(value = "branchId", encoded = true) int branchId);

    /**
     * Relative path as well, with no leading slash.
     */
    @FormUrlEncoded
    @POST("api/account/ReSendActivateMail")
    Call<JsonObject> resendActivationMail(@Field("email") String email);

    @FormUrlEncoded
    @POST("/api/process/GetBkmExpressToken")
    Call<JsonObject> getBkmExpressToken(
            @FieldMap Map<String, String> fields);

    @GET("/api/process/GetDynamicBlocks")
    Call<JsonObject> getDynamicBlocks(
            @Query("seanceId") int seanceId);

    /**
     * With encoded = true the string is inserted verbatim, so a value such as a/b adds two path
     * segments, and any reserved characters must already be escaped by the caller.
     */
    @GET("/api/event/GetPageContent/{url}")
    Call<JsonObject> getPageContent(@Path(value = "url", encoded = true) String url);

    @GET("/api/account/MyTickets")
    Call<JsonObject> getMyTickets(@QueryMap Map<String, String> params);

    @GET("/api/event/GetPeopleInfo/{castId}")
    Call<JsonObject> getPeopleInfo(
            @Path(value = "castId", encoded = true) int castId);

    /**
     * Same endpoint as deleteFromBasket, but it takes one String map for callers that hold every
     * value as text.
     */
    @FormUrlEncoded
    @POST("/api/process/deletefrombasket")
    Call<JsonObject> deleteFromBasketFields(
            @FieldMap Map<String, String> fields);

    @GET("/api/cinema/OrganizationSaloonDetail/{saloonId}")
    Call<JsonObject> getSaloonDetail(
            @Path(value = "saloonId", encoded = true) int saloonId);

    @GET("/api/movie/GetOrganizationList")
    Call<JsonObject> getOrganizationList(@QueryMap Map<String, String> params);

    /**
     * Takes only an Integer map, so every field of this request is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/api/process/get_seance_ticketypes")
    Call<JsonObject> getSeanceTicketTypes(
            @FieldMap Map<String, Integer> intParams);

    @FormUrlEncoded
    @POST("/api/process/RemoveBasketNoSeat")
    Call<JsonObject> removeBasketNoSeat(@FieldMap Map<String, String> fields);
}
