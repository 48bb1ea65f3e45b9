package com.zalranex.network;

import com.zalranex.model.BaseResponse;
import com.zalranex.model.request.UserRegisterRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import l.b_2;
import l.z.a;
import l.z.c_2;
import l.z.d_2;
import l.z.e_2;
import l.z.f_2;
import l.z.m;
import l.z.q;
import l.z.r;
import l.z.s;

/**
 * Each method declares one endpoint. The query, field and path names in the annotations are the
 * names sent to the server, and they often differ from the Java parameter names.
 */
public interface ApiService {

    @f_2("/api/Account/MyProfile")
    b_2<JsonObject> getMyProfile();

    /**
     * Same path as getCinemaLocationsByFilm, which only adds filmId.
     */
    @f_2("/api/cinema/location")
    b_2<JsonArray> getCinemaLocations(@r("latitude") double latitude,
                                            @r("longitude") double longitude);

    @f_2("/api/cinema/location")
    b_2<JsonArray> getCinemaLocationsByFilm(@r("latitude") double latitude,
                                                  @r("longitude") double longitude,
                                                  @r("filmId") int filmId);

    /**
     * encoded = true on the path parameters here and below has no effect on int values.
     */
    @f_2("/api/account/GetFilmComments/{filmId}")
    b_2<JsonObject> getFilmComments(@q(value = "filmId", encoded = true) int filmId);

    @e_2
    @m("/api/account/AddComment")
    b_2<JsonObject> addComment(@c_2("FilmId") int filmId,
                                      @c_2("Rate") float rate,
                                      @c_2("Detail") String detail);

    @f_2("/api/cinema/GetDatesForEventCalendar/{cinemaId}")
    b_2<JsonObject> getEventCalendarDates(
            @q(value = "cinemaId", encoded = true) int cinemaId,
            @r("cityId") int cityId);

    /**
     * The server names are lower case, startdate and finishdate, unlike the Java names.
     */
    @f_2("/api/cinema/GetEventsForEventCalendar/{cinemaId}")
    b_2<JsonObject> getEventCalendarEvents(
            @q(value = "cinemaId", encoded = true) int cinemaId,
            @r("cityId") int cityId,
            @r("startdate") String startDate,
            @r("finishdate") String finishdate);

    /**
     * The server expects suresiGecenleriGosterme, and hideExpired is only the local name.
     */
    @f_2("/api/cinema/seancebybranch/{branchId}")
    b_2<JsonArray> getBranchSeances(@q(value = "branchId", encoded = true) int branchId,
                                          @r("sharedBranch") Boolean sharedBranch,
                                          @r("suresiGecenleriGosterme") Boolean hideExpired,
                                          @r("date") String date);

    @f_2("/api/cinema/seancebysaloon/{saloonId}")
    b_2<JsonArray> getSaloonSeances(@q(value = "saloonId", encoded = true) int saloonId,
                                          @r("suresiGecenleriGosterme") Boolean hideExpired,
                                          @r("date") String date);

    @f_2("/api/movie/SearchOrganizationList")
    b_2<JsonObject> searchOrganizations(@r("cityId") int cityId,
                                              @r("search") String query,
                                              @r("searchPlace") boolean searchPlace);

    /**
     * Every entry in the map is sent as its own query parameter, so keys must match server names.
     */
    @f_2("/api/cinema/SeanceByBranchGroupSummary/{branchId}")
    b_2<JsonObject> getBranchSeanceSummary(@q(value = "branchId", encoded = true) int branchId,
                                                 @s Map<String, String> params);

    @f_2("/api/process/GetSeatsNew")
    b_2<JsonObject> getSeats(@r("seanceId") int seanceId,
                                   @r("getTicketType") boolean getTicketType);

    @m("/api/account/Register")
    b_2<JsonObject> register(@a UserRegisterRequest body);

    @f_2("/api/cinema/film/{filmId}")
    b_2<JsonObject> getFilmDetail(@q(value = "filmId", encoded = true) Integer filmId,
                                        @s Map<String, Integer> params);

    @e_2
    @m("api/account/SendPhoneVerificationSmsRequest")
    b_2<JsonObject> sendPhoneVerificationSms(
            @c_2("phoneNumber") String phoneNumber);

    @e_2
    @m("/api/account/UpdateFcmToken")
    b_2<JsonObject> updateFcmToken(@c_2("FcmToken") String fcmToken,
                                         @c_2("SiteId") int siteId);

    @f_2("/api/movie/GetSliderOrganizationList")
    b_2<JsonObject> getSliderOrganizations(
            @r("eventGroupId") String eventGroupId,
            @r("otherName") String otherName);

    /**
     * The identity number is sent as tcKimlikNo.
     */
    @f_2("/api/process/VerifyTC")
    b_2<JsonObject> verifyIdentity(@r("firstName") String firstName,
                                         @r("lastName") String lastName,
                                         @r("tcKimlikNo") String identityNumber,
                                         @r("birthYear") String year);

    /**
     * The field is spelled RezervationNumber on the server side and must stay that way. The list
     * holds the ticket ids to cancel.
     */
    @e_2
    @m("/api/account/CancelMyTicket")
    b_2<JsonObject> cancelTicket(@c_2("RezervationNumber") String reservationNumber,
                                         @c_2("TicketIdList") List<Integer> ticketIdList);

    /**
     * TicketTypeId and Coupons take lists, and every other field is a single value.
     */
    @e_2
    @m("/api/process/AddCoupon")
    b_2<JsonObject> addCoupon(@c_2("SessionId") String sessionId,
                                    @c_2("TicketTypeId") List<Integer> ticketTypeId,
                                    @c_2("CinemaBranchId") int cinemaBranchId,
                                    @c_2("SaloonId") int saloonId,
                                    @c_2("SeanceId") int seanceId,
                                    @c_2("NoSeat") int noSeat,
                                    @c_2("CouponNo") String couponNo,
                                    @c_2("Coupons") List<String> coupons,
                                    @c_2("ProductId") String productId);

    @f_2("/api/movie/GetOrganizationListDateSummary")
    b_2<JsonArray> getOrganizationDateSummary(@s Map<String, Integer> params);

    @e_2
    @m("/api/account/ChangePassword")
    b_2<JsonObject> changePassword(@d_2 Map<String, String> fields,
                                         @c_2("SiteId") int siteId);

    /**
     * Values are split into two maps by type, and both maps are sent as form fields in one
     * request.
     */
    @e_2
    @m("/api/wallet/Info")
    b_2<JsonObject> getWalletInfo(@d_2 Map<String, Integer> intParams,
                                 @d_2 Map<String, String> stringParams);

    /**
     * aboneOl is sent next to the map entries and is not part of the map.
     */
    @e_2
    @m("/api/account/UpdateMyProfile")
    b_2<JsonObject> updateProfile(@d_2 Map<String, String> fields,
                                      @c_2("aboneOl") boolean aboneOl);

    @f_2("/api/cinema/AllPlace")
    b_2<JsonObject> getAllPlaces(
            @r("myFavorites") boolean onlyFavorites,
            @r("cityId") int cityId,
            @r("organizerType") int organizerType);

    @f_2("/api/event/City")
    b_2<JsonArray> getCities();

    @e_2
    @m("/api/cinema/AddFavoriteBranch")
    b_2<JsonObject> addFavoriteBranch(
            @c_2("CinemaBranchId") int cinemaBranchId);

    @f_2("/api/process/GetDynamicSeatsWithBlock")
    b_2<JsonObject> getDynamicSeatsWithBlock(
            @r("seanceId") int seanceId,
            @r("blockId") int blockId);

    @f_2("/api/cinema/SeanceByBranchGroup/{branchId}")
    b_2<JsonObject> getBranchSeancesGroup(
            @q(value = "branchId", encoded = true) int branchId,
            @s Map<String, String> params);

    @f_2("/api/account/GetTicketDetails")
    b_2<JsonObject> getTicketDetails(
            @r("rezervationNumber") String reservationNumber);

    @e_2
    @m("/api/account/ForgotPassword")
    b_2<JsonObject> forgotPassword(@c_2("email") String email,
                                         @c_2("SiteId") int siteId);

    /**
     * Every form field comes from the caller's map, so field names are chosen where the map is
     * built.
     */
    @e_2
    @m("/token")
    b_2<JsonObject> getToken(
            @d_2 Map<String, String> fields);

    /**
     * Same two-map shape as addToBasket. Its counterpart removeBasketNoSeat takes a single string
     * map instead.
     */
    @e_2
    @m("/api/process/AddToBasketNoSeat")
    b_2<JsonObject> addToBasketNoSeat(
            @d_2 Map<String, Integer> intParams,
            @d_2 Map<String, String> stringParams);

    @f_2("/api/event/GetReleaseMobileAppVersion/2")
    b_2<JsonObject> getReleaseMobileAppVersion();

    @f_2("/api/cinema/GetEventCalendarSummary/{cinemaId}")
    b_2<JsonObject> getEventCalendarSummary(
            @q(value = "cinemaId", encoded = true) int cinemaId);

    @f_2("/api/event/GetSliderGroupsForPage")
    b_2<JsonObject> getSliderGroupsForPage(
            @r("cityId") int cityId,
            @r("organizerType") int organizerType);

    @f_2("/api/cinema/SeanceByCityGroupSummary/{cityId}")
    b_2<JsonObject> getCitySeanceSummary(
            @q(value = "cityId", encoded = true) int cityId,
            @s Map<String, String> params);

    @f_2("/api/event/GetGroupsForPage")
    b_2<JsonObject> getGroupsForPage(
            @r("link") String link);

    @e_2
    @m("/api/account/ResetPasswordConfirm")
    b_2<JsonObject> resetPasswordConfirm(
            @d_2 Map<String, String> fields);

    @e_2
    @m("/api/process/addtobasket")
    b_2<JsonObject> addToBasket(@d_2 Map<String, Integer> intParams,
                                      @d_2 Map<String, String> stringParams);

    @f_2("/api/event/GetPageContentList")
    b_2<JsonArray> getPageContents();

    @f_2("/api/movie/nextprogram")
    b_2<JsonArray> getNextProgram(@r("cityId") int cityId);

    @f_2("/api/cinema/SeanceByCity/{cityId}")
    b_2<JsonObject> getCitySeances(
            @q(value = "cityId", encoded = true) int cityId,
            @s Map<String, String> params);

    @e_2
    @m("/api/account/Activate")
    b_2<JsonObject> activateAccount(@c_2("Token") String token);

    @e_2
    @m("/api/process/FastPaySuccess")
    b_2<JsonObject> fastPaySuccess(@d_2 Map<String, String> fields);

    @e_2
    @m("/api/process/get_payment_summary")
    b_2<JsonObject> getPaymentSummary(
            @d_2 Map<String, Integer> intParams,
            @d_2 Map<String, String> stringParams);

    @f_2("/api/event/GetOrganizerTypeList")
    b_2<JsonObject> getOrganizerTypes();

    @e_2
    @m("/api/cinema/RemoveFavoriteBranch")
    b_2<JsonObject> removeFavoriteBranch(
            @c_2("CinemaBranchId") int cinemaBranchId);

    @e_2
    @m("api/account/SendPhoneVerificationRequest")
    b_2<JsonObject> sendPhoneVerificationCode(
            @c_2("smsCode") String smsCode);

    @f_2("/api/event/GetActiveFilmTypeList")
    b_2<JsonArray> getActiveFilmTypes(@s Map<String, Integer> params);

    /**
     * Same path as deleteFromBasketFields, which sends only string fields.
     */
    @e_2
    @m("/api/process/deletefrombasket")
    b_2<JsonObject> deleteFromBasket(
            @d_2 Map<String, Integer> intParams,
            @d_2 Map<String, String> stringParams);

    @f_2("/api/event/AllFaq")
    b_2<JsonArray> getFaqs();

    @f_2("/api/event/GetAllSettings")
    b_2<JsonObject> getAllSettings(
            @r("cinemaBranchId") int cinemaBranchId);

    /**
     * The only method whose response is typed to a model class instead of raw JSON.
     */
    @e_2
    @m("/api/account/DeleteAccount")
    b_2<BaseResponse> deleteAccount(@c_2("email") String email);

    @f_2("/api/event/GetLocationFromCity")
    b_2<JsonArray> getLocationFromCity(@s Map<String, Integer> params);

    @f_2("/api/event/CityAll")
    b_2<JsonArray> getAllCities();

    @f_2("/api/cinema/OrganizationBranchDetail/{branchId}")
    b_2<JsonObject> getBranchDetail(
            @q(value = "branchId", encoded = true) int branchId);

    @e_2
    @m("api/account/ReSendActivateMail")
    b_2<JsonObject> resendActivationMail(@c_2("email") String email);

    @e_2
    @m("/api/process/GetBkmExpressToken")
    b_2<JsonObject> getBkmExpressToken(
            @d_2 Map<String, String> fields);

    @f_2("/api/process/GetDynamicBlocks")
    b_2<JsonObject> getDynamicBlocks(
            @r("seanceId") int seanceId);

    /**
     * encoded = true declares the url value as already encoded, so callers pass it in its final
     * form.
     */
    @f_2("/api/event/GetPageContent/{url}")
    b_2<JsonObject> getPageContent(@q(value = "url", encoded = true) String url);

    /**
     * Filter entries in the map become query parameters.
     */
    @f_2("/api/account/MyTickets")
    b_2<JsonObject> getMyTickets(@s Map<String, String> params);

    @f_2("/api/event/GetPeopleInfo/{castId}")
    b_2<JsonObject> getPeopleInfo(
            @q(value = "castId", encoded = true) int castId);

    /**
     * Same path as deleteFromBasket, with all values given as strings.
     */
    @e_2
    @m("/api/process/deletefrombasket")
    b_2<JsonObject> deleteFromBasketFields(
            @d_2 Map<String, String> fields);

    @f_2("/api/cinema/OrganizationSaloonDetail/{saloonId}")
    b_2<JsonObject> getSaloonDetail(
            @q(value = "saloonId", encoded = true) int saloonId);

    @f_2("/api/movie/GetOrganizationList")
    b_2<JsonObject> getOrganizationList(@s Map<String, String> params);

    @e_2
    @m("/api/process/get_seance_ticketypes")
    b_2<JsonObject> getSeanceTicketTypes(
            @d_2 Map<String, Integer> intParams);

    @e_2
    @m("/api/process/RemoveBasketNoSeat")
    b_2<JsonObject> removeBasketNoSeat(@d_2 Map<String, String> fields);
}
