// Stand-in for the app's backend REST server (not the real one): the in-memory state, seeded from
// seed.json, and the logic behind every ApiInterface endpoint. Replies use the @SerializedName
// wire names of app/api/model; every reply is computed from this state and the request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Backend {
    static final DateTimeFormatter APP = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern REL_DATE = Pattern.compile("@([+-]?\\d+)d(?:([ T])(\\d{1,2}):(\\d{2}))?");
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /** Allowed previous statuses for each trip status. */
    private static final Map<String, String> FROM = new HashMap<>();
    static {
        FROM.put("Upcoming", "Assigned");
        FROM.put("Active", "Assigned,Upcoming");
        FROM.put("Delivered", "Active");
        FROM.put("Rejected", "Assigned,Upcoming");
    }

    /** One request: query, form and top-level JSON fields merged (names case-insensitive). */
    static final class Req {
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        JsonObject body = new JsonObject();
        String base = "";
        Session session;
        String p(String k) { String v = p.get(k); return v == null ? "" : v; }
        boolean flag(String k) { return is(p(k), "true") || p(k).equals("1"); }
        List<JsonObject> list(String k) { return objs(body.get(k)); }
    }

    /** A logged-in user: the driver or carrier record plus its tokens. */
    static final class Session {
        final JsonObject user; final String kind, token, refresh;
        Session(JsonObject user, String kind, String token, String refresh) {
            this.user = user; this.kind = kind; this.token = token; this.refresh = refresh;
        }
    }

    /** A reply with a status code other than 200, or raw bytes. */
    static final class Reply {
        final int code; final JsonElement json; final byte[] raw; final String type;
        Reply(int code, JsonElement json, byte[] raw, String type) { this.code = code; this.json = json; this.raw = raw; this.type = type; }
    }

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    final Path dataDir;
    private int seq = 1000;

    Backend(String seedPath) throws IOException {
        dataDir = Files.createTempDirectory("backend-data-");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) tables.put(e.getKey(), objs(resolveDates(e.getValue())));
        }
        List<JsonObject> docs = new ArrayList<>(t("documents"));
        t("documents").clear();
        for (JsonObject d : docs) saveDoc(d, s(d, "CreatedBy"));
    }

    // ------------------------------------------------------------------ helpers

    List<JsonObject> t(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    static List<JsonObject> objs(JsonElement e) {
        List<JsonObject> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) l.add(x.getAsJsonObject());
        return l;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) { return num(s(o, k)); }

    static double num(String v) {
        try { return Double.parseDouble(v.trim()); } catch (NumberFormatException x) { return 0; }
    }

    static boolean bool(JsonObject o, String k) { return is(s(o, k), "true") || s(o, k).equals("1"); }

    static boolean is(String a, String b) { return a != null && a.equalsIgnoreCase(b); }

    static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    /** True when the filter is empty or equals the value (case-insensitive). */
    static boolean match(String filter, String value) { return blank(filter) || is(filter.trim(), value); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v == null ? "" : v.toString());
    }

    /** Copies the listed keys; absent or null values become "". */
    static JsonObject pick(JsonObject src, String keys) {
        JsonObject o = new JsonObject();
        for (String k : keys.split(",")) {
            JsonElement e = src == null ? null : src.get(k);
            o.add(k, e == null || e.isJsonNull() ? new JsonPrimitive("") : e);
        }
        return o;
    }

    static JsonArray arr(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    static JsonObject env(boolean ok, String msg, JsonElement data) {
        JsonObject o = obj("Status", ok, "Message", msg);
        if (data != null) o.add("Data", data);
        return o;
    }

    /** VerificationResult. */
    static JsonObject res(boolean ok, String msg, Object value) {
        return obj("Status", ok, "Message", msg, "Value", value, "VerifiedStatus", ok);
    }

    static String now() { return LocalDateTime.now().format(APP); }

    static LocalDateTime date(String v) {
        for (String f : new String[]{"MM/dd/yyyy hh:mm a", "MM/dd/yyyy HH:mm", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"}) {
            try { return LocalDateTime.parse(v.trim(), DateTimeFormatter.ofPattern(f, Locale.US)); } catch (Exception ignored) { }
        }
        for (String f : new String[]{"MM/dd/yyyy", "yyyy-MM-dd"}) {
            try { return LocalDate.parse(v.trim(), DateTimeFormatter.ofPattern(f, Locale.US)).atStartOfDay(); } catch (Exception ignored) { }
        }
        return null;
    }

    /** Replaces "@-3d 08:00" (app format) and "@-3dT08:00" (ISO) seed values with real dates. */
    static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolveDates(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), resolveDates(x.getValue()));
            return o;
        }
        Matcher m = e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? REL_DATE.matcher(e.getAsString()) : null;
        if (m == null || !m.matches()) return e;
        LocalDateTime t = LocalDate.now().plusDays(Long.parseLong(m.group(1)))
                .atTime(m.group(3) == null ? 0 : Integer.parseInt(m.group(3)), m.group(4) == null ? 0 : Integer.parseInt(m.group(4)));
        return new JsonPrimitive(t.format("T".equals(m.group(2)) ? ISO : APP));
    }

    JsonObject find(String table, Predicate<JsonObject> p) { return t(table).stream().filter(p).findFirst().orElse(null); }

    String nextId() { return String.valueOf(++seq); }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    JsonObject company(String corp) { return find("companies", c -> is(s(c, "CorporateId"), corp)); }

    /** The driver ("DRV") or carrier ("PRI") with that RefID. */
    JsonObject person(String refType, String refId) {
        return find(is(refType, "PRI") ? "carriers" : "drivers", x -> s(x, "RefID").equals(refId));
    }

    JsonObject personByCode(String refCode) {
        JsonObject p = find("drivers", x -> is(s(x, "RefCode"), refCode));
        return p != null ? p : find("carriers", x -> is(s(x, "RefCode"), refCode));
    }

    static String name(JsonObject p) {
        return p.has("Name") ? s(p, "Name") : (s(p, "FirstName") + " " + s(p, "LastName")).trim();
    }

    /** RefCode of the request's person: RefCode itself, else looked up from RefType + RefID. */
    String refCode(Req q) {
        if (!blank(q.p("RefCode"))) return q.p("RefCode");
        JsonObject p = person(q.p("RefType"), q.p("RefID"));
        return p == null ? "" : s(p, "RefCode");
    }

    String fileUrl(Req q, String stored) { return blank(stored) ? "" : q.base + "/files/" + stored; }

    // ------------------------------------------------------------------ auth, profile

    Session session(String token) { return sessions.get(token); }

    Object token(Req q) {
        String grant = q.p("grant_type");
        if (is(grant, "refresh_token")) {
            Session old = sessions.values().stream().filter(x -> x.refresh.equals(q.p("refresh_token"))).findFirst().orElse(null);
            if (old == null) return oauthError("invalid_grant", "The refresh token is invalid or has expired.");
            sessions.remove(old.token);
            return issue(old.user, old.kind);
        }
        if (!is(grant, "password")) return oauthError("unsupported_grant_type", "grant_type must be password or refresh_token");
        String[] u = q.p("username").split("~", -1);
        if (u.length > 3 && is(u[3], "PRI")) {          // REFNO~regular~fcmToken~PRI~Android~device~release
            JsonObject c = find("carriers", x -> is(s(x, "RefNo"), u[0].trim()));
            if (c == null) return oauthError("invalid_grant", "Username does not Exists");
            if (!s(c, "Pin").equals(q.p("password"))) return oauthError("invalid_grant", "The Password is incorrect");
            c.addProperty("FcmToken", u[2]);
            return issue(c, "PRI");
        }
        if (u.length < 2) return oauthError("invalid_request", "username must be corporateId~userName~regular~fcmToken~DRV~...");
        if (company(u[0].trim()) == null) return oauthError("invalid_grant", "Company Does Not Exists");
        JsonObject d = find("drivers", x -> is(s(x, "CorporateId"), u[0].trim()) && is(s(x, "UserName"), u[1].trim()));
        if (d == null) return oauthError("invalid_grant", "Username does not Exists");
        if (!s(d, "Password").equals(q.p("password"))) return oauthError("invalid_grant", "The Password is incorrect");
        if (u.length > 3) d.addProperty("FcmToken", u[3]);
        if (u.length > 6) d.addProperty("Device", u[6]);
        return issue(d, "DRV");
    }

    static Reply oauthError(String error, String description) {
        return new Reply(400, obj("error", error, "error_description", description), null, null);
    }

    private JsonObject issue(JsonObject user, String kind) {
        Session x = new Session(user, kind, newToken(), newToken());
        sessions.put(x.token, x);
        String corp = s(user, "CorporateId");
        JsonObject c = company(corp);
        boolean carrier = kind.equals("PRI");
        JsonObject trip = carrier ? find("trips", t -> s(t, "TripID").equals(s(user, "TripID"))) : null;
        JsonObject r = obj("access_token", x.token, "token_type", "bearer", "expires_in", 86399, "refresh_token", x.refresh,
                "userName", carrier ? s(user, "RefNo") : s(user, "UserName"),
                // carrier: "<corporate code without AFN>C<trip id>~<RefCode>" (the app splits on '~' and 'C')
                "UserID", corp.replaceFirst("(?i)^AFN", "") + "C" + (carrier ? s(user, "TripID") : "0") + "~" + s(user, "RefCode"),
                "corporateid", s(user, "RefID") + "~" + s(user, "RefCode"),
                "TripNumber", trip == null ? "" : s(trip, "TripNumber"),
                "TimeZone", d(c, "TimeZone"), "VariantType", s(c, "VariantType"));
        for (String k : "IsShowMiles,IsWaterMark,IsShowTripAttachment,ImageToPdfConversion,SixPreinspectionRequired,PDNumberForApp,IsAccounting,UploadImagesOffline,IsBolPodMandatory,IsTrailerAssignable".split(","))
            r.addProperty(k, bool(c, k));
        return r;
    }

    Object logout(Req q) {
        JsonObject u = q.session.user;
        String id = q.p("userID");
        boolean all = blank(id) || Arrays.asList(s(u, "UserName"), s(u, "RefNo"), s(u, "RefID"), s(u, "RefCode")).stream().anyMatch(v -> is(v, id));
        int before = sessions.size();
        sessions.values().removeIf(x -> x == q.session || (all && x.user == u));
        return res(true, "Logged out", String.valueOf(before - sessions.size()));
    }

    Object forgotPassword(Req q) {
        JsonObject f = parseObj(q.p("forgotPassword")), sms = parseObj(q.p("sms"));
        for (Map.Entry<String, String> e : q.p.entrySet()) if (!f.has(e.getKey())) f.addProperty(e.getKey(), e.getValue());
        String corp = first(f, "CorporateId,CorporateID"), user = first(f, "UserName,UserId,UserID,userName,Email");
        JsonObject d = find("drivers", x -> is(s(x, "CorporateId"), corp) && (is(s(x, "UserName"), user) || is(s(x, "Email"), user)));
        if (d == null) return res(false, "Username does not Exists", "");
        String temp = String.valueOf(100000 + random.nextInt(900000));
        d.addProperty("Password", temp);
        JsonObject m = obj("SmsID", nextId(), "CorporateId", corp, "SenderRefType", "SYS", "SenderRefCode", "SYSTEM", "SenderName", "System",
                "Sender", "", "ReceiverRefCode", s(d, "RefCode"), "RecRefType", "DRV", "ReceiverName", name(d), "Receiver", s(d, "PrimaryMobile"),
                "MessageType", blank(s(sms, "MessageType")) ? "ForgotPassword" : s(sms, "MessageType"), "ModuleName", "Login",
                "MessageText", "Your temporary password is " + temp, "DateSent", now(), "IsRead", "0");
        t("sms").add(m);
        String mobile = s(d, "PrimaryMobile").replaceAll("\\D", "");
        return res(true, "A temporary password has been sent to the mobile ending " + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile), s(m, "SmsID"));
    }

    static JsonObject parseObj(String v) {
        try { return JsonParser.parseString(v).getAsJsonObject(); } catch (Exception x) { return new JsonObject(); }
    }

    static String first(JsonObject o, String keys) {
        for (String k : keys.split(",")) if (!blank(s(o, k))) return s(o, k);
        return "";
    }

    Object changePassword(Req q) {
        String id = q.p("UserId");
        JsonObject u = find("drivers", x -> is(s(x, "CorporateId"), q.p("CorporateId")) && (is(s(x, "UserName"), id) || s(x, "RefID").equals(id)));
        String key = "Password";
        if (u == null) { u = find("carriers", x -> is(s(x, "RefNo"), id) || s(x, "RefID").equals(id)); key = "Pin"; }
        if (u == null) return res(false, "Username does not Exists", "");
        if (!s(u, key).equals(q.p("OldPassword"))) return res(false, "Old Password is incorrect", "");
        if (blank(q.p("NewPassword"))) return res(false, "New Password is required", "");
        u.addProperty(key, q.p("NewPassword"));
        return res(true, "Password changed successfully", "");
    }

    Object profile(Req q) {
        JsonObject p = person(q.p("RefType"), q.p("RefID"));
        if (p != null && !is(s(p, "CorporateId"), q.p("CorporateId"))) p = null;
        JsonObject r = pick(p, "FirstName,LastName,RefCode,Email,Phone,PrimaryMobile,SecondaryMobile");
        r.addProperty("Status", p != null);
        r.addProperty("Message", p == null ? "Profile not found" : "");
        r.addProperty("Name", p == null ? "" : name(p));
        List<JsonObject> mine = p == null ? new ArrayList<>() : t("trips").stream().filter(owned(s(p, "RefCode"))).collect(Collectors.toList());
        r.addProperty("TotalTrips", String.valueOf(mine.stream().filter(x -> !is(s(x, "TripStatus"), "Rejected")).count()));
        r.addProperty("DeliveredTrips", String.valueOf(mine.stream().filter(x -> is(s(x, "TripStatus"), "Delivered")).count()));
        r.addProperty("RejcectedTrips", String.valueOf(mine.stream().filter(x -> is(s(x, "TripStatus"), "Rejected")).count()));
        r.addProperty("SignImage", fileUrl(q, s(p, "SignImage")));
        r.addProperty("ProfileImage", fileUrl(q, s(p, "ProfileImage")));
        return r;
    }

    Object updateProfile(Req q) {
        JsonObject p = person(q.p("RefType"), q.p("RefID"));
        if (p == null || !is(s(p, "CorporateId"), q.p("CorporateId"))) return res(false, "Profile not found", "");
        for (String k : "Email,Phone,PrimaryMobile,SecondaryMobile".split(",")) if (q.p.containsKey(k)) p.addProperty(k, q.p(k));
        return res(true, "Profile Updated Successfully", s(p, "RefCode"));
    }

    Object profileImage(Req q) {
        JsonObject p = person(q.p("RefType"), q.p("RefID"));
        if (p == null || !is(s(p, "CorporateId"), q.p("CorporateID"))) return res(false, "Profile not found", "");
        String kind = is(q.p("ImageType"), "Sign") ? "SignImage" : "ProfileImage";
        String ext = q.p("ImagePath").contains(".") ? q.p("ImagePath").substring(q.p("ImagePath").lastIndexOf('.')) : ".png";
        String stored = store(s(p, "RefCode") + "_" + kind + "_" + nextId() + ext, q.p("ImageBytes"));
        if (stored == null) return res(false, "ImageBytes is not valid Base64", "");
        p.addProperty(kind, stored);
        return res(true, kind.equals("SignImage") ? "Signature updated" : "Profile image updated", fileUrl(q, stored));
    }

    Object carrierDetail(Req q) {
        String id = q.p("UserID").contains("~") ? q.p("UserID").substring(q.p("UserID").indexOf('~') + 1) : q.p("UserID");
        JsonObject c = find("carriers", x -> is(s(x, "CorporateId"), q.p("CorporateId"))
                && Stream.of("RefID", "RefCode", "RefNo").anyMatch(k -> is(s(x, k), id)));
        if (c == null) return env(false, "Carrier not found", null);
        JsonObject trip = find("trips", t -> s(t, "TripID").equals(s(c, "TripID")));
        JsonObject r = pick(c, "Name,TripID,Email,Phone,Country,AddressOne,AddressTwo,CountryCode,StateCode,City,PostalCode,LegalName,CorporateId");
        r.addProperty("DriverCode", s(trip, "DriverCode"));
        r.addProperty("PrimaryInfoCode", s(c, "RefCode"));
        r.addProperty("DPThumbnail", fileUrl(q, s(c, "ProfileImage")));
        return env(true, "", r);
    }

    // ------------------------------------------------------------------ trips

    static Predicate<JsonObject> owned(String code) {
        return t -> !blank(code) && (is(s(t, "DriverCode"), code) || is(s(t, "CarrierCode"), code));
    }

    /** Trips the request may see: by TripID when given (not "0"), else owned by the request's person. */
    List<JsonObject> tripsFor(Req q) {
        String tripId = q.p("TripID"), code = refCode(q), corp = q.p("CorporateId");
        return t("trips").stream().filter(t -> match(corp, s(t, "CorporateId"))
                && (!blank(tripId) && !tripId.equals("0") ? s(t, "TripID").equals(tripId) : owned(code).test(t))).collect(Collectors.toList());
    }

    static boolean inList(String typeOfList, String status) {
        if (is(typeOfList, "Upcoming")) return is(status, "Assigned") || is(status, "Upcoming");
        if (blank(typeOfList) || is(typeOfList, "All")) return !is(status, "Rejected");
        return is(typeOfList, status);
    }

    JsonObject trip(Req q, String idKey) {
        String id = q.p(idKey);
        return find("trips", t -> (s(t, "TripID").equals(id) || is(s(t, "TripNumber"), id)) && match(q.p("CorporateId"), s(t, "CorporateId")));
    }

    static List<JsonObject> stops(JsonObject t) { return objs(t.get("Stops")); }

    static List<JsonObject> items(JsonObject t) {
        return objs(t.get("Items")).stream().filter(i -> !bool(i, "Dropped")).collect(Collectors.toList());
    }

    static List<JsonObject> itemsAt(JsonObject t, String stopId, String stopType) {
        return items(t).stream().filter(i -> is(stopType, "P") ? s(i, "PickupStop").equals(stopId) : is(stopType, "D") ? s(i, "DeliveryStop").equals(stopId)
                : s(i, "PickupStop").equals(stopId) || s(i, "DeliveryStop").equals(stopId)).collect(Collectors.toList());
    }

    static JsonObject stop(JsonObject t, String key, String value) {
        return stops(t).stream().filter(x -> is(s(x, key), value)).findFirst().orElse(null);
    }

    static boolean departed(JsonObject stop) { return stop != null && !blank(s(stop, "StopDepartureDate")); }

    static String stopStatus(JsonObject st) {
        return departed(st) ? "Completed" : blank(s(st, "StopArrivalDate")) ? "Pending" : "In-Progress";
    }

    static String distance(JsonObject t) {
        double sum = stops(t).stream().mapToDouble(x -> d(x, "Distance")).sum();
        return sum == Math.rint(sum) ? String.valueOf((long) sum) : String.format(Locale.US, "%.1f", sum);
    }

    JsonObject stopOut(JsonObject t, JsonObject st) {
        JsonObject o = pick(st, "TripDetailID,ActionType,StopCode,StopName,StopAddress,StopCity,StopState,StopZip,StopDOR,ContactPersonName,ContactPhone,StopNotes,StopArrivalDate,StopDepartureDate,StopChain,Distance,EmptyDistance");
        o.addProperty("DistanceUnit", s(t, "DistanceUnit"));
        o.addProperty("NumberOfItems", String.valueOf(itemsAt(t, s(st, "TripDetailID"), s(st, "ActionType")).size()));
        o.addProperty("StopStatus", stopStatus(st));
        o.addProperty("Latitude", d(st, "Latitude"));
        o.addProperty("Longitude", d(st, "Longitude"));
        boolean picked = is(s(st, "ActionType"), "D")
                ? itemsAt(t, s(st, "TripDetailID"), "D").stream().allMatch(i -> departed(stop(t, "TripDetailID", s(i, "PickupStop"))))
                : departed(st);
        o.addProperty("IsItemPicked", picked);
        return o;
    }

    /** Open maintenance (not Done) on the trip's truck. */
    boolean truckDue(JsonObject t) {
        return t("reminders").stream().anyMatch(r -> is(s(r, "RefType"), "TRK") && is(s(r, "RefCode"), s(t, "TruckCode")) && !is(s(r, "PlanStatus"), "Done"));
    }

    JsonObject tripRow(JsonObject t) {
        List<JsonObject> st = stops(t);
        JsonObject p = st.stream().filter(x -> is(s(x, "ActionType"), "P")).findFirst().orElse(st.isEmpty() ? null : st.get(0));
        JsonObject dl = st.stream().filter(x -> is(s(x, "ActionType"), "D")).reduce((a, b) -> b).orElse(st.isEmpty() ? null : st.get(st.size() - 1));
        JsonObject r = pick(t, "TripID,TripNumber,DistanceUnit,OfferedAmount,CurrencyCode,StartDate,TripStatus,DrivingNotes,OrderType,TruckNumber,TruckCode,FirstTrailerNumber,SecondTrailerNumber,TripTemp,CoDriverName,OrderNo,CustomerOrderNumber,FinalDeliveryDate");
        for (String side : new String[]{"Pickup", "Delivery"}) {
            JsonObject x = side.equals("Pickup") ? p : dl;
            put(r, side + "Code", s(x, "StopCode"));
            put(r, side + "Date", s(x, "StopDOR"));
            put(r, side + "Name", s(x, "StopName"));
            put(r, side + "City", s(x, "StopCity"));
            put(r, side + "State", s(x, "StopState"));
            put(r, side + "Zip", s(x, "StopZip"));
        }
        r.addProperty("TotalDistance", distance(t));
        r.addProperty("NoOfStops", String.valueOf(st.size()));
        r.addProperty("NumberOfItems", String.valueOf(items(t).size()));
        r.add("TripStops", arr(st.stream().map(x -> stopOut(t, x))));
        r.addProperty("IsTruckMaintenance", truckDue(t));
        return r;
    }

    JsonObject tripDetail(JsonObject t, String missing) {
        JsonObject r = env(t != null, t == null ? missing : "", null);
        r.add("StopsData", arr(t == null ? Stream.empty() : stops(t).stream().map(x -> stopOut(t, x))));
        for (Map.Entry<String, JsonElement> e : pick(t, "TripID,TripNumber,DrivingNotes,CustomerOrderNumber,OrderType,TripType,DistanceUnit,TripTemp,CustomerName,OrderNo,TruckCode").entrySet())
            r.add(e.getKey(), e.getValue());
        r.addProperty("Distance", t == null ? "" : distance(t));
        r.addProperty("IsTruckMaintenance", t != null && truckDue(t));
        return r;
    }

    Object tripListByRef(Req q) {
        return env(true, "", arr(tripsFor(q).stream().filter(t -> inList(q.p("TypeOfList"), s(t, "TripStatus"))).map(this::tripRow)));
    }

    Object driverTripList(Req q) {
        String id = q.p("Id"), col = q.p("sortColumn");
        List<JsonObject> rows = t("trips").stream().filter(t -> match(q.p("CorporateId"), s(t, "CorporateId"))
                && (blank(id) || id.equals("0") || s(t, "TripID").equals(id)) && match(q.p("DriverCode"), s(t, "DriverCode"))
                && inList(q.p("TripStatus"), s(t, "TripStatus"))).map(this::tripRow).collect(Collectors.toList());
        if (!blank(col)) {
            Comparator<JsonObject> c = Comparator.comparing(r -> s(r, col), (a, b) ->
                    a.matches("-?[\\d.]+") && b.matches("-?[\\d.]+") ? Double.compare(num(a), num(b)) : a.compareToIgnoreCase(b));
            rows.sort(is(q.p("sortOrder"), "desc") ? c.reversed() : c);
        }
        return env(true, rows.size() + " trips", arr(page(rows, q).stream()));
    }

    static List<JsonObject> page(List<JsonObject> rows, Req q) {
        int size = (int) num(q.p("PageSize")), no = Math.max(1, (int) num(q.p("PageNo")));
        if (size <= 0) return rows;
        return rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size));
    }

    Object tripCounts(Req q) {
        List<JsonObject> mine = tripsFor(q);
        String code = refCode(q);
        JsonObject r = obj("Status", true, "Message", "");
        for (String st : new String[]{"Assigned", "Upcoming", "Active", "Delivered"})
            r.addProperty(st + "Trips", mine.stream().filter(t -> inList(st, s(t, "TripStatus"))).count());
        r.addProperty("SettlementCount", t("settlements").stream().filter(x -> is(s(x, "RefCode"), code) && match(q.p("CorporateId"), s(x, "CorporateId"))).count());
        r.addProperty("PaymentCount", t("payments").stream().filter(x -> is(s(x, "RefCode"), code) && match(q.p("CorporateId"), s(x, "CorporateId"))).count());
        return r;
    }

    Object activeTrip(Req q) {
        return tripDetail(tripsFor(q).stream().filter(t -> is(s(t, "TripStatus"), "Active")).findFirst().orElse(null), "No active trip found");
    }

    Object tripById(Req q) {
        List<JsonObject> l = tripsFor(q);
        return tripDetail(l.isEmpty() ? null : l.get(0), "Trip not found");
    }

    Object tripStatusList(Req q) {
        JsonObject t = trip(q, "TripID");
        if (t == null) return env(false, "Trip not found", new JsonArray());
        return env(true, s(t, "TripStatus"), arr(objs(t.get("History")).stream()));
    }

    /** Moves a trip to a new status; returns an error text when the move is not allowed. */
    String move(JsonObject t, String to, String when) {
        if (!Arrays.asList(FROM.get(to).split(",")).contains(s(t, "TripStatus")))
            return "Trip# " + s(t, "TripNumber") + " is " + s(t, "TripStatus") + " and cannot become " + to;
        t.addProperty("TripStatus", to);
        if (to.equals("Active")) t.addProperty("StartDate", when);
        if (to.equals("Delivered")) t.addProperty("FinalDeliveryDate", when);
        if (!t.has("History")) t.add("History", new JsonArray());
        t.getAsJsonArray("History").add(obj("TripStatus", to, "CreatedOn", when));
        return null;
    }

    Object moved(JsonObject t, String to, String when, String okMsg) {
        if (t == null) return res(false, "Trip not found", "");
        String err = move(t, to, blank(when) ? now() : when);
        return err != null ? res(false, err, s(t, "TripStatus")) : res(true, okMsg, to);
    }

    Object acceptTime(Req q) {
        JsonObject t = trip(q, "TripID");
        if (t != null && !match(q.p("DriverCode"), s(t, "DriverCode"))) return res(false, "Trip is not assigned to " + q.p("DriverCode"), "");
        if (t != null && !blank(q.p("RejectionComments"))) t.addProperty("RejectionNotes", q.p("RejectionComments"));
        if (t != null) t.addProperty("AcceptDateTime", q.p("AcceptDateTime"));
        return blank(q.p("RejectionComments")) ? moved(t, "Upcoming", q.p("AcceptDateTime"), "Trip accepted")
                : moved(t, "Rejected", q.p("AcceptDateTime"), "Trip rejected");
    }

    Object acceptReject(Req q) {
        JsonObject t = trip(q, "TripID");
        if (t != null && !owned(refCode(q)).test(t)) return res(false, "Trip is not assigned to you", "");
        if (q.flag("IsAccepted") == q.flag("IsRejected")) return res(false, "Set exactly one of IsAccepted and IsRejected", "");
        if (t != null) t.addProperty("RejectionNotes", q.p("Notes"));
        return q.flag("IsAccepted") ? moved(t, "Upcoming", "", "Trip accepted") : moved(t, "Rejected", "", "Trip rejected");
    }

    Object tripStatus(Req q) {
        String code = q.p("StatusCode").toUpperCase(Locale.ROOT);
        String to = code.equals("TRP2") ? "Upcoming" : code.equals("TRP3") ? "Active" : code.equals("TRP4") ? "Delivered" : code.equals("TRP5") ? "Rejected" : null;
        if (to == null) return res(false, "Unknown StatusCode " + q.p("StatusCode"), "");
        JsonObject t = trip(q, "TripID");
        return moved(t, to, q.p("CreatedOn"), to.equals("Active") ? "Trip has Started" : "Trip status updated");
    }

    Object arriveDepart(Req q) {
        JsonObject t = trip(q, "TripID");
        if (t == null) return res(false, "Trip not found", "");
        if (!is(s(t, "TripStatus"), "Active")) return res(false, "Trip# " + s(t, "TripNumber") + " is " + s(t, "TripStatus") + ", not Active", s(t, "TripStatus"));
        String when = blank(q.p("ModifiedOn")) ? now() : q.p("ModifiedOn");
        List<String> changes = new ArrayList<>();
        for (JsonObject in : q.list("TripDetails")) {
            JsonObject st = stop(t, "TripDetailID", s(in, "TripDetailID"));
            if (st == null) return res(false, "Stop " + s(in, "TripDetailID") + " is not on Trip# " + s(t, "TripNumber"), "");
            String arr = s(in, "ArrivalDate"), dep = s(in, "DepartureDate");
            if (!blank(dep) && blank(arr) && blank(s(st, "StopArrivalDate"))) return res(false, "Cannot depart from " + s(st, "StopName") + " before arriving", "");
            if (!blank(arr) && !arr.equals(s(st, "StopArrivalDate"))) { st.addProperty("StopArrivalDate", arr); changes.add("Arrived at " + s(st, "StopName")); }
            if (!blank(dep) && !dep.equals(s(st, "StopDepartureDate"))) { st.addProperty("StopDepartureDate", dep); changes.add("Departed from " + s(st, "StopName")); }
            if (in.has("StopNotes") && !blank(s(in, "StopNotes"))) st.addProperty("StopNotes", s(in, "StopNotes"));
        }
        if (q.flag("IsQuickDeliver")) for (JsonObject st : stops(t)) {
            if (blank(s(st, "StopArrivalDate"))) st.addProperty("StopArrivalDate", when);
            if (!departed(st)) { st.addProperty("StopDepartureDate", when); changes.add("Departed from " + s(st, "StopName")); }
        }
        if (stops(t).stream().allMatch(Backend::departed)) {
            String last = stops(t).stream().map(x -> s(x, "StopDepartureDate")).max(Comparator.comparing(v -> { LocalDateTime x = date(v); return x == null ? LocalDateTime.MIN : x; })).orElse(when);
            move(t, "Delivered", last);
            changes.add("Trip delivered");
        }
        return res(true, changes.isEmpty() ? "No change" : String.join("; ", changes), s(t, "TripStatus"));
    }

    Object updateChain(Req q) {
        JsonObject t = trip(q, "TripID");
        JsonObject st = t == null ? null : stop(t, "TripDetailID", q.p("TripDetailID"));
        if (st == null) return res(false, "Stop not found", "");
        st.addProperty("StopChain", q.p("Chain"));
        return res(true, "Chain updated", q.p("TripDetailID"));
    }

    Object items(Req q) {
        JsonObject t = trip(q, "TripID");
        if (t == null) return env(false, "Trip not found", new JsonArray());
        List<JsonObject> l = itemsAt(t, q.p("TripDetailID"), q.p("StopType"));
        return env(true, l.size() + " items", arr(l.stream().map(i -> itemOut(q, t, i, q.p("StopType")))));
    }

    JsonObject itemOut(Req q, JsonObject t, JsonObject i, String stopType) {
        JsonObject o = pick(i, "VinNumber,Model,Make,Year,OrderItemID,HU,ItemCode,Color,CommodityName,Quantity,QuantityUnit,Weight,WeightUnit,PickupNotes,DeliveryNotes,OrderNumber,PickupNumber,DeliveryNumber");
        List<JsonObject> docs = t("documents").stream().filter(x -> is(s(x, "ItemCode"), s(i, "ItemCode"))
                && (s(x, "AppTripId").equals(s(t, "TripID")) || is(s(x, "TripNumber"), s(t, "TripNumber")))).collect(Collectors.toList());
        o.addProperty("ItemStatus", departed(stop(t, "TripDetailID", s(i, "DeliveryStop"))) ? "Delivered" : departed(stop(t, "TripDetailID", s(i, "PickupStop"))) ? "Picked" : "Pending");
        o.addProperty("ImageCount", String.valueOf(docs.size()));
        o.addProperty("BOLPODImageCount", String.valueOf(docs.stream().filter(x -> kind(x, "BOL") || kind(x, "POD")).count()));
        o.addProperty("DamagedImageCount", String.valueOf(docs.stream().filter(x -> kind(x, "DAMAGE") || kind(x, "DMG")).count()));
        o.addProperty("IsPreinspectionDone", docs.stream().anyMatch(x -> kind(x, "PRE")) ? "1" : "0");
        o.addProperty("IsItemBolPodDone", docs.stream().anyMatch(x -> kind(x, is(stopType, "D") ? "POD" : "BOL")));
        o.add("DocList", arr(docs.stream().map(x -> docEntry(q, x))));
        return o;
    }

    Object monthly(Req q) {
        int year = blank(q.p("Year")) ? LocalDate.now().getYear() : (int) num(q.p("Year"));
        int only = (int) num(q.p("Month"));
        List<LocalDateTime> done = t("trips").stream().filter(t -> owned(q.p("RefCode")).test(t) && match(q.p("CorporateId"), s(t, "CorporateId"))
                && is(s(t, "TripStatus"), "Delivered")).map(t -> date(s(t, "FinalDeliveryDate"))).filter(x -> x != null && x.getYear() == year).collect(Collectors.toList());
        JsonArray a = new JsonArray();
        for (int m = 1; m <= 12; m++) {
            final int month = m;
            if (only == 0 || only == m) a.add(obj("Month", MONTHS[m - 1], "TripCount", String.valueOf(done.stream().filter(x -> x.getMonthValue() == month).count())));
        }
        return env(true, done.size() + " delivered trips in " + year, a);
    }

    Object dashboard(Req q) {
        String code = q.p("RefCode"), corp = q.p("CorporateId");
        List<JsonObject> done = t("trips").stream().filter(t -> owned(code).test(t) && match(corp, s(t, "CorporateId")) && is(s(t, "TripStatus"), "Delivered")).collect(Collectors.toList());
        double dist = done.stream().mapToDouble(t -> num(distance(t))).sum();
        long minutes = done.stream().mapToLong(t -> {
            LocalDateTime a = date(s(t, "StartDate")), b = date(s(t, "FinalDeliveryDate"));
            return a == null || b == null ? 0 : ChronoUnit.MINUTES.between(a, b);
        }).sum();
        Predicate<JsonObject> mine = x -> is(s(x, "RefCode"), code) && match(corp, s(x, "CorporateId"));
        double gross = t("settlements").stream().filter(mine).mapToDouble(x -> d(x, "GrossAmount")).sum();
        double out = t("settlements").stream().filter(mine).mapToDouble(x -> d(x, "OutstandingAmount")).sum();
        double paid = t("payments").stream().filter(mine).mapToDouble(this::net).sum();
        return env(true, "", obj("TripCount", done.size(), "TotalDistance", String.format(Locale.US, "%.1f", dist),
                "TotalTime", String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60), "GrossAmount", String.format(Locale.US, "%.2f", gross),
                "TotalPaid", String.format(Locale.US, "%.2f", paid), "Outstanding", String.format(Locale.US, "%.2f", out)));
    }

    Object dropItems(Req q) {
        JsonObject t = trip(q, "TripID");
        if (t == null) return res(false, "Trip not found", "");
        List<String> done = new ArrayList<>();
        for (JsonObject in : q.list("DroppedItem")) {
            JsonObject i = objs(t.get("Items")).stream().filter(x -> s(x, "OrderItemID").equals(s(in, "ItemID")) || is(s(x, "ItemCode"), s(in, "ItemID"))).findFirst().orElse(null);
            if (i == null) return res(false, "Item " + s(in, "ItemID") + " is not on Trip# " + s(t, "TripNumber"), "");
            boolean drop = !s(in, "RemoveItem").equals("0");
            i.addProperty("Dropped", drop);
            for (String k : "DropRemarks,StopCode,StopType,SlotID".split(",")) i.addProperty("Drop" + k.replace("Drop", ""), s(in, k));
            i.addProperty("DropDate", blank(s(in, "StopDate")) ? now() : s(in, "StopDate"));
            i.addProperty("DroppedBy", q.p("CreatedBy"));
            done.add((blank(s(i, "VinNumber")) ? s(i, "ItemCode") : s(i, "VinNumber")) + (drop ? " dropped" : " restored"));
        }
        return res(!done.isEmpty(), done.isEmpty() ? "No items given" : String.join("; ", done), String.valueOf(items(t).size()));
    }

    Object dropNotes(Req q) {
        int n = 0;
        for (JsonObject in : q.list("notesList")) {
            t("dropNotes").removeIf(x -> is(s(x, "RefCode"), s(in, "RefCode")) && is(s(x, "LastTripNumber"), s(in, "LastTripNumber")));
            JsonObject rec = pick(in, "DropDateTime,DropLocationCode,LastTripNumber,Notes,RefCode,RefType,Status");
            rec.addProperty("CorporateId", q.p("CorporateId"));
            rec.addProperty("CreatedBy", q.p("CreatedBy"));
            t("dropNotes").add(rec);
            n++;
        }
        return res(n > 0, n + " drop notes saved", String.valueOf(n));
    }

    Object tripAssets(Req q) {
        JsonObject t = trip(q, "TripID");
        if (t == null || (!blank(q.p("RefCode")) && !owned(q.p("RefCode")).test(t))) return env(false, "Trip not found", new JsonArray());
        List<JsonObject> st = stops(t);
        String lastStop = st.isEmpty() ? "" : s(st.get(st.size() - 1), "StopCode");
        JsonArray a = new JsonArray();
        String[][] assets = {{"Truck", "TruckCode", "TruckNumber"}, {"Trailer", "FirstTrailerCode", "FirstTrailerNumber"}, {"Trailer", "SecondTrailerCode", "SecondTrailerNumber"}};
        for (String[] as : assets) {
            if (blank(s(t, as[2]))) continue;
            JsonObject note = find("dropNotes", x -> is(s(x, "RefCode"), s(t, as[1])) && is(s(x, "LastTripNumber"), s(t, "TripNumber")));
            a.add(obj("AssetNumber", s(t, as[2]), "AssetType", as[0], "AssetCode", s(t, as[1]), "TripNumber", s(t, "TripNumber"),
                    "TripDeliveryDate", note != null ? s(note, "DropDateTime") : s(t, "FinalDeliveryDate"),
                    "AssetDeliveryLocationCode", note != null ? s(note, "DropLocationCode") : lastStop));
        }
        return env(true, "", a);
    }

    Object assignTrailers(Req q) {
        JsonObject t = trip(q, "TripID");
        if (t == null) return res(false, "Trip not found", "");
        List<String> set = new ArrayList<>();
        for (String n : new String[]{"1", "2"}) {
            String prefix = n.equals("1") ? "FirstTrailer" : "SecondTrailer", type = q.p("Trailer" + n + "Type"), code = q.p("Trailer" + n + "Code");
            String number = "";
            if (is(type, "Custom")) { number = q.p("CustomTrailer" + n); code = ""; }
            else if (!blank(code)) {
                final String c = code;
                JsonObject tr = find("trailers", x -> is(s(x, "Code"), c) && match(q.p("CorporateID"), s(x, "CorporateId")));
                if (tr == null) return res(false, "Trailer " + code + " not found", "");
                number = s(tr, "Name");
            }
            t.addProperty(prefix + "Number", number);
            t.addProperty(prefix + "Code", code);
            if (!blank(number)) set.add(number);
        }
        return res(true, set.isEmpty() ? "Trailers cleared" : "Assigned " + String.join(", ", set), s(t, "FirstTrailerNumber"));
    }

    Object yardSlots(Req q) {
        JsonObject t = trip(q, "TripID");
        if (t == null) return res(false, "Trip not found", "");
        int n = 0;
        for (JsonObject in : q.list("YardSlot"))
            for (JsonObject i : objs(t.get("Items"))) if (is(s(i, "ItemCode"), s(in, "ItemCode"))) { i.addProperty("SlotID", s(in, "SlotID")); n++; }
        return res(n > 0, n + " yard slots updated", String.valueOf(n));
    }

    Object matchVins(Req q) {
        String a = q.p("SourceVinNo").trim().toUpperCase(Locale.ROOT), b = q.p("DestinationVinNo").trim().toUpperCase(Locale.ROOT);
        boolean ok = !a.isEmpty() && a.equals(b);
        JsonObject r = res(true, ok ? "VIN matched" : "Incorrect Vin", b);
        r.addProperty("VerifiedStatus", ok);
        return r;
    }

    // ------------------------------------------------------------------ lookups, accounting, maintenance

    Object lookups(Req q) {
        return env(true, "", arr(t("lookups").stream().filter(x -> is(s(x, "LuType"), q.p("DDLType")) && match(q.p("CorporateId"), s(x, "CorporateId")))
                .sorted(Comparator.comparingDouble(x -> d(x, "DisplayOrder"))).map(x -> pick(x, "LuCode,DisplayName,LuType,DisplayOrder,TrailerType,DDLType"))));
    }

    Object masters(Req q) {
        String f = q.p("Filter1").toLowerCase(Locale.ROOT);
        return env(true, "", arr(t("trailers").stream().filter(x -> is(s(x, "DDLType"), q.p("DDLType")) && match(q.p("CorporateId"), s(x, "CorporateId"))
                && (f.isEmpty() || (s(x, "Name") + " " + s(x, "Code")).toLowerCase(Locale.ROOT).contains(f))).map(x -> {
            String code = s(x, "Code");
            boolean assigned = t("trips").stream().anyMatch(t -> !is(s(t, "TripStatus"), "Delivered") && !is(s(t, "TripStatus"), "Rejected")
                    && (is(s(t, "FirstTrailerCode"), code) || is(s(t, "SecondTrailerCode"), code)));
            boolean overdue = t("reminders").stream().anyMatch(r -> is(s(r, "RefCode"), code) && !is(s(r, "PlanStatus"), "Done") && leftDays(r) < 0);
            return obj("Code", code, "Name", s(x, "Name"), "IsAssigned", assigned, "IsOverdue", overdue);
        })));
    }

    static long leftDays(JsonObject r) {
        LocalDateTime d = date(s(r, "ScheduleDate"));
        return d == null ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), d.toLocalDate());
    }

    Object reminders(Req q) {
        List<JsonObject> all = t("reminders").stream().filter(r -> match(q.p("CorporateId"), s(r, "CorporateId"))).collect(Collectors.toList());
        List<JsonObject> l = all.stream().filter(r -> is(s(r, "RefType"), q.p("RefType")) && is(s(r, "RefCode"), q.p("RefCode"))).map(r -> {
            JsonObject o = pick(r, "RefCode,RefType,CorporateId,MaintenancePlanCode,MaintenanceType,MaintenanceTypeCode,MaintenanceFor,ServiceType,ScheduleDate,DoneDate,Status,Currency,Notes,NextDate,CompanyName,ModuleType");
            long left = leftDays(r);
            o.addProperty("Id", (int) d(r, "Id"));
            o.addProperty("ExpenseAmount", d(r, "ExpenseAmount"));
            o.addProperty("LeftDays", is(s(r, "PlanStatus"), "Done") ? "0" : String.valueOf(left));
            o.addProperty("PlanStatus", is(s(r, "PlanStatus"), "Done") ? "Done" : left < 0 ? "Overdue" : blank(s(r, "PlanStatus")) ? "Pending" : s(r, "PlanStatus"));
            o.addProperty("IsActive", true);
            return o;
        }).collect(Collectors.toList());
        JsonObject r = env(true, l.size() + " plans", arr(l.stream()));
        r.addProperty("TotalCount", all.size());
        r.addProperty("FilteredCount", l.size());
        return r;
    }

    /** Accounting list filter: ref, corporate, trip code, date window (MM/dd/yyyy) and a textual status. */
    List<JsonObject> accounting(Req q, String table, String dateKey, String tripKey, String statusParam) {
        LocalDateTime from = date(q.p("FromDate")), to = date(q.p("ToDate"));
        String status = q.p(statusParam);
        return t(table).stream().filter(x -> match(q.p("RefType"), s(x, "RefType")) && is(s(x, "RefCode"), q.p("RefCode")) && match(q.p("CorporateId"), s(x, "CorporateId"))
                && (blank(q.p("TripCode")) || Arrays.stream(tripOf(x, tripKey).split(",")).anyMatch(c -> is(c.trim(), q.p("TripCode"))))
                && (!q.flag("IsDateRequired") || inWindow(date(s(x, dateKey)), from, to))
                && (blank(status) || status.matches("\\d+") || is(status, s(x, "PaidStatus")) || is(status, s(x, "SettledStatus"))))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, dateKey)).reversed()).collect(Collectors.toList());
    }

    String tripOf(JsonObject x, String tripKey) {
        JsonObject t = find("trips", tr -> !blank(s(x, "TripId")) && s(tr, "TripID").equals(s(x, "TripId")));
        return t != null ? s(t, "TripNumber") : s(x, tripKey);
    }

    static boolean inWindow(LocalDateTime d, LocalDateTime from, LocalDateTime to) {
        return d != null && (from == null || !d.toLocalDate().isBefore(from.toLocalDate())) && (to == null || !d.toLocalDate().isAfter(to.toLocalDate()));
    }

    Object settlements(Req q) {
        List<JsonObject> l = accounting(q, "settlements", "SettlementDate", "TripCode", "StatusType");
        return env(true, l.size() + " settlements", arr(page(l, q).stream().map(x -> {
            JsonObject o = pick(x, "Id,SettlementCode,SettlementDate,SettlementType,CorporateId,CompanyCode,CompanyName,RefType,RefCode,RefName,TripId,CurrencyCode,PaidStatus,SettledStatus,Notes,PickupLocName,PickupLocAddress,PickupDateTime,DeliveryLocName,DeliveryLocAddress,DeliveryDateTime,TruckNumber,OrderNumber");
            o.addProperty("GrossAmount", d(x, "GrossAmount"));
            o.addProperty("OutstandingAmount", d(x, "OutstandingAmount"));
            JsonObject t = find("trips", tr -> s(tr, "TripID").equals(s(x, "TripId")));
            o.addProperty("TripCode", tripOf(x, "TripCode"));
            if (t != null && !stops(t).isEmpty()) {
                JsonObject row = tripRow(t);
                List<JsonObject> st = stops(t);
                for (String side : new String[]{"Pickup", "Delivery"}) {
                    JsonObject stop = side.equals("Pickup") ? st.get(0) : st.get(st.size() - 1);
                    o.addProperty(side + "LocName", s(stop, "StopName"));
                    o.addProperty(side + "LocAddress", s(stop, "StopAddress") + ", " + s(stop, "StopCity") + ", " + s(stop, "StopState") + " " + s(stop, "StopZip"));
                    o.addProperty(side + "DateTime", blank(s(stop, "StopDepartureDate")) ? s(stop, "StopDOR") : s(stop, "StopDepartureDate"));
                }
                o.addProperty("TruckNumber", s(row, "TruckNumber"));
                o.addProperty("OrderNumber", s(row, "OrderNo"));
                o.addProperty("TotalDistance", s(row, "TotalDistance"));
                o.addProperty("DistanceUnit", s(row, "DistanceUnit"));
            }
            return o;
        })));
    }

    double net(JsonObject p) {
        return d(p, "TotalSettlementAmount") + d(p, "AdditionAmount") - d(p, "DeductionAmount") + d(p, "TotalTaxAmount");
    }

    Object payments(Req q) {
        List<JsonObject> l = accounting(q, "payments", "PaymentDate", "TripCodes", "Status");
        return env(true, l.size() + " payments", arr(page(l, q).stream().map(x -> {
            JsonObject o = pick(x, "ReferNumber,IncorporationName,IsPayrollApplied,TripCodes,OrderNumbers,Id,CorporateId,CallSource,IsActive,IsDeleted,CreatedOn,CompanyCode,CompanyName,PaymentCode,RefType,RefTypeName,RefCode,RefName,PreTaxAmount,TotalTaxPercent,BankCode,BankName,CurrencyCode,CurrencyName,ModeOfPaymentLUCode,ModeOfPayment,PaymentDate,TransactionRefNumber,TransactionDate,ChequeBookId,PayPeriodFromDate,PayPeriodToDate");
            for (String k : "TotalSettlementAmount,AdditionAmount,DeductionAmount,TotalTaxAmount".split(",")) o.addProperty(k, d(x, k));
            o.addProperty("NetAmount", net(x));
            o.addProperty("IsIncorporationName", bool(x, "IsIncorporationName"));
            return o;
        })));
    }

    // ------------------------------------------------------------------ alerts, chat, sms

    Object postAlert(Req q) {
        JsonObject sender = personByCode(q.p("RefCode"));
        JsonObject a = new JsonObject();
        for (String k : "TripID,RefType,RefCode,CorporateId,NotificationType,NotificationTitle,NotificationText,SenderName,FromSource,ToDestination,SourceModule,DestinationModule,ReceiverRefType,ReceiverRefCode,ReceiverName,CreatedBy,IsManual".split(","))
            a.addProperty(k, q.p(k));
        a.addProperty("NotificationID", nextId());
        a.addProperty("NotificationSubType", blank(q.p("NotificationSubType")) ? "Sent" : q.p("NotificationSubType"));
        a.addProperty("SentDate", blank(q.p("DateSent")) ? now() : q.p("DateSent"));
        a.addProperty("SenderContact", s(sender, "PrimaryMobile"));
        if (blank(s(a, "NotificationText"))) return res(false, "NotificationText is required", "");
        t("alerts").add(a);
        return res(true, "Alert sent successfully", s(a, "NotificationID"));
    }

    List<JsonObject> alertsFor(Req q) {
        String trip = q.p("TripID");
        return t("alerts").stream().filter(a -> is(s(a, "RefCode"), q.p("RefCode")) && match(q.p("CorporateId"), s(a, "CorporateId"))
                && (blank(trip) || trip.equals("0") || s(a, "TripID").equals(trip))).collect(Collectors.toList());
    }

    Object alerts(Req q) {
        String type = q.p("AlertType");
        return env(true, "", arr(alertsFor(q).stream().filter(a -> blank(type) || is(type, "All") || is(type, s(a, "NotificationSubType")))
                .map(a -> pick(a, "NotificationType,TripID,SenderName,SenderContact,SentDate,NotificationText,NotificationTitle,NotificationSubType"))));
    }

    Object chatThreads(Req q) {
        List<JsonObject> visible = tripsFor(q);
        Map<String, JsonObject> last = new HashMap<>();
        for (JsonObject a : alertsFor(q)) if (visible.stream().anyMatch(t -> s(t, "TripID").equals(s(a, "TripID")))) last.put(s(a, "TripID"), a);
        return env(true, "", arr(last.values().stream().sorted(Comparator.comparing((JsonObject a) -> {
            LocalDateTime x = date(s(a, "SentDate")); return x == null ? LocalDateTime.MIN : x; }).reversed()).map(a -> {
            JsonObject t = find("trips", tr -> s(tr, "TripID").equals(s(a, "TripID")));
            return obj("TripID", s(a, "TripID"), "TripNumber", s(t, "TripNumber"), "NotificationText", s(a, "NotificationText"));
        })));
    }

    Object sms(Req q) {
        String code = q.p("RefCode");
        List<JsonObject> l = t("sms").stream().filter(m -> (is(s(m, "ReceiverRefCode"), code) || is(s(m, "SenderRefCode"), code))
                && match(q.p("CorporateId"), s(m, "CorporateId")) && match(q.p("messageType"), s(m, "MessageType"))
                && match(q.p("NotificationType"), s(m, "ModuleName"))).collect(Collectors.toList());
        JsonArray out = arr(l.stream().map(m -> pick(m, "SmsID,Sender,SenderRefType,SenderRefCode,SenderName,Receiver,RecRefType,ReceiverName,AcknowledgementID,ApiResponseMessage,ApiErrorMessage,MessageType,MessageText,ModuleName,DateSent,MsgStatus,IsRead,NoOfSegments,UserName,GetAutoTripInfo,Id,CorporateId,CallSource,IsActive,CreatedBy")));
        if (q.session != null && is(s(q.session.user, "RefCode"), code))      // the receiver reading them marks them read
            l.stream().filter(m -> is(s(m, "ReceiverRefCode"), code)).forEach(m -> m.addProperty("IsRead", "1"));
        return env(true, l.size() + " messages", out);
    }

    // ------------------------------------------------------------------ documents and files

    /** Decodes Base64 into the data folder; returns the stored file name or null. */
    String store(String name, String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
            String stored = name.replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(dataDir.resolve(stored), bytes);
            return stored;
        } catch (IllegalArgumentException | IOException x) {
            return null;
        }
    }

    Object saveDoc(JsonObject in, String by) {
        String id = nextId(), ext = s(in, "FileExtension"), name = blank(s(in, "FileName")) ? "file" : s(in, "FileName");
        if (!ext.isEmpty() && !ext.startsWith(".")) ext = "." + ext;
        String stored = store(id + "_" + (name.toLowerCase(Locale.ROOT).endsWith(ext.toLowerCase(Locale.ROOT)) ? name : name + ext), s(in, "FileBytes"));
        if (stored == null) return res(false, "FileBytes is not valid Base64", "");
        JsonObject doc = pick(in, "FileName,FileExtension,FileContentType,CorporateId,ModuleRefCode,ModuleTypeCode,CallSource,MobileAppCode,DocumentTypeCode,ActionType,FileSizeInKB,ItemCode,ParentModuleTypeCode,ParentModuleRefCode,AppTripId,Remarks,UploadDate,TripNumber");
        doc.addProperty("DocID", id);
        doc.addProperty("StoredName", stored);
        doc.addProperty("CreatedBy", by);
        doc.addProperty("IsSync", "true");
        if (blank(s(doc, "UploadDate"))) doc.addProperty("UploadDate", now());
        t("documents").add(doc);
        return res(true, "File uploaded successfully", id);
    }

    Object upload(Req q) { return saveDoc(q.body, q.p("CreatedBy")); }

    static boolean kind(JsonObject doc, String k) {
        return (s(doc, "DocumentTypeCode") + " " + s(doc, "ActionType")).toUpperCase(Locale.ROOT).contains(k);
    }

    JsonObject docEntry(Req q, JsonObject x) {
        return obj("ContentType", s(x, "FileContentType"), "DocExt", s(x, "FileExtension"), "DocID", s(x, "DocID"), "DocName", s(x, "FileName"),
                "DocPath", fileUrl(q, s(x, "StoredName")), "DocType", s(x, "DocumentTypeCode"), "IsSync", s(x, "IsSync"));
    }

    Object bolPodList(Req q) {
        String trip = q.p("TripID"), action = q.p("ActionType");
        return env(true, "", arr(t("documents").stream().filter(x -> match(q.p("CorporateId"), s(x, "CorporateId"))
                && (s(x, "AppTripId").equals(trip) || is(s(x, "TripNumber"), trip)) && match(q.p("ItemCode"), s(x, "ItemCode"))
                && (blank(action) || is(action, s(x, "ActionType")) || is(action, s(x, "DocumentTypeCode")))).map(x -> docEntry(q, x))));
    }

    Object attachments(Req q) {
        String[][] f = {{"ModuleRefCode", "ModuleRefCode"}, {"ActionType", "ActionType"}, {"ModuleTypeCode", "ModuleTypeCode"},
                {"ParentModuleTypeCode", "ParentModuleTypeCode"}, {"ParentModuleRefCode", "ParentModuleRefCode"}, {"AppTripId", "AppTripId"}, {"CorporateId", "CorporateId"}};
        return env(true, "", arr(t("documents").stream().filter(x -> Arrays.stream(f).allMatch(k -> match(q.p(k[0]), s(x, k[1]))))
                .map(x -> obj("Id", s(x, "DocID"), "FilePath", fileUrl(q, s(x, "StoredName")), "FileContentType", s(x, "FileContentType"),
                        "FileName", s(x, "FileName"), "DocumentType", s(x, "DocumentTypeCode"), "FileExtension", s(x, "FileExtension")))));
    }

    Object deleteFiles(Req q) {
        List<String> codes = Arrays.asList(q.p("Codes").split("[,;~\\s]+"));
        int n = 0;
        for (Iterator<JsonObject> it = t("documents").iterator(); it.hasNext(); ) {
            JsonObject x = it.next();
            if (codes.contains(s(x, "DocID")) && match(q.p("CorporateId"), s(x, "CorporateId"))) {
                it.remove();
                n++;
                try { Files.deleteIfExists(dataDir.resolve(s(x, "StoredName"))); } catch (IOException ignored) { }
            }
        }
        return res(n > 0, n > 0 ? n + " files deleted" : "No matching files", String.valueOf(n));
    }

    Object bolSheet(Req q, boolean regular) {
        JsonObject t = trip(q, "TripId");
        if (t == null) t = trip(q, "TripNumber");
        JsonObject st = t == null ? null : stop(t, "StopCode", q.p("StopCode"));
        if (st == null) return res(false, "Trip or stop not found", "");
        StringBuilder b = new StringBuilder((regular ? "BILL OF LADING" : "BILL OF LADING (auto)") + "\nTrip# " + s(t, "TripNumber") + "\nStop: " + s(st, "StopName")
                + ", " + s(st, "StopCity") + " " + s(st, "StopState") + "\nDriver: " + q.p("DriverCode") + "\nGenerated: " + now() + "\n");
        for (JsonObject i : itemsAt(t, s(st, "TripDetailID"), s(st, "ActionType")))
            b.append(s(i, "ItemCode")).append(' ').append(s(i, "CommodityName")).append(' ').append(s(i, "VinNumber")).append('\n');
        JsonObject in = obj("FileName", "BOL_" + s(t, "TripNumber") + "_" + s(st, "StopCode"), "FileExtension", ".txt", "FileContentType", "text/plain",
                "FileBytes", Base64.getEncoder().encodeToString(b.toString().getBytes(StandardCharsets.UTF_8)), "CorporateId", s(t, "CorporateId"),
                "ModuleRefCode", s(t, "TripNumber"), "ModuleTypeCode", "TRP", "DocumentTypeCode", "BOLSHEET", "ActionType", "BOLSheet",
                "AppTripId", s(t, "TripID"), "TripNumber", s(t, "TripNumber"));
        return saveDoc(in, q.p("CreatedBy"));
    }

    Object inspectionImages(Req q) {
        return env(true, "", arr(t("inspectionImages").stream().filter(x -> match(q.p("CorporateID"), s(x, "CorporateId")))
                .sorted(Comparator.comparingDouble(x -> d(x, "Sequence")))
                .map(x -> obj("MobileAppCode", s(x, "MobileAppCode"), "DocumentTypeCode", s(x, "DocumentTypeCode"), "DocumentType", s(x, "DocumentType"),
                        "ID", (int) d(x, "ID"), "Sequence", (int) d(x, "Sequence")))));
    }

    // ------------------------------------------------------------------ logs, mail, tracking, company

    Object log(Req q, String table, String keys, String msg) {
        JsonObject rec = new JsonObject();
        for (String k : keys.split(",")) rec.addProperty(k, q.p(k));
        rec.addProperty("Id", nextId());
        rec.addProperty("ReceivedOn", now());
        t(table).add(rec);
        return res(true, msg, s(rec, "Id"));
    }

    Object tracking(Req q) {
        if (blank(q.p("Latitude")) || blank(q.p("Longitude"))) return res(false, "Latitude and Longitude are required", "");
        JsonObject p = personByCode(q.p("RefCode"));
        if (p != null) for (String k : "Latitude,Longitude,ModifiedOn,Address".split(",")) p.addProperty("Last" + k, q.p(k));
        return log(q, "tracking", "Latitude,Longitude,CallSource,ModifiedOn,RefCode,RefType,TimeZone,StatusName,Address,TripID,TripNumber,DeviceModel,OSVersion,CreatedBy,CorporateId", "Location saved");
    }

    Object offlineEmail(Req q) {
        JsonObject t = trip(q, "TripID");
        if (t == null) return res(false, "Trip not found", "");
        q.p.put("Subject", "Trip# " + s(t, "TripNumber") + (q.flag("IsFinalDelivery") ? " delivered" : " stop " + q.p("DeliveryStopCode") + " completed"));
        return log(q, "outbox", "Subject,TripID,TripNumber,TripDetailID,DeliveryStopCode,RefType,RefCode,IsFinalDelivery,CreatedBy,CorporateID", "Email queued: " + q.p("Subject"));
    }

    Object dropMail(Req q) {
        List<JsonObject> dropped = q.list("DroppedItems");
        if (dropped.isEmpty()) return res(false, "No dropped items", "");
        q.p.put("Subject", "Trip# " + q.p("TripNumber") + ": " + dropped.size() + " item(s) dropped");
        q.p.put("Vins", dropped.stream().map(x -> s(x, "Vin")).collect(Collectors.joining(",")));
        return log(q, "outbox", "Subject,Vins,TripNumber,TruckNumber,Driver,CustomerName,CreatedBy,CorporateId", "Email queued: " + q.p("Subject"));
    }

    Object companyConfig(Req q, String companyCode, String corp) {
        JsonObject c = company(corp);
        if (c == null || !match(companyCode, s(c, "CompanyCode"))) return env(false, "Company Does Not Exists", null);
        return env(true, "", c.deepCopy());
    }

    /** Reverse geocoder: the address of the seed's stop nearest to Coords ("longitude,latitude", as the app sends them). */
    Object reverse(Req q) {
        String[] c = q.p("Coords").split(",");
        double[] at = new double[2];
        try { at[0] = Double.parseDouble(c[0].trim()); at[1] = Double.parseDouble(c[1].trim()); } catch (Exception x) {
            return new Reply(400, obj("Address", JsonNull.INSTANCE, "Error", "Coords must be two numbers separated by a comma"), null, null);
        }
        double scale = Math.cos(Math.toRadians(at[1]));  // a degree of longitude shrinks away from the equator
        JsonObject near = t("trips").stream().flatMap(t -> stops(t).stream()).filter(x -> x.has("Latitude") && x.has("Longitude"))
                .min(Comparator.comparingDouble(x -> Math.pow(x.get("Latitude").getAsDouble() - at[1], 2)
                        + Math.pow((x.get("Longitude").getAsDouble() - at[0]) * scale, 2))).orElse(null);
        if (near == null) return obj("Address", JsonNull.INSTANCE);
        return obj("Address", obj("StreetAddress", s(near, "StopAddress"), "City", s(near, "StopCity"), "State", s(near, "StopState"),
                "Zip", s(near, "StopZip"), "Country", "United States"));
    }
}
