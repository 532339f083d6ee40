/*
 * Shared helpers for the driver app: date and time strings in MM/dd/yyyy patterns, network and
 * process checks, reporting through Retrofit calls and SMTP mail, GPS tracking and
 * location-service start-up, logout and session-expiry flows, and input validation. Reporting,
 * logout and trip email read the signed-in user's values from AppPreferences, under keys such as
 * userName, corporateId, accessToken and Name, and send the token as a bearer header. GPS handling
 * keeps the last reported state in the isGPS preference. Logout and session expiry both close the
 * task's activities and reopen SplashActivity.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.SplashActivity;
import com.lanrero.com.afmdriver.services.CurrentLocationService;
import com.lanrero.com.afmdriver.services.Helper;
import com.lanrero.com.afmdriver.webservice.ApiInterface;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import app.util.UiUtils;
import app.network.ApiClient;
import app.api.model.DocumentRecord;
import app.api.model.DroppedItem;
import app.api.model.OrderItemsResponse;
import app.api.model.TripUpdateRequest;
import app.api.model.VerificationResult;
import app.data.local.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields, so callers create a fresh instance for each instance method; the static methods
 * need no instance.
 */
public class AppUtils {

    /**
     * Parses a MM/dd/yyyy hh:mm aa string and formats it back with the same pattern, which
     * normalizes the text; for example, a single-digit month or hour comes back zero-padded. If
     * parsing fails, the time stays 0 and the result is instant 0 shown in the device's zone.
     */
    public static String reformatDateTime(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.US);
        long parsedTime = 0;
        try {
            parsedTime = inputFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTimeInMillis(parsedTime);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.US);
        Log.e("calender date ", outputFormat.format(calendar.getTime()));
        return outputFormat.format(calendar.getTime());
    }

    /**
     * Moves a millisecond time toward UTC by subtracting the device zone's offset as whole hours
     * plus leftover minutes. Example: at UTC+5:30 the offset is 19,800,000 ms, so hrs is 5, min is
     * 30 and the result is 5 h 30 min earlier; at UTC-4, hrs is -4 and four hours are added.
     */
    public static long convertToUtc(long time) {
        System.out.println("Time=" + time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        Date date = new Date(time);
        System.out.println("Date before conversion=" + formatter.format(date));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        TimeZone timeZone = calendar.getTimeZone();
        int offset = timeZone.getRawOffset();
        // DST savings are added when daylight time is in effect at the current moment, judged by
        // new Date(), not at the time passed in.
        if (timeZone.inDaylightTime(new Date())) {
            offset = offset + timeZone.getDSTSavings();
        }
        // Integer division truncates toward zero, so for a negative offset both parts are
        // negative; for example, -12,600,000 ms gives hrs -3 and min -30.
        int hrs = offset / 1000 / 60 / 60;
        int min = (offset / 1000 / 60) % 60;

        System.out.println("offset: " + hrs);
        System.out.println("offset: " + min);

        /*turn the time to UTC according to the time zone */
        calendar.add(Calendar.HOUR_OF_DAY, -hrs);
        calendar.add(Calendar.MINUTE, -min);

        System.out.println("Date after conversion: " + formatter.format(calendar.getTime()));
        System.out.println("Time converted=" + calendar.getTime().getTime());
        return calendar.getTime().getTime();
    }

    /**
     * Walks the running app processes and looks for an exact process-name match; returns false
     * when the system returns no list.
     */
    public static boolean isProcessRunning(Context mContext, String processName) {

        boolean isProcessRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager
                .getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if (processInfo.processName.equals(processName)) {
                    isProcessRunning = true;
                    break;
                }
            }
        }
        return isProcessRunning;
    }

    /**
     * True only when an active network exists, is connected and isFastNetwork accepts its type and
     * subtype; a null active network short-circuits to false before any call on it.
     */
    public static boolean isFastConnected(Context mContext) {
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null
                && activeNetwork.isConnected()
                && isFastNetwork(activeNetwork.getType(), activeNetwork.getSubtype());
    }

    /**
     * Wi-Fi always counts as fast. A mobile connection counts only for the subtypes in the first
     * case group. Every other type, and every mobile subtype that is not listed, returns false.
     */
    public static boolean isFastNetwork(int type, int subtype) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subtype) {
                //fast networks
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return true;
                // Subtypes named as slow; they end with the same false as the subtypes that are
                // not listed.
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return false;
            }
        }
        return false;
    }


    /**
     * Posts a general notification-board alert for the signed-in user through
     * ApiInterface.saveAlerts. The fixed literals set the alert's source, target and audience,
     * while the value, the notification text and the notification type come from the caller. The
     * method is synchronized on the instance, but most callers here create a new AppUtils for each
     * call, so the lock does not order calls made on different instances.
     */
    public synchronized void sendAlert(final Activity activity, String value, String notificationText,
                                       String notificationType) {
        AppPreferences mSharedPref = new AppPreferences(activity);
        ApiInterface apiInterface = ApiClient.getClient(activity).create(ApiInterface.class);
        // The user type is "Driver" when the stored RefType equals DRV ignoring case and "Carrier"
        // otherwise; the + "" on the arguments would turn a null value into the text "null"
        // instead of passing null.
        Call<VerificationResult> call = apiInterface.saveAlerts(
                "0",
                value + "",
                getCurrentDateTime() + "",
                "App",
                "Web",
                "DriverAPP",
                "NotificationBoard",
                mSharedPref.getString("RefType").equalsIgnoreCase("DRV") ? "Driver" : "Carrier" + "",
                mSharedPref.getString("RefCode") + "",
                mSharedPref.getString("Name") + "",
                "General",
                notificationType + "",
                "",
                "All",
                "User",
                "",
                "",
                notificationText + "",
                false,
                "Mobile",
                mSharedPref.getString("userName") + "",
                mSharedPref.getString("corporateId") + "",
                "bearer " + mSharedPref.getString("accessToken"),
                "application/x-www-form-urlencoded"

        );
        // The reply body is not read; only a transport failure leads to further action.
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {

            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                try {
                    // Reports the failed call by exception mail, passing the Throwable and the
                    // request URL; any error from that mail is printed and dropped, so the
                    // callback still reaches call.cancel().
                    sendExceptionMail(activity, t, "DrvE001", null, call.request().url().toString() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Sends the user's feedback as an HTML email over SMTPS, with each attachment re-encoded as a
     * JPEG part. It blocks until the mail server accepts the message, then shows a toast. Mail
     * settings and credentials come from string resources and are written into the JVM-wide System
     * properties, which sendExceptionMail also writes, so each call overwrites the values the
     * other set.
     */
    public void sendFeedbackMail(Activity context, String feedbackText, ArrayList<DocumentRecord> attachments) throws Exception {
        final String username = context.getString(R.string.to);
        Properties props = System.getProperties();
        props.setProperty("mail.smtps.host", context.getString(R.string.mail_host));
        props.setProperty("mail.smtps.auth", "true");
        props.setProperty("mail.user", context.getString(R.string.to));
        props.setProperty("mail.password", context.getString(R.string.feedbackpaswrd));
        props.setProperty("mail.smtp.starttls.enable", "true");
        props.setProperty("mail.smtps.port", context.getString(R.string.port));
        props.setProperty("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        props.setProperty("mail.smtp.socketFactory.fallback", "false");
        AppPreferences sharedPreferences = new AppPreferences(context);
        // getDefaultInstance returns the shared default Session created on the first call; both
        // mail methods pass the same System properties object, and transport.connect below reads
        // the password from that object after it is set above.
        Session session = Session.getDefaultInstance(props);
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(username));

            message.addRecipient(Message.RecipientType.TO, new InternetAddress(context.getString(R.string.to)));
            message.addRecipient(Message.RecipientType.CC, new InternetAddress(context.getString(R.string.cc)));
            message.addRecipient(Message.RecipientType.CC, new InternetAddress(context.getString(R.string.cc2)));
            message.setSubject("AFM Driver App FeedBack from " + sharedPreferences.getString("userName"));
            Multipart multipart = new MimeMultipart();
            BodyPart messageBodyPart = new MimeBodyPart();
            // The feedback text goes inside an H2 element as-is, so any HTML in it is rendered by
            // the mail client.
            messageBodyPart.setContent("<H2>" + feedbackText + "</H2>", "text/html");
            multipart.addBodyPart(messageBodyPart);
            // Each attachment's fileBytes value is used as a file path for
            // BitmapFactory.decodeFile. If a file cannot be decoded, decodeFile returns null,
            // compress then throws, and the inner catch skips only that attachment.
            for (int i = 0; attachments.size() > i; i++) {
                Log.e("new l", attachments.get(i).fileBytes + "");
                try {
                    Bitmap bitmap = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    bitmap = BitmapFactory.decodeFile(attachments.get(i).fileBytes, options);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Re-encodes at JPEG quality 100, the highest setting, and recycles the bitmap
                    // right away to free its pixel memory before the next file is decoded.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    bitmap.recycle();
                    BodyPart messagePart = new MimeBodyPart();
                    DataSource fds = new ByteArrayDataSource(byteArray, "image/png");
                    messagePart.setDataHandler(new DataHandler(fds));
                    messagePart.setHeader("Content-ID", "<image>");
                    // The attachment name is the record's fileName followed by ".jpeg".
                    messagePart.setFileName(attachments.get(i).fileName + ".jpeg");
                    multipart.addBodyPart(messagePart);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            message.setContent(multipart);
            {
                // Android's default policy throws NetworkOnMainThreadException for network use on
                // the main thread. This line replaces the calling thread's policy with one that
                // permits everything, so the blocking SMTP exchange below can run, and the change
                // stays in force after the method returns.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                Transport transport = session.getTransport("smtps");
                // A null user lets the transport take the user and host from the mail properties;
                // a failed login or connection throws MessagingException.
                transport.connect(null, props.getProperty("mail.password"));
                // saveChanges updates the message headers, such as Message-ID and the MIME types,
                // before sending.
                message.saveChanges();
                transport.sendMessage(message, message.getAllRecipients());
                transport.close();
                Log.e("mail send", "Done");
                // Toast needs a thread with a Looper, so this expects to be called on the main
                // thread or another looper thread.
                showToast(context, "Mail Send Successfully ", "");
            }
        } catch (MessagingException e) {
            e.printStackTrace();
            // Rethrown so the caller learns the send failed; other exceptions leave through the
            // throws clause unchanged.
            throw e;
        }
    }

    /**
     * Emails an HTML table describing a failure: the user name, the error text passed in
     * (sendAlert passes a request URL), the corporate id, app and device info, the calling
     * activity, a line number and the stack trace. The exception argument takes precedence over
     * the throwable, and when both are null the line-number and trace cells stay empty. Unlike
     * sendFeedbackMail, a MessagingException is printed and swallowed here, so callers get no sign
     * that the mail failed.
     */
    public void sendExceptionMail(Activity context, Throwable t, String code, Exception exception, String error) throws Exception {
        String lineNumber = "";
        StringBuilder lines = new StringBuilder();
        StackTraceElement[] trace;
        if (exception != null) {
            trace = exception.getStackTrace();
            // Only the top frame's line number is shown, prefixed "Exception" for the exception
            // argument and "TimeOut" for the throwable whatever its type; an empty stack trace
            // would make trace[0] throw ArrayIndexOutOfBoundsException.
            lineNumber = "Exception " + trace[0].getLineNumber();
            // Frames are joined with newline characters, which HTML rendering treats as spaces
            // inside the table cell.
            for (int i1 = 0; trace.length > i1; i1++) {
                lines.append(trace[i1]).append("\n");
            }
        } else if (t != null) {
            trace = t.getStackTrace();
            lineNumber = "TimeOut " + trace[0].getLineNumber();
            for (int i1 = 0; trace.length > i1; i1++) {
                lines.append(trace[i1]).append("\n");
            }
        }
        final String username = context.getString(R.string.recipient);
        // The same System property keys as in sendFeedbackMail, filled from this method's
        // recipient and password resources, so they overwrite what the feedback mail set.
        Properties props = System.getProperties();
        props.setProperty("mail.smtps.host", context.getString(R.string.mail_host));
        props.setProperty("mail.smtps.auth", "true");
        props.setProperty("mail.user", context.getString(R.string.recipient));
        props.setProperty("mail.password", context.getString(R.string.paswrd));
        props.setProperty("mail.smtp.starttls.enable", "true");
        props.setProperty("mail.smtps.port", context.getString(R.string.port));
        props.setProperty("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        props.setProperty("mail.smtp.socketFactory.fallback", "false");
        AppPreferences sharedPreferences = new AppPreferences(context);
        Session session = Session.getDefaultInstance(props);
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(username));
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(context.getString(R.string.recipient)));
            message.addRecipient(Message.RecipientType.CC, new InternetAddress(context.getString(R.string.cc)));
            message.setSubject("AFM Driver App Exception");
            // User name, error text, corporate id and the activity's toString are inserted without
            // escaping, so any markup in them becomes part of the HTML.
            message.setContent("<table style=\"padding: 0px; background-color: #FFFFFF; width: 640px; margin-left: auto; margin-right: auto; border-collapse: collapse;\" border=\"1\" cellpadding=\"0\" cellspacing=\"0\">\n" +
                    "            <tbody style=\"vertical-align: top;\">\n" +
                    "                <tr>\n" +
                    "                    <td style=\"border: 0px; background: #FFFFFF; font-size: 12px; width: 600px; padding: 40px 20px 40px;text-align: left;\">\n" +
                    "                        <table style=\"padding: 0px; width: 600px; font-size: 12px; font-family: sans-serif; white-space: normal; text-align: left; border-color: #9E9E9E; border-collapse: collapse; \" cellpadding=\"0\" cellspacing=\"0\" border=\"1\">\n" +
                    "                            <tbody>\n" +
                    "                                <tr>\n" +
                    "                                    <th style=\"padding: 5px 8px;text-align: left;\">UserName</th>\n" +
                    "                                    <td style=\"padding: 5px 8px; word-break: break-word;\">" + sharedPreferences.getString("userName") + "</td>\n" +
                    "                                </tr>\n" +
                    "                                <tr>\n" +
                    "                                    <th style=\"padding: 5px 8px; vertical-align: top;text-align: left;\">API</th>\n" +
                    "                                    <td style=\"padding: 5px 8px; word-break: break-word;\">\n" +
                    "" + error +
                    "                                    </td>\n" +
                    "                                </tr>\n" +
                    "                                <tr>\n" +
                    "                                    <th style=\"padding: 5px 8px;vertical-align: top;text-align: left;\">CorporateID</th>\n" +
                    "                                    <td style=\"padding: 5px 8px; word-break: break-word;\">\n" +
                    "" + sharedPreferences.getString("corporateId") +
                    "                                    </td>\n" +
                    "                                </tr>\n" +
                    "                                <tr>\n" +
                    "                                    <th style=\"padding: 5px 8px;vertical-align: top;text-align: left;\">Device Info</th>\n" +
                    "                                    <td style=\"padding: 5px 8px; word-break: break-word;\">\n" +
                    "App v. " + sharedPreferences.getString("AppVersion")
                    + ", Android v. " + Build.VERSION.RELEASE
                    + ", Model: " + Build.MODEL
                    + ", Manufacture: " + Build.MANUFACTURER
                    + ", brand: " + Build.BRAND
                    + ", SDK: "
                    + " " + Build.VERSION.SDK +
                    "                                    </td>\n" +
                    "                                </tr>\n" +
                    "                                <tr>\n" +
                    "                                    <th style=\"padding: 5px 8px;vertical-align: top;text-align: left;\">Activity</th>\n" +
                    "                                    <td style=\"padding: 5px 8px; word-break: break-word;\">\n" +
                    "" + context + "" +
                    "                                    </td>\n" +
                    "                                </tr>\n" +
                    "                                <tr>\n" +
                    "                                    <th style=\"padding: 5px 8px;vertical-align: top;text-align: left;\">Line Number</th>\n" +
                    "                                    <td style=\"padding: 5px 8px; word-break: break-word;\">\n" +
                    "" + lineNumber +
                    "                                    </td>\n" +
                    "                                </tr>\n" +
                    "                                <tr>\n" +
                    "                                    <th style=\"padding: 5px 8px;vertical-align: top;text-align: left;\">Error</th>\n" +
                    "                                    <td style=\"padding: 5px 8px; word-break: break-word;\">\n" +
                    lines +
                    "                                    </td>\n" +
                    "                                </tr>\n" +
                    "                            </tbody>\n" +
                    "                        </table>\n" +
                    "                    </td>\n" +
                    "                </tr>\n" +
                    "            </tbody>\n" +
                    "        </table>", "text/html");
            {
                // The same thread-policy change as in sendFeedbackMail; it lets the send run when
                // this is called from a Retrofit callback, which Retrofit delivers on the Android
                // main thread, as in sendAlert.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                Transport transport = session.getTransport("smtps");
                transport.connect(null, props.getProperty("mail.password"));
                message.saveChanges();
                transport.sendMessage(message, message.getAllRecipients());
                transport.close();
                Log.e("mail send", "Done");
            }
        } catch (MessagingException e) {
            // Failures are only printed, and the method returns normally.
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, telling the user the session expired; the OK button
     * closes the task's activities and reopens SplashActivity. The cancel button from the shared
     * layout is hidden, so OK is the only way out.
     */
    public void showSessionExpiredDialog(Activity context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custome_alert_dialog);
        dialog.setCancelable(false);
        // The OK button is looked up through UiUtils.setBackgroundAndFind, while the other views
        // use plain findViewById.
        Button buttonOk = (Button) UiUtils.setBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.buttonOk);
        Button buttonCancel = dialog.findViewById(R.id.buttoncancel);
        TextView title = dialog.findViewById(R.id.title);
        TextView message = dialog.findViewById(R.id.message);
        title.setText("Session Expired");
        message.setText("Please login again.");
        buttonOk.setText("Ok");
        buttonCancel.setVisibility(View.GONE);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so the splash screen started next becomes the remaining screen.
                context.finishAffinity();
                Intent i = new Intent(context, SplashActivity.class);
                context.startActivity(i);
            }
        });

        dialog.show();
    }

    /**
     * Checks location permissions and the GPS provider, reports a GPS on/off change to the
     * notification board and starts location tracking. An alert is sent only when the state
     * differs from the one stored in isGPS, including when it holds neither "true" nor "false".
     * With GPS on, the location service starts directly; with GPS off, startLocationUpdates checks
     * the location settings. Without fine and coarse permission, it requests them together with
     * storage and camera permissions.
     */
    public void checkGpsStatus(Activity mContext) {
        AppPreferences mSharedPref = new AppPreferences(mContext);
        // The first branch requires fine, coarse and background location; the second needs only
        // fine and coarse, so a user without background access still goes through the same on/off
        // steps.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.e("Steps Alert Show :", "test1 ");
            if (gpsEnabled) {
                if (!mSharedPref.getString("isGPS").equalsIgnoreCase("true")) {
                    new AppUtils().sendAlert(mContext, "", "Driver " + mSharedPref.getString("Name") + " GPS is ON at " + new AppUtils().getCurrentDateTime(), "Location Service");
                }
                Log.e("Steps Alert Show :", "test2");
                // Stored after the alert check, so the next call compares against the state just
                // reported.
                mSharedPref.putString("isGPS", "true");
                startLocationService(mContext);
            } else {
                Log.e("Steps Alert Show :", "test3 ");
                if (!mSharedPref.getString("isGPS").equalsIgnoreCase("false")) {
                    new AppUtils().sendAlert(mContext, "", "Driver " + mSharedPref.getString("Name") + " GPS is OFF at " + new AppUtils().getCurrentDateTime(), "Location Service");

                }
                mSharedPref.putString("isGPS", "false");
                // With GPS off, startLocationUpdates runs a location settings check and starts the
                // service only if that check succeeds.
                startLocationUpdates(mContext);
            }

        } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gpsEnabled) {
                if (!mSharedPref.getString("isGPS").equalsIgnoreCase("true")) {
                    new AppUtils().sendAlert(mContext, "", "Driver " + mSharedPref.getString("Name") + " GPS is ON at " + new AppUtils().getCurrentDateTime(), "Location Service");
                }
                mSharedPref.putString("isGPS", "true");
                try {
                    Log.e("start service", "GPS On permission");
                    startLocationService(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                if (!mSharedPref.getString("isGPS").equalsIgnoreCase("false")) {
                    sendAlert(mContext, "", "Driver " + mSharedPref.getString("Name") + " GPS is OFF at " + new AppUtils().getCurrentDateTime(), "Location Service");

                }
                mSharedPref.putString("isGPS", "false");
                startLocationUpdates(mContext);
            }
        } else {
            Log.e("start service", "GPS On permission mising");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Requests under request code 1, and the answer arrives in the activity's
                // onRequestPermissionsResult, not here; background location is not among the
                // requested permissions, and below M nothing is asked.
                ActivityCompat.requestPermissions(mContext, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, 1);
            }
        }
    }

    /**
     * Logs the user out on the server without waiting for the reply, then blanks the stored
     * password, calls setFirstTimeLaunch(false), closes the task's activities and reopens
     * SplashActivity. The logout request is enqueued before the activities finish; its callbacks
     * ignore the response and only cancel the call on failure.
     */
    public void onLogout(Activity mContext) {
        AppPreferences mSharedPref = new AppPreferences(mContext);
        ApiClient.getClient(mContext).create(ApiInterface.class).forLogout(mSharedPref.getString("userName") + "",
                mSharedPref.getString("corporateId") + "", "bearer " + mSharedPref.getString("accessToken"),
                "application/x-www-form-urlencoded").enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {

            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                call.cancel();
            }
        });
        // Only the password is blanked; the user name, token and other stored values stay in
        // preferences.
        mSharedPref.putString("password", "");
        mSharedPref.setFirstTimeLaunch(false);
        mContext.finishAffinity();
        mContext.startActivity(new Intent(mContext, SplashActivity.class));
    }

    public void clearSessionData(Activity mContext) {

    }

    /**
     * Starts CurrentLocationService only when it is not already running and
     * Helper.isAppInBackground() returns false. Any exception, such as the IllegalStateException
     * recent Android releases raise when a service is started from the background, is printed and
     * ignored.
     */
    public void startLocationService(Activity mContext) {
        try {
            Intent serviceIntent = new Intent(mContext, CurrentLocationService.class);
            if (!isServiceRunning(CurrentLocationService.class, mContext)) {
                if (!Helper.isAppInBackground()) {
                    mContext.startService(serviceIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the service whether or not it is running; stopService on a service that is not running
     * just returns false.
     */
    public void stopLocationService(Activity mContext) {
        try {
            Intent serviceIntent = new Intent(mContext, CurrentLocationService.class);
            mContext.stopService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows msg as a long toast; because of the string concatenation, a null msg shows as the text
     * "null".
     */
    public void showToast(Activity context, String msg, String message) {
        Toast.makeText(context, msg + "", Toast.LENGTH_LONG).show();
    }

    /**
     * Emails trip item updates through the server's sendEmail endpoint. Each order item becomes a
     * DroppedItem with its vinNumber, the given date, an hu value and the drop/pickup marker, sent
     * with the user, truck and customer details. The reply message is only logged, and a failure
     * is cancelled without notice.
     */
    public void sendTripUpdateEmail(Activity mContext, String date, String huOverride, List<OrderItemsResponse.OrderItem> items, String dropPickup, String customerName, String tripNumber) {
        AppPreferences mSharedPref = new AppPreferences(mContext);
        ArrayList<DroppedItem> droppedItems = new ArrayList<>();
        for (int i = 0; items.size() > i; i++) {
            // An empty huOverride keeps each item's own hu; any other value replaces hu on every
            // item, so an override "X" with three items sends "X" three times.
            String hu = huOverride.equalsIgnoreCase("") ? items.get(i).hu : huOverride;
            // The "" + prefixes turn null item values into the text "null".
            droppedItems.add(new DroppedItem("" + items.get(i).vinNumber, "" + date, "" + hu, dropPickup));
        }
        ApiClient.getClient(mContext).create(ApiInterface.class).sendEmail(
                new TripUpdateRequest("Mobile",
                        mSharedPref.getString("userName") + "",
                        mSharedPref.getString("corporateId") + "",
                        mSharedPref.getString("Name") + "",
                        tripNumber + "",
                        mSharedPref.getString("TruckRefCode") + "",
                        droppedItems,
                        customerName),
                "bearer " + mSharedPref.getString("accessToken"), "application/json").
                enqueue(new Callback<VerificationResult>() {
                    @Override
                    public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {

                        Log.e("message ", response.message());
                    }

                    @Override
                    public void onFailure(Call<VerificationResult> call, Throwable t) {

                        call.cancel();
                    }
                });

    }

    /**
     * Sends an exception report to the server's saveException endpoint with the user's first name
     * and email, the activity's toString, the full stack trace followed by "/ " and the stored
     * DriverCode, a status and a screen name. The reply message is only logged.
     */
    public void logException(Activity mContext, Exception e, String activity, String status) {
        AppPreferences mSharedPref = new AppPreferences(mContext);
        ApiClient.getClient(mContext).create(ApiInterface.class).
                saveException(
                        mSharedPref.getString("firstName") + "",
                        mSharedPref.getString("email") + "",
                        "",
                        "",
                        mContext + "",
                        Log.getStackTraceString(e) + "/ " + mSharedPref.getString("DriverCode"),
                        mSharedPref.getString("token") + "",
                        status + "",
                        "Mobile",
                        activity + "",
                        mSharedPref.getString("corporateId") + "",
                        "bearer " + mSharedPref.getString("accessToken"),
                        "application/json").
                enqueue(new Callback<VerificationResult>() {
                    @Override
                    public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                        Log.e("message ", response.message());
                    }

                    @Override
                    public void onFailure(Call<VerificationResult> call, Throwable t) {
                        call.cancel();
                    }
                });
    }

    /**
     * Asks Google Play services whether the location settings meet a high-accuracy request (10 s
     * interval, 5 s fastest) and starts CurrentLocationService when they do and a RefCode is
     * stored. Other results, such as ones that need the user to change settings, are not handled
     * in this callback. A new GoogleApiClient is built and connected on each call; connect is
     * asynchronous, and the settings check is enqueued, so it can be issued before the connection
     * completes.
     */
    public void startLocationUpdates(Context mContext) {
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(mContext).
                addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        // Passing true shows the settings dialog without its "never" choice.
        builder.setAlwaysShow(true);
        LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                // An empty stored RefCode blocks the start even when the settings are satisfied.
                if (result.getStatus().getStatusCode() == LocationSettingsStatusCodes.SUCCESS && !(new AppPreferences(mContext)).getString("RefCode").equalsIgnoreCase("")) {
                    Intent serviceIntent = new Intent(mContext, CurrentLocationService.class);
                    // Unlike startLocationService, this path does not check
                    // Helper.isAppInBackground().
                    if (!isServiceRunning(CurrentLocationService.class, mContext)) {

                        mContext.startService(serviceIntent);

                    }
                }
            }
        });
    }

    /**
     * Returns the date 30 days before today, as MM/dd/yyyy in the device's default zone.
     */
    public String getPastDate() {
        String lastDate;
        Calendar calendar = Calendar.getInstance();
        Locale locale = new Locale("en", "US");

        calendar.setTimeInMillis(convertToUtc(System.currentTimeMillis()));

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", locale);
        java.util.Date now = new Date();
        Log.e("calender date ", dateFormat.format(calendar.getTime()));
        // Resetting to now means the 30-day step and the returned text both use the device's
        // default zone, whatever the convertToUtc value logged above was.
        calendar.setTime(now);
        // DAY_OF_YEAR arithmetic rolls across month and year boundaries, so 30 days before a date
        // early in January lands in December of the previous year.
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        lastDate = dateFormat.format(calendar.getTime());
        return lastDate;
    }

    /**
     * Same steps as getPastDate, but 30 days ahead.
     */
    public String getFutureDate() {
        String futureDate;
        Calendar calendar = Calendar.getInstance();
        Locale locale = new Locale("en", "US");
        calendar.setTimeInMillis(convertToUtc(System.currentTimeMillis()));
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", locale);
        java.util.Date now = new Date();
        Log.e("calender date ", dateFormat.format(calendar.getTime()));
        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_YEAR, 30);
        futureDate = dateFormat.format(calendar.getTime());
        return futureDate;
    }

    /**
     * Shifts the current instant by the whole hours of timeZoneOffset, steps back 30 days and
     * formats the result's UTC calendar date as MM/dd/yyyy. Example: with an offset of -5 the
     * instant moves back five hours, so the result is the UTC date of now minus 5 hours minus 30
     * days.
     */
    public String getUtcDateMinus30Days(double timeZoneOffset) {
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", new Locale("en", "US"));
        // Dividing by 1.0 and casting truncates toward zero, so 5.9 gives 5 hours and -5.9 gives
        // -5.
        int hours = (int) (timeZoneOffset / 1.0);
        int minutes = (int) (timeZoneOffset % 1.0);
        cal.add(Calendar.HOUR_OF_DAY, hours);//Add or Remove hours according to the time zone
        cal.add(Calendar.MINUTE, minutes);//Add minutes
        cal.add(Calendar.DAY_OF_YEAR, -30);
        // The zone is set on the formatter, not on the calendar, so only the printed date is in
        // UTC.
        sdf.setTimeZone(timeZone);//set time zone.
        String localTime = sdf.format(cal.getTime());
        Log.e("time zone utc-5", "" + localTime);
        return localTime;
    }

    /**
     * Formats today's date in the device's default zone as MM/dd/yyyy; no UTC conversion takes
     * place.
     */
    public String getCurrentUtcDate() {
        Calendar calendar = Calendar.getInstance();
        Locale locale = new Locale("en", "US");

        Log.e("UTC date ", calendar.getTime() + "");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", locale);
        Log.e("calender date ", dateFormat.format(calendar.getTime()));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Current local date and time as MM/dd/yyyy hh:mm aa with a US locale, so the AM/PM marker is
     * English whatever the device language; for example, five past two in the afternoon prints as
     * 02:05 PM.
     */
    public String getCurrentDateTime() {
        Calendar calendar = Calendar.getInstance();

        Locale locale = new Locale("en", "US");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", locale);
        Log.e("calender date ", dateFormat.format(calendar.getTime()));
        return dateFormat.format(calendar.getTime());

    }

    /**
     * Same output as getCurrentDateTime.
     */
    public String getNowDateTime() {
        Calendar calendar = Calendar.getInstance();

        Locale locale = new Locale("en", "US");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", locale);
        Log.e("calender date ", dateFormat.format(calendar.getTime()));
        return dateFormat.format(calendar.getTime());

    }

    /**
     * Splits the gap between now and d into days, hours, minutes and seconds, each zero-padded to
     * at least two digits and separated by spaces; the text does not say whether d is in the past
     * or the future. Example: d 93,784,000 ms ago is 1 day, 2 h, 3 min and 4 s, so it returns "01
     * 02 03 04". Counts of 100 days or more print all their digits.
     */
    public String getTimeElapsed(Date d) {
        Date now = new Date(System.currentTimeMillis());
        long different = now.getTime() - d.getTime();

        NumberFormat formatter = new DecimalFormat("00");

        // Each step divides by one unit and keeps the remainder for the next, from days down to
        // seconds; leftover milliseconds are dropped.
        long elapsedDays = different / (24 * 60 * 60 * 1000);
        different = different % (24 * 60 * 60 * 1000);
        long elapsedHours = different / (60 * 60 * 1000);
        different = different % (60 * 60 * 1000);
        long elapsedMinutes = different / (60 * 1000);
        different = different % (60 * 1000);
        long elapsedSeconds = different / 1000;

        StringBuilder sb = new StringBuilder();

        // For a future d the difference is negative, and Java's truncating division and remainder
        // keep every part negative, so multiplying by -1 prints them as positive numbers. Equal
        // times also take this branch and print "00 00 00 00".
        if (now.getTime() <= d.getTime()) {//future

            sb.append(formatter.format(elapsedDays * -1));
            sb.append(" ");
            sb.append(formatter.format(elapsedHours * -1));
            sb.append(" ");
            sb.append(formatter.format(elapsedMinutes * -1));
            sb.append(" ");
            sb.append(formatter.format(elapsedSeconds * -1));
        } else {
            sb.append(formatter.format(elapsedDays));
            sb.append(" ");
            sb.append(formatter.format(elapsedHours));
            sb.append(" ");
            sb.append(formatter.format(elapsedMinutes));
            sb.append(" ");
            sb.append(formatter.format(elapsedSeconds));

        }

        return sb.toString();
    }

    public String formatNowDateTime(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa",Locale.US);
        long parsedTime = 0;
        try {
            parsedTime = inputFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa",Locale.US);
        Log.e("calender date ", outputFormat.format(calendar.getTime()));
        return outputFormat.format(calendar.getTime());

    }

    /**
     * Returns "" for null or an empty string and the input otherwise, so callers can concatenate
     * or compare the result without a null check.
     */
    public String nullToEmpty(String s) {
        try {
            if (s == null || s.equalsIgnoreCase("")) {
                return "";
            }
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Converts a yyyy-MM-ddTHH:mm:ss timestamp to MM/dd/yyyy. Both sides use the device's default
     * zone, so the result is the calendar date written in the input. Fractional seconds or a zone
     * suffix after the seconds are ignored, because parse stops once the pattern is matched. If
     * parsing fails, the time stays 0 and instant 0 is formatted in the device zone.
     */
    public String isoToDate(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.US);
        long parsedTime = 0;
        try {
            parsedTime = inputFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
        Log.e("calender date ", outputFormat.format(parsedTime));

        return outputFormat.format(parsedTime);
    }

    /**
     * Same steps as getUtcDateMinus30Days without the 30-day step: shifts now by the whole hours
     * of timeZoneOffset and prints the UTC calendar date. Example: at 02:00 UTC with an offset of
     * -5, the instant moves to 21:00 UTC on the previous day, so the previous day's date is
     * returned.
     */
    public String getUtcDateWithOffset(double timeZoneOffset) {
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", new Locale("en", "US"));
        int hours = (int) (timeZoneOffset / 1.0);
        int minutes = (int) (timeZoneOffset % 1.0);
        cal.add(Calendar.HOUR_OF_DAY, hours);//Add or Remove hours according to the time zone
        cal.add(Calendar.MINUTE, minutes);//Add minutes
        sdf.setTimeZone(timeZone);//set time zone.
        String localTime = sdf.format(cal.getTime());
        Log.e("time zone utc-5", "" + localTime);
        return localTime;
    }

    /**
     * Turns a MM/dd/yyyy hh:mm aa string into day, abbreviated English month and year, such as 07
     * Mar followed by a comma and the year. Null or empty input returns "" without parsing, and
     * unparseable text gives instant 0 formatted in the device zone.
     */
    public String formatDateLong(String time) {
        if (time!=null && !time.equalsIgnoreCase("")) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.US);
            long parsedTime = 0;
            try {
                parsedTime = inputFormat.parse(time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.US);
            Log.e("calender date ", outputFormat.format(parsedTime));
            return outputFormat.format(parsedTime);
        } else {
            return "";
        }
    }


    /**
     * Scans the running services reported by ActivityManager and matches on the fully qualified
     * class name; Integer.MAX_VALUE asks for the whole list. Recent Android releases report only
     * the caller's own services to this call, and CurrentLocationService is one of the app's own
     * services.
     */
    public boolean isServiceRunning(Class<?> serviceClass, Context mContext) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.e("  " + serviceClass.getName(), "isMyServiceRunning?=true");
                return true;
            }
        }
        Log.e("Upload image", "isMyServiceRunning?=false");
        return false;
    }


    /**
     * True when an active network exists and reports itself connected; unlike isFastConnected, any
     * network type counts.
     */
    public boolean isNetworkConnected(Context mContext) {
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * Matches a whole address made of a local part, @, a domain with at least one dot and a final
     * label of 2 to 4 letters, so an ending like com passes and a six-letter ending fails. A null
     * email throws NullPointerException from matcher, and the pattern is compiled again on every
     * call.
     */
    public final boolean isValidEmail(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,4}$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Accepts 0 to 100 characters drawn from letters, digits, apostrophe, slash, underscore,
     * hyphen, parentheses and whitespace, so the empty string matches. Example: "Dock 4 (north)"
     * passes, while "Dock #4" fails on the '#'.
     */
    public final boolean isValidText(String text) {
        Pattern pattern;
        Matcher matcher;
        final String TEXT_PATTERN = "^[A-Za-z0-9'\\/_\\-()\\s]{0,100}$";
        pattern = Pattern.compile(TEXT_PATTERN);
        matcher = pattern.matcher(text);
        return matcher.matches();

    }

    /**
     * Picks a postal-code pattern by an exact, case-sensitive country code, then matches the whole
     * code ignoring letter case. IN needs six digits not starting with 0. US and MX take five
     * digits with an optional -dddd suffix, such as 12345-6789. GB and AU use their own formats.
     * Any other code, including lower-case "us", falls to the default: five digits with an
     * optional six-digit suffix, or letter-digit-letter, optional space, digit-letter-digit. A
     * null countryCode throws at the first equals.
     */
    public final boolean isValidPostalCode(String postalCode, String countryCode) {
        String regex = "";
        if (countryCode.equals("IN"))
            regex = "^[1-9][0-9]{5}$";
        else if (countryCode.equals("US") || countryCode.equals("MX"))
            regex = "^[0-9]{5}(?:-[0-9]{4})?$";
        else if (countryCode.equals("GB"))
            regex = "^([A-PR-UWYZ0-9][A-HK-Y0-9][AEHMNPRTVXY0-9]?[ABEHMNPRVWXY0-9]? {1,2}[0-9][ABD-HJLN-UW-Z]{2}|GIR 0AA)$";
        else if (countryCode.equals("AU"))
            regex = "^(?:(?:[2-8]\\d|9[0-7]|0?[28]|0?9(?=09))(?:\\d{2}))$";
        else
            regex = "^(\\d{5}(-\\d{6})?|[A-CEGHJ-NPRSTVXY]\\d[A-CEGHJ-NPRSTV-Z] ?\\d[A-CEGHJ-NPRSTV-Z]\\d)$";

        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(postalCode);
        return matcher.matches();
    }
}
