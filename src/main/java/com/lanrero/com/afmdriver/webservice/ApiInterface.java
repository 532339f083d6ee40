/*
 * Declares the Retrofit HTTP service the driver app uses to reach its backend. It covers token
 * login and refresh, trip lists, counts and details, arrival, departure and status posts, location
 * tracking, document and signature uploads, alerts, payments, settlements, lookups and profile
 * data, plus one reverse-geocoding lookup. Retrofit.create builds the implementation, and each
 * method only returns a Call, which sends nothing until execute or enqueue runs it. A Call runs
 * once, so a retry needs clone. Every method except login, getRefreshToken, getAddress and
 * forForgetPassword takes the Authorization header value as a plain string and sends it unchanged,
 * so any scheme prefix must already be part of it.
 */
package com.lanrero.com.afmdriver.webservice;

import app.api.model.AssetListResponse;
import app.api.model.ApiResponse;
import app.api.model.AssignmentResponse;
import app.api.model.DocumentListResponse;
import app.api.model.DocumentRecord;
import app.api.model.DocumentResponse;
import app.api.model.DriverResponse;
import app.api.model.DropRequest;
import app.api.model.EarningsResponse;
import app.api.model.ImageUpload;
import app.api.model.LocationWrapper;
import app.api.model.LoginResponse;
import app.api.model.LookupListResponse;
import app.api.model.MonthlyTripCountResponse;
import app.api.model.NotesRequest;
import app.api.model.NotificationResponse;
import app.api.model.OrderItemsResponse;
import app.api.model.PaymentListResponse;
import app.api.model.ProfileResponse;
import app.api.model.ReminderResponse;
import app.api.model.SettlementResponse;
import app.api.model.SmsResponse;
import app.api.model.TripCounts;
import app.api.model.TripDetailsResponse;
import app.api.model.TripNotificationResponse;
import app.api.model.TripRequest;
import app.api.model.TripResponse;
import app.api.model.TripStatusResponse;
import app.api.model.TripUpdateRequest;
import app.api.model.UploadDocument;
import app.api.model.VerificationResult;
import app.api.model.YardSlotRequest;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Password grant posted form-encoded to /token. The packed login text travels in the
     * "username" field, and no Authorization header is sent.
     */
    @FormUrlEncoded
    @POST("/token")
    Call<LoginResponse> login(
            @Field("username") String username,
            @Field("password") String password,
            @Field("grant_type") String grant_type,
            @Header("Content-Type") String ContentType

    );

    /**
     * Uses the same /token endpoint as login, with a refresh_token field in place of username and
     * password. The caller chooses grant_type, and as with login no Authorization header is sent.
     * The result is a raw JSONObject rather than a LoginResponse, so how it gets filled depends on
     * the converter the Retrofit instance is built with.
     */
    @FormUrlEncoded
    @POST("/token")
    Call<JSONObject> getRefreshToken(
            @Field("refresh_token") String refresh_token,
            @Field("grant_type") String grant_type,
            @Header("Content-Type") String ContentType
    );


    /**
     * Fetches trips for one reference, identified by the RefType and RefID pair and filtered by
     * TypeOfList; a null argument drops that query key. These GET calls carry no body, so the
     * Content-Type argument travels as an ordinary request header.
     */
    @GET("/api/DriverApp/Driver/GetTripListByRefID?")
    Call<TripResponse> getTripByStatusList(@Query("TripID") String TripID,
                                            @Query("RefType") String RefType,
                                            @Query("RefID") String RefID,
                                            @Query("TypeOfList") String TypeOfList,
                                            @Query("CorporateId") String CorporateId,
                                            @Header("Authorization") String accessToken,
                                           @Header("Content-Type") String ContentType);


    /**
     * Returns a paged driver trip list. PageNo and PageSize are strings, so the caller formats the
     * numbers, for example "1" and "20" for the first twenty rows, and sortColumn with sortOrder
     * set the ordering. The CallSource key is filled from the parameter named type.
     */
    @GET("/api/DriverApp/Driver/GetDriverTripList?")
    Call<TripResponse> getTripList(@Query("Id") String Id,
                                   @Query("TripStatus") String tripStatus,
                                   @Query("DriverCode") String DriverCode,
                                   @Query("PageNo") String pageNo,
                                   @Query("PageSize") String pageSize,
                                   @Query("sortColumn") String sortColumn,
                                   @Query("sortOrder") String sortOrder,
                                   @Query("CallSource") String type,
                                   @Query("CorporateId") String corporate,
                                   @Header("Authorization") String apiToken,
                                  @Header("Content-Type") String ContentType);


    /**
     * For calls with a body, Content-Type is not just another header: Retrofit parses it as a
     * media type and throws IllegalArgumentException if it is malformed. It then labels the
     * converted TripRequest body with that type in place of the converter's own.
     */
    @POST("/api/DriverApp/Driver/PostArrivalandDeparture")
    Call<VerificationResult> saveArriveDepature(@Body TripRequest tripRequest,
                                                   @Header("Authorization") String apiToken,
                                                @Header("Content-Type") String ContentType);

    /**
     * Issues a GET, not a POST, that reads the status list for TripID within CorporateId and
     * returns it as a TripStatusResponse.
     */
    @GET("/api/DriverApp/Driver/GetTripStatusList?")
    Call<TripStatusResponse> postTripStatus(@Query("TripID") String TripID,
                                           @Query("CorporateId") String CorporateId,
                                           @Query("CallSource") String CallSource,
                                           @Header("Authorization") String apiToken,
                                            @Header("Content-Type") String ContentType);

    /**
     * Reads the trip counts for one reference into TripCounts. It takes the same identifying keys
     * as getTripByStatusList, minus TypeOfList.
     */
    @GET("/api/DriverApp/Driver/GetTripCountByRefID?")
    Call<TripCounts> getAllTripCount(@Query("TripID") String TripID,
                                       @Query("RefType") String RefType,
                                       @Query("RefID") String RefID,
                                       @Query("CorporateId") String CorporateId,
                                       @Header("Authorization") String apiToken,
                                     @Header("Content-Type") String ContentType);


    /**
     * Loads dropdown data for DDLType, optionally narrowed by Filter1 and Filter2. IsCacheRequired
     * is a boxed Boolean: true or false is sent as the text "true" or "false", and null omits the
     * key.
     */
    @GET("/api/Common/GetMSTDDLDataApp?")
    Call<AssignmentResponse> getMasterDropDown(@Query("DDLType") String DDLType,
                                               @Query("IsCacheRequired") Boolean IsCacheRequired,
                                               @Query("UserCode") String UserCode,
                                               @Query("Filter1") String Filter1,
                                               @Query("Filter2") String Filter2,
                                               @Query("CorporateId") String CorporateId,
                                               @Header("Authorization") String apiToken,
                                               @Header("Content-Type") String ContentType);

    /**
     * Reads location data for a trip. The query key here is spelled CorporateID; the key text is
     * sent exactly as written, so keep each spelling as it stands when editing.
     */
    @GET("/api/DriverApp/Driver/GetLatLongByTripID?")
    Call<TripDetailsResponse> getLatLongByTripID(@Query("TripID") String TripID,
                                           @Query("CorporateID") String CorporateID,
                                            @Header("Authorization") String apiToken,
                                                 @Header("Content-Type") String ContentType);

    /**
     * Reads chat activity grouped by trip for the reference given by RefType and RefCode, returned
     * as a TripNotificationResponse.
     */
    @GET("/api/DriverApp/Driver/GetTripListWiseChat?")
    Call<TripNotificationResponse> getRecentChatTripList(@Query("TripID") String TripID,
                                                     @Query("RefType") String RefType,
                                                     @Query("RefCode") String RefCode,
                                                     @Query("CorporateId") String CorporateId,
                                                         @Header("Authorization") String apiToken,
                                                         @Header("Content-Type") String ContentType);
    /**
     * Reads messages for RefCode, filtered by NotificationType and messageType. The lowercase
     * messageType key goes on the wire exactly as written.
     */
    @GET("/api/DriverApp/Driver/GetSMS?")
    Call<SmsResponse> getSMS(@Query("NotificationType") String NotificationType,
                                                     @Query("messageType") String messageType,
                                                     @Query("RefCode") String RefCode,
                                                     @Query("CorporateId") String CorporateId,
                                                        @Query("CallSource") String CallSource,
                                                        @Header("Authorization") String apiToken,
                                                        @Header("Content-Type") String ContentType);

    /**
     * Reverse-geocodes a coordinate string at a path under /apis rather than /api. It is the only
     * call with neither a Content-Type nor an Authorization argument, and it sends its credential
     * in the authToken query key instead.
     */
    @GET("/apis/rest/v1.0/Service.svc/locations/reverse?")
    Call<LocationWrapper> getAddress(@Query("Coords") String coords,
                                     @Query("authToken") String AuthToken);

    /**
     * Reads the full details of one trip into TripDetailsResponse. The arguments come in the order
     * RefType, RefID, TripID, unlike the TripID-first order of its neighbours, and all of them are
     * Strings, so a swapped call still compiles; callers must match the positions.
     */
    @GET("/api/DriverApp/Driver/GetTripDataByTripID?")
    Call<TripDetailsResponse> getTripDetail(
                                            @Query("RefType") String RefType,
                                            @Query("RefID") String RefID,
                                            @Query("TripID") String TripID,
                                            @Query("CorporateId") String CorporateID,
                                             @Header("Authorization") String apiToken,
                                                @Header("Content-Type") String ContentType);

    /**
     * Takes the same query keys as getTripByStatusList but returns a TripDetailsResponse from the
     * active-trip endpoint.
     */
    @GET("/api/DriverApp/Driver/GetActiveTripDataByRefID?")
    Call<TripDetailsResponse> getActiveTripDataByRefID(@Query("TripID") String TripID,
                                            @Query("RefType") String RefType,
                                            @Query("RefID") String RefID,
                                            @Query("TypeOfList") String TypeOfList,
                                            @Query("CorporateId") String CorporateId,
                                            @Header("Authorization") String apiToken,
                                            @Header("Content-Type") String ContentType);

    /**
     * Reads the profile of the reference identified by RefType and RefID. updateProfile writes
     * contact fields back using the same pair.
     */
    @GET("/api/DriverApp/Driver/GetProfileByRefID?")
    Call<ProfileResponse> getDriverDetail(@Query("RefType") String RefType,
                                          @Query("RefID") String RefID,
                                          @Query("CorporateId") String corporateID,
                                          @Header("Authorization") String apiToken,
                                          @Header("Content-Type") String ContentType);

    /**
     * Reads carrier details keyed by UserID rather than by a RefType and RefID pair.
     */
    @GET("/api/DriverApp/Driver/GetCarrierDetails?")
    Call<DriverResponse> getCarrierDetail(@Query("UserID") String UserID,
                                          @Query("CorporateId") String CorporateId,
                                          @Header("Authorization") String apiToken,
                                          @Header("Content-Type") String ContentType);

    /**
     * Reads the items on one stop of a trip: TripDetailID selects the detail within TripID, and
     * StopType qualifies it.
     */
    @GET("/api/DriverApp/Driver/GetItemDetailsByTdID?")
    Call<OrderItemsResponse> getItemDetailsByTdID(@Query("StopType") String StopType,
                                                  @Query("TripID") String TripID,
                                                  @Query("TripDetailID") String TripDetailID,
                                                  @Query("CorporateId") String CorporateId,
                                                  @Header("Authorization") String apiToken,
                                                  @Header("Content-Type") String ContentType);


    /**
     * Reads month-wise trip counts for the driver given by RefCode. Year and Month are passed as
     * text, so the caller formats them.
     */
    @GET("/api/DriverApp/Driver/GetMonthWiseTripCountByDriver?")
    Call<MonthlyTripCountResponse> getGraphData(@Query("Year") String Year,
                                                @Query("Month") String Month,
                                                @Query("RefCode") String RefCode,
                                                @Query("CorporateId") String CorporateId,
                                                @Header("Authorization") String apiToken,
                                                @Header("Content-Type") String ContentType);

    /**
     * Reads dashboard figures for RefCode into an EarningsResponse.
     */
    @GET("/api/DriverApp/Driver/GetDashboardDetails?")
    Call<EarningsResponse> GetDashboardDetails(@Query("RefCode") String RefCode,
                                               @Query("CorporateId") String CorporateId,
                                               @Query("CallSource") String CallSource,
                                               @Header("Authorization") String apiToken,
                                               @Header("Content-Type") String ContentType);

    /**
     * Posts a trip acceptance as form fields. AcceptDateTime is free text, so its format is
     * whatever the caller builds, and RejectionComments travels in the same request.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/AddDriverTripAcceptTime")
    Call<VerificationResult>accepte(@Field("TripID") String TripID,
                                    @Field("DriverCode") String DriverCode,
                                    @Field("CorporateId") String CorporateId,
                                    @Field("AcceptDateTime") String AcceptDateTime,
                                    @Field("CreatedBy") String CreatedBy,
                                    @Field("RejectionComments") String RejectionComments,
                                    @Header("Authorization") String apiToken,
                                    @Header("Content-Type") String ContentType);

    /**
     * The path has no leading slash, so it resolves under the base URL's path rather than at the
     * host root; the two agree only when the base URL has no path. The configured converter
     * serializes the DropRequest body.
     */
    @POST("api/DriverApp/Driver/DropItemFromTrip")
    Call<VerificationResult>  saveDropVihicle(@Body DropRequest dropRequest,
                                              @Header("Authorization") String apiToken,
                                              @Header("Content-Type") String ContentType);

    /**
     * Sends a NotesRequest body to the add-or-edit drop-notes endpoint.
     */
    @POST("/api/DriverApp/Driver/AddEditDropNotesList")
    Call<VerificationResult>  dropNote(@Body NotesRequest notesRequest,
                                              @Header("Authorization") String apiToken,
                                              @Header("Content-Type") String ContentType);

    /**
     * Posts one status change for a trip. Both TripID and TripNumber identify the trip, StatusCode
     * carries the status, and CreatedOn is caller-formatted text.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/PostTripStatus")
    Call<VerificationResult>  saveStatus(@Field("TripID") String TripID,
                                             @Field("TripNumber") String TripNumber,
                                             @Field("DriverName") String DriverName,
                                             @Field("StatusCode") String StatusCode,
                                             @Field("CorporateId") String CorporateId,
                                              @Field("CreatedOn") String CreatedOn,
                                              @Field("CallSource") String CallSource,
                                              @Field("CreatedBy") String CreatedBy,
                                              @Header("Authorization") String apiToken,
                                              @Header("Content-Type") String ContentType);
    /**
     * Sends an error report as form fields. Retrofit URL-encodes each value, so text with spaces,
     * newlines or symbols, such as Message or Url, arrives intact.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/ExceptionLog")
    Call<VerificationResult>  saveException(@Field("UserName") String UserName,
                                              @Field("UserEmail") String UserEmail,
                                              @Field("AreaName") String AreaName,
                                              @Field("ActionName") String ActionName,
                                              @Field("ControllerName") String ControllerName,
                                              @Field("Message") String Message,
                                              @Field("Ip") String Ip,
                                              @Field("Url") String Url,
                                              @Field("CallSource") String CallSource,
                                              @Field("Methods") String Methods,
                                              @Field("CorporateId") String CorporateId,
                                              @Header("Authorization") String apiToken,
                                              @Header("Content-Type") String ContentType);
    /**
     * Posts one location sample. Longitude comes before Latitude in the parameter list, and since
     * both are Strings a swapped call still compiles, so callers must keep this order. The
     * remaining fields carry the trip, device, status and address context for the point.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/PostTracking")
    Call<VerificationResult>  saveTracking(       @Field("Longitude") String Longitude,
                                            @Field("Latitude") String Latitude,
                                           @Field("CallSource") String CallSource,
                                           @Field("ModifiedOn") String ModifiedOn,
                                           @Field("RefCode") String RefCode,
                                           @Field("RefType") String RefType,
                                           @Field("TimeZone") String TimeZone,
                                           @Field("StatusName") String StatusName,
                                           @Field("Address") String Address,
                                           @Field("TripID") String TripID,
                                           @Field("TripNumber") String TripNumber,
                                           @Field("DeviceModel") String DeviceModel,
                                           @Field("OSVersion") String OSVersion,
                                           @Field("CreatedBy") String CreatedBy,
                                           @Field("CorporateId") String CorporateId,
                                           @Header("Authorization") String apiToken,
                                           @Header("Content-Type") String ContentType);


    /**
     * Posts a Chain value for one stop, TripDetailID within TripID, together with the acting
     * DriverCode.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/UpdateChainOnArrivalDeparture")
    Call<VerificationResult> updateChainOnArrivalDeparture(
            @Field("Chain") String Chain,
            @Field("TripDetailID") String TripDetailID,
            @Field("TripID") String TripID,
            @Field("CreatedBy") String CreatedBy,
            @Field("CorporateId") String CorporateId,
            @Field("DriverCode") String DriverCode,
            @Header("Authorization") String apiToken,
            @Header("Content-Type") String ContentType);

    /**
     * Requests sheet generation for one stop of a trip. The field key here is spelled TripId, and
     * it is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/GenerateBolSheet")
    Call<VerificationResult> generateBolSheet(
          @Field("TripNumber") String TripNumber,
          @Field("StopCode") String StopCode,
          @Field("TripId") String TripId,
          @Field("CreatedBy") String CreatedBy,
          @Field("CorporateId") String CorporateId,
          @Field("DriverCode") String DriverCode,
          @Header("Authorization") String apiToken,
          @Header("Content-Type") String ContentType);

    /**
     * Takes exactly the same fields as generateBolSheet and differs only in the endpoint path.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/GenerateBolSheetRegular")
    Call<VerificationResult> generateBolSheetRegular(
            @Field("TripNumber") String TripNumber,
            @Field("StopCode") String StopCode,
            @Field("TripId") String TripId,
            @Field("CreatedBy") String CreatedBy,
            @Field("CorporateId") String CorporateId,
            @Field("DriverCode") String DriverCode,
            @Header("Authorization") String apiToken,
            @Header("Content-Type") String ContentType);

    /**
     * Saves up to two trailers for a trip, each slot with a type, a code and a custom value; null
     * slot-2 arguments leave those keys out of the form. The path has no leading slash, so it
     * resolves relative to the base URL's path.
     */
    @FormUrlEncoded
    @POST("api/DriverApp/Driver/InsertUpdateTrailerAssetsApp")
    Call<VerificationResult> insertUpdateTrailerAssetsApp(
            @Field("TripID") String TripID,
            @Field("TripTypeID") String TripTypeID,
            @Field("Trailer1Type") String Trailer1Type,
            @Field("Trailer2Type") String Trailer2Type,
            @Field("Trailer1Code") String Trailer1Code,
            @Field("Trailer2Code") String Trailer2Code,
            @Field("CustomTrailer1") String CustomTrailer1,
            @Field("CustomTrailer2") String CustomTrailer2,
            @Field("CallSource") String CallSource,
            @Field("CreatedBy") String CreatedBy,
            @Field("CorporateID") String CorporateID,
            @Header("Authorization") String apiToken,
            @Header("Content-Type") String ContentType);

    /**
     * Writes contact fields for the reference given by RefType and RefID. A null argument omits
     * its key, while an empty string sends the key with no value.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/UpdateProfileByRefID")
    Call<VerificationResult> updateProfile(@Field("RefType") String RefType,
                                             @Field("RefID") String RefID,
                                             @Field("Email") String Email,
                                             @Field("Phone") String Phone,
                                             @Field("PrimaryMobile") String PrimaryMobile,
                                              @Field("SecondaryMobile") String SecondaryMobile,
                                             @Field("CorporateId") String CorporateId,
                                             @Header("Authorization") String apiToken,
                                             @Header("Content-Type") String ContentType);

    /**
     * Asks the server to compare SourceVinNo with DestinationVinNo and reports the outcome in a
     * VerificationResult.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/MatchVins")
    Call<VerificationResult> matchVins(@Field("SourceVinNo") String SourceVinNo,
                                       @Field("DestinationVinNo") String DestinationVinNo,
                                       @Field("CorporateID") String CorporateID,
                                       @Header("Authorization") String apiToken,
                                       @Header("Content-Type") String ContentType);

    /**
     * IsFinalDelivery is a primitive boolean, so it is always sent as "true" or "false". The
     * String fields, by contrast, drop out when null. The path has no leading slash.
     */
    @FormUrlEncoded
    @POST("api/DriverApp/Driver/SendOfflineEmail")
    Call<VerificationResult> sendOfflineEmail(@Field("TripID") String TripID,
                                       @Field("TripNumber") String TripNumber,
                                       @Field("TripDetailID") String TripDetailID,
                                       @Field("DeliveryStopCode") String DeliveryStopCode,
                                       @Field("RefType") String RefType,
                                              @Field("IsFinalDelivery") boolean IsFinalDelivery,
                                              @Field("RefCode") String RefCode,
                                              @Field("CallSource") String CallSource,
                                              @Field("CreatedBy") String CreatedBy,
                                              @Field("CorporateID") String CorporateID,
                                       @Header("Authorization") String apiToken,
                                       @Header("Content-Type") String ContentType);


    /**
     * Reads alerts for the reference given by RefType and RefCode, filtered by AlertType and
     * TripID; a null filter leaves its key out.
     */
    @GET("/api/DriverApp/Driver/GetAlertsByRefCode?")
    Call<NotificationResponse> getAlerts(@Query("TripID") String TripID,
                                         @Query("RefType") String RefType,
                                         @Query("RefCode") String RefCode,
                                         @Query("CorporateId") String CorporateId,
                                         @Query("AlertType") String AlertType,
                                         @Header("Authorization") String apiToken,
                                         @Header("Content-Type") String ContentType);

    /**
     * Posts one notification with its sender, receiver, type and text fields. IsManual is a
     * primitive boolean and is always sent, while null String fields are left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/PostAlertsNew")
    Call<VerificationResult> saveAlerts(@Field("NotificationID") String NotificationID,
                                      @Field("TripID") String TripID,
                                      @Field("DateSent") String DateSent,
                                      @Field("FromSource") String FromSource,
                                      @Field("ToDestination") String ToDestination,
                                      @Field("SourceModule") String SourceModule,
                                      @Field("DestinationModule") String DestinationModule,
                                      @Field("RefType") String RefType,
                                      @Field("RefCode") String RefCode,
                                      @Field("SenderName") String SenderName,
                                      @Field("NotificationType") String NotificationType,
                                      @Field("NotificationTitle") String NotificationTitle,
                                      @Field("NotificationSubType") String NotificationSubType,
                                      @Field("Status") String Status,
                                      @Field("ReceiverRefType") String ReceiverRefType,
                                      @Field("ReceiverRefCode") String ReceiverRefCode,
                                      @Field("ReceiverName") String ReceiverName,
                                      @Field("NotificationText") String NotificationText,
                                      @Field("IsManual") boolean IsManual,
                                        @Field("CallSource") String CallSource,
                                        @Field("CreatedBy") String CreatedBy,
                                        @Field("CorporateId") String CorporateId,
                                        @Header("Authorization") String apiToken,
                                        @Header("Content-Type") String ContentType);


    /**
     * Posts a TripUpdateRequest body to the drop-item mail endpoint, with the body typed by the
     * Content-Type argument.
     */
    @POST("/api/DriverApp/Driver/SendMailForDropItem")
    Call<VerificationResult> sendEmail(@Body TripUpdateRequest tripUpdateRequest,
                                           @Header("Authorization") String apiToken,
                                         @Header("Content-Type") String ContentType);

    /**
     * The path has no leading slash, so it resolves relative to the base URL's path. The
     * configured converter serializes the YardSlotRequest body.
     */
    @POST("api/DriverApp/Driver/UpdateYardSlots")
    Call<VerificationResult> saveYardSlots(@Body YardSlotRequest yardSlotRequest,
                                           @Header("Authorization") String apiToken,
                                           @Header("Content-Type") String ContentType);

    /**
     * Reads the documents for one item of a trip, selected by ItemCode and filtered by ActionType.
     */
    @GET("/api/DriverApp/Driver/GetDocumentsByItemID?")
    Call<DocumentResponse> getBolPodList(@Query("TripID") String TripID,
                                           @Query("ActionType") String ActionType,
                                           @Query("ItemCode") String ItemCode,
                                           @Query("CorporateId") String CorporateId,
                                           @Header("Authorization") String apiToken,
                                         @Header("Content-Type") String ContentType);

    /**
     * Returns a paged payment list with an optional date window. IsDateRequired is a primitive
     * boolean and always sent, while FromDate, ToDate, DateType, PageNo and PageSize are strings
     * the caller formats. The path has no leading slash.
     */
    @GET("api/Accounting/Payment/GetPaymentList?")
    Call<PaymentListResponse> getPaymentList(@Query("TripCode") String TripCode,
                                               @Query("RefType") String RefType,
                                               @Query("RefCode") String RefCode,
                                               @Query("PageNo") String pageNo,
                                               @Query("PageSize") String pageSize,
                                               @Query("FromDate") String fromDate,
                                               @Query("ToDate") String toDate,
                                               @Query("CorporateId") String CorporateId,
                                               @Query("CallSource") String callSource,
                                               @Query("IsDateRequired") boolean IsDateRequired,
                                               @Query("DateType") String DateType,
                                               @Query("Status") String Status,
                                               @Query("CompanyCode") String CompanyCode,
                                               @Header("Authorization") String apiToken,
                                               @Header("Content-Type") String ContentType);


    /**
     * Uploads driver or carrier documents as an UploadDocument body. The configured converter
     * decides how any embedded file data is encoded.
     */
    @POST("/api/DriverApp/Driver/UploadDriverCarrierDocs")
    Call<VerificationResult> uploadPreins(@Body UploadDocument postTripDocuments,
                                                  @Header("Authorization") String apiToken,
                                          @Header("Content-Type") String ContentType);

    /**
     * Uses the same endpoint and body type as uploadOrderDocumentsNew, so the two send identical
     * requests for the same arguments.
     */
    @POST("/api/DriverApp/Driver/UploadOrderDocumentsNew")
    Call<VerificationResult> uploadSign(@Body DocumentRecord postTripDocuments,
                                               @Header("Authorization") String apiToken,
                                        @Header("Content-Type") String ContentType);

    /**
     * Sends an ImageUpload body to the profile-image endpoint; the reference it applies to travels
     * inside the body.
     */
    @POST("/api/DriverApp/Driver/UpdateProfileImageByRefID")
    Call<VerificationResult> uploadProfileAndSign(@Body ImageUpload imageUpload,
                                               @Header("Authorization") String apiToken,
                                                  @Header("Content-Type") String ContentType);

    @POST("/api/DriverApp/Driver/UploadOrderDocumentsNew")
    Call<VerificationResult> uploadOrderDocumentsNew(@Body DocumentRecord postTripDocuments,
                                               @Header("Authorization") String apiToken,
                                                     @Header("Content-Type") String ContentType);

    /**
     * Tells the server that userID is logging out. It sends the Authorization value, so the caller
     * must still hold that value when making the call.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/LogOut")
    Call<VerificationResult> forLogout(@Field("userID") String userID,
                                       @Field("CorporateId") String CorporateId,
                                       @Header("Authorization") String apiToken,
                                       @Header("Content-Type") String ContentType);


    /**
     * Sends two JSONObject values as form fields; each is converted to its string form, by default
     * its JSON text, so the server receives JSON inside a form body. No Authorization header is
     * sent.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/ForgotPassword")
    Call<VerificationResult> forForgetPassword(@Field("forgotPassword") JSONObject forgotPassword,
                                               @Field("sms") JSONObject sms,
                                               @Header("Content-Type") String ContentType);


    /**
     * Sends the old and new passwords as form fields with the user and corporate ids, so they
     * travel in the request body rather than the URL.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/ResetPassword")
    Call<VerificationResult> forChangePassword(@Field("CorporateId") String CorporateId,
                                               @Field("UserId") String UserId,
                                               @Field("OldPassword") String OldPassword,
                                               @Field("NewPassword") String NewPassword,
                                       @Header("Authorization") String apiToken,
                                               @Header("Content-Type") String ContentType);

    /**
     * IsAccepted and IsRejected are separate primitive booleans that are both always sent, so the
     * caller sets each explicitly. Notes carries any comment.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/AcceptRejectTripByRefID")
    Call<VerificationResult> acceptRejectTripByRefID(@Field("RefType") String RefType,
                                                     @Field("RefID") String RefID,
                                                     @Field("RefCode") String RefCode,
                                                     @Field("IsAccepted") boolean IsAccepted,
                                               @Field("IsRejected") boolean IsRejected,
                                               @Field("TripID") String TripID,
                                               @Field("Notes") String Notes,
                                               @Field("CreatedBy") String CreatedBy,
                                               @Field("CorporateID") String CorporateID,
                                               @Header("Authorization") String apiToken,
                                               @Header("Content-Type") String ContentType);

    @GET("/api/Masters/CompanyApi/GetCompanyConfig/{compnay}/{corporate}")
    Call<JSONObject> getCompanyDetail(@Path("compnay") String compnay,
                                      @Path("corporate") String corporate,
                                      @Header("Authorization") String apiToken,
                                      @Header("Content-Type") String ContentType);

    /**
     * Follows getPaymentList's paging and date keys, but the status key is StatusType and
     * CallSource comes before CorporateId in the argument list, so a positional call copied from
     * getPaymentList needs reordering. The path has no leading slash.
     */
    @GET("api/Accounting/Settlement/GetSettlementList?")
    Call<SettlementResponse> getSettlementList(@Query("TripCode") String TripCode,
                                 @Query("RefType") String RefType,
                                 @Query("RefCode") String RefCode,
                                 @Query("PageNo") String pageNo,
                                 @Query("PageSize") String pageSize,
                                 @Query("FromDate") String FromDate,
                                 @Query("ToDate") String ToDate,
                                 @Query("CallSource") String CallSource,
                                 @Query("CorporateId") String CorporateId,
                                 @Query("IsDateRequired") boolean IsDateRequired,
                                 @Query("DateType") String DateType,
                                 @Query("StatusType") String StatusType,
                                 @Query("CompanyCode") String CompanyCode,
                                 @Header("Authorization") String apiToken,
                                 @Header("Content-Type") String ContentType);

    /**
     * Reads maintenance plans for the reference given by RefType and RefCode. The path has no
     * leading slash.
     */
    @GET("api/Masters/MaintenancePlans/GetMaintenancePlanListApp?")
    Call<ReminderResponse> getMaintenancePlanListApp(@Query("RefType") String RefType,
                                                        @Query("RefCode") String RefCode,
                                                        @Query("CorporateId") String CorporateId,
                                                        @Header("Authorization") String apiToken,
                                                        @Header("Content-Type") String ContentType);

    /**
     * Works like getMasterDropDown against the lookup endpoint, with CompanyCode in place of the
     * two filters, and returns a LookupListResponse.
     */
    @GET("/api/Common/GetMstLookUpData?")
    Call<LookupListResponse> getLookupDropDown(@Query("DDLType") String DDLType,
                                                @Query("IsCacheRequired") Boolean IsCacheRequired,
                                                @Query("UserCode") String UserCode,
                                                @Query("CompanyCode") String CompanyCode,
                                                @Query("CorporateId") String CorporateId,
                                                @Header("Authorization") String apiToken,
                                                @Header("Content-Type") String ContentType);

    /**
     * Reads a document list for a module reference, which the parent module keys can further
     * scope; AppTripId is an extra query key, and each null argument drops out.
     */
    @GET("/api/DriverApp/Driver/GetDocListByModuleRefCode?")
    Call<DocumentListResponse> getTripAttachment(@Query("ModuleRefCode") String ModuleRefCode,
                                                        @Query("ActionType") String ActionType,
                                                        @Query("ModuleTypeCode") String ModuleTypeCode,
                                                        @Query("ParentModuleTypeCode") String ParentModuleTypeCode,
                                                        @Query("ParentModuleRefCode") String ParentModuleRefCode,
                                                        @Query("AppTripId") String AppTripId,
                                                        @Query("CorporateId") String CorporateId,
                                                        @Header("Authorization") String apiToken,
                                                        @Header("Content-Type") String ContentType);


    /**
     * Reads the assets of a trip together with their delivery details into an AssetListResponse.
     */
    @GET("/api/DriverApp/Driver/GetTripAssetsWithDeliveryDetails?")
    Call<AssetListResponse> getTripdropNote(@Query("TripID") String TripID,
                                                        @Query("RefCode") String RefCode,
                                                        @Query("CorporateId") String CorporateId,
                                            @Header("Authorization") String apiToken,
                                            @Header("Content-Type") String ContentType);

    /**
     * Deletes the files named in the single Codes field. The string goes as one value, so the
     * caller must join several codes into the form the server accepts.
     */
    @FormUrlEncoded
    @POST("/api/DriverApp/Driver/DeleteFile")
    Call<VerificationResult> deleteImage( @Field("ModifiedBy") String ModifiedBy,
                                            @Field("Codes") String  Codes,
                                            @Field("CorporateId") String CorporateId,
                                            @Header("Authorization") String apiToken,
                                            @Header("Content-Type") String ContentType);

    //InspectionFlow Api
    @GET("api/Masters/DocumentType/GetPredefinedImagesWithSequence?")
    Call<ApiResponse> getInspectionImageSequance(@Query("CorporateID") String CorporateID,
                                                 @Header("Authorization") String apiToken,
                                                 @Header("Content-Type") String ContentType);


}
