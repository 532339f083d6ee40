/*
 * Holds the decoded content of one barcode as a tree of Android parcelable value objects, so that
 * a result can be written into a Parcel and rebuilt on the other side. The outer Barcode carries
 * the symbology bits, the display and raw text, the raw bytes and the corner points. It also has
 * one field for each kind of structured payload, such as e-mail, Wi-Fi, calendar event, contact
 * card or driver licence. Every class pairs each field id in its @Field annotation with the same
 * id in its constructor's @Param and in its writeToParcel call, and the three must agree. Nested
 * objects write their own headers inside the parent's, and only getBoundingBox derives anything
 * from the stored data.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * The annotation names the creator class that CREATOR instantiates. Reserved(1) keeps field id 1
 * out of use, which is why every field id here and in each nested class starts at 2. Public fields
 * and a no-argument constructor let a caller fill a result piece by piece instead of going through
 * the sixteen-argument constructor.
 */
@SafeParcelable.Class(creator = "BarcodeCreator")
@SafeParcelable.Reserved(1)
public class Barcode extends AbstractSafeParcelable {
    /**
     * Each FORMAT_ value other than FORMAT_UNKNOWN is a distinct power of two, so several formats
     * fit in one int as a set. For example, FORMAT_QR_CODE | FORMAT_EAN_13 is 256 + 32 = 288, and
     * (288 & FORMAT_EAN_13) != 0 tests membership. FORMAT_UNKNOWN is 0 and has no bit, so & can
     * never detect it; it only matches by equality.
     */
    public static final int FORMAT_UNKNOWN = 0;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;
    
    /**
     * The TYPE_ values count up from 1 instead of using bits, so they name one kind at a time.
     * Combining them with | loses meaning: TYPE_CONTACT_INFO | TYPE_EMAIL is 3, the same as
     * TYPE_ISBN.
     */
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;
    public static final int TYPE_DRIVER_LICENSE = 12;
    
    /**
     * Android's Parcelable machinery reads this public static CREATOR to rebuild a Barcode from a
     * Parcel. Each nested class below declares its own CREATOR in the same way.
     */
    @RecentlyNonNull
    public static final Parcelable.Creator<Barcode> CREATOR = new BarcodeCreator();
    @SafeParcelable.Field(id = 2) public int format;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 3) public String displayValue;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 4) public String rawValue;
    @SafeParcelable.Field(id = 5) public int valueFormat;
    /**
     * Kept in the order given and read only by getBoundingBox here. The array is stored by
     * reference, so later changes the caller makes to it show up in this object.
     */
    @RecentlyNonNull
    @SafeParcelable.Field(id = 6) public Point[] cornerPoints;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 7) public Email email;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 8) public Phone phone;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 9) public Sms sms;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 10) public WiFi wifi;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 11) public UrlBookmark url;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 12) public GeoPoint geoPoint;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 13) public CalendarEvent calendarEvent;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 14) public ContactInfo contactInfo;
    @RecentlyNonNull
    @SafeParcelable.Field(id = 15) public DriverLicense driverLicense;
    /**
     * Stored by reference like cornerPoints, and written as a byte array under id 16, separate
     * from the two string forms of the value.
     */
    @RecentlyNonNull
    @SafeParcelable.Field(id = 16) public byte[] rawBytes;
    /**
     * Written with writeBoolean, so it is present in every parcel even when false. The reference
     * fields, by contrast, are left out when null.
     */
    @SafeParcelable.Field(id = 17) public boolean encrypted;

    public Barcode() {
    }

    @SafeParcelable.Constructor
    public Barcode(@SafeParcelable.Param(id = 2) int format, @RecentlyNonNull @SafeParcelable.Param(id = 3) String displayValue, @RecentlyNonNull @SafeParcelable.Param(id = 4) String rawValue, @SafeParcelable.Param(id = 5) int valueFormat, @RecentlyNonNull @SafeParcelable.Param(id = 6) Point[] cornerPoints, @RecentlyNonNull @SafeParcelable.Param(id = 7) Email email, @RecentlyNonNull @SafeParcelable.Param(id = 8) Phone phone, @RecentlyNonNull @SafeParcelable.Param(id = 9) Sms sms, @RecentlyNonNull @SafeParcelable.Param(id = 10) WiFi wiFi, @RecentlyNonNull @SafeParcelable.Param(id = 11) UrlBookmark urlBookmark, @RecentlyNonNull @SafeParcelable.Param(id = 12) GeoPoint geoPoint, @RecentlyNonNull @SafeParcelable.Param(id = 13) CalendarEvent calendarEvent, @RecentlyNonNull @SafeParcelable.Param(id = 14) ContactInfo contactInfo, @RecentlyNonNull @SafeParcelable.Param(id = 15) DriverLicense driverLicense, @RecentlyNonNull @SafeParcelable.Param(id = 16) byte[] rawBytes, @SafeParcelable.Param(id = 17) boolean encrypted) {
        this.format = format;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.rawValue = rawValue;
        this.valueFormat = valueFormat;
        this.cornerPoints = cornerPoints;
        this.encrypted = encrypted;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.wifi = wiFi;
        this.url = urlBookmark;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.contactInfo = contactInfo;
        this.driverLicense = driverLicense;
    }

    // Smallest rectangle enclosing all corner points.
    @RecentlyNonNull
    public Rect getBoundingBox() {
        // Each bound starts at the opposite extreme, so the first point sets all four. If
        // cornerPoints is empty, the loop never runs and the result is the inverted
        // Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE). A null
        // array throws NullPointerException at length.
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int left = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        // Example: the corners (10,20), (50,15), (45,60) and (5,55) give left 5, top 15, right 50
        // and bottom 60. In Android coordinates y grows downward, so the smallest y is the top
        // edge. A null element throws NullPointerException at point.x.
        for (int i = 0; i < this.cornerPoints.length; ++i) {
            Point point = this.cornerPoints[i];
            right = Math.max(right, point.x);
            bottom = Math.max(bottom, point.y);
            left = Math.min(left, point.x);
            top = Math.min(top, point.y);
        }
        // Rect takes its arguments as left, top, right, bottom. The extreme points form the edges,
        // so a single point yields a Rect with zero width and zero height.
        return new Rect(left, top, right, bottom);
    }

    /**
     * Writes each field under its id inside one object header. The position returned by
     * beginObjectHeader must be handed to finishObjectHeader after the last field, which records
     * the total length written for this object.
     */
    @Override
    public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.format);
        // The trailing false leaves a null string out of the parcel entirely instead of writing a
        // null entry. Every reference write below passes the same flag.
        SafeParcelWriter.writeString(parcel, 3, this.displayValue, false);
        SafeParcelWriter.writeString(parcel, 4, this.rawValue, false);
        SafeParcelWriter.writeInt(parcel, 5, this.valueFormat);
        // Each Point is written through its own Parcelable implementation. The flags are passed on
        // so that nested writes see the same options as the outer call.
        SafeParcelWriter.writeTypedArray(parcel, 6, this.cornerPoints, flags, false);
        // Each payload is written as its own object: its writeToParcel opens and closes a header
        // nested inside this one. A null payload is skipped.
        SafeParcelWriter.writeParcelable(parcel, 7, this.email, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.phone, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.sms, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 10, this.wifi, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.url, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.geoPoint, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 13, this.calendarEvent, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 14, this.contactInfo, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 15, this.driverLicense, flags, false);
        SafeParcelWriter.writeByteArray(parcel, 16, this.rawBytes, false);
        // The ints and this boolean cannot be null, so they are written on every call.
        SafeParcelWriter.writeBoolean(parcel, 17, this.encrypted);
        // Must come after the last field write; anything written afterwards would fall outside the
        // length recorded in the header.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Stores the fields of a driver licence as strings only. The issue, expiry and birth dates are
     * kept as text and never parsed here, and ids 2 to 15 run in the same order in the fields, the
     * constructor and writeToParcel.
     */
    @SafeParcelable.Class(creator = "DriverLicenseCreator")
    @SafeParcelable.Reserved(1)
    public static class DriverLicense
    extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<DriverLicense> CREATOR = new DriverLicenseCreator();
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2) public String documentType;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3) public String firstName;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 4) public String middleName;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 5) public String lastName;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 6) public String gender;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 7) public String addressStreet;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 8) public String addressCity;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 9) public String addressState;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 10) public String addressZip;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 11) public String licenseNumber;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 12) public String issueDate;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 13) public String expiryDate;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 14) public String birthDate;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 15) public String issuingCountry;

        /**
         * Leaves all fourteen strings null; writeToParcel then omits each one.
         */
        public DriverLicense() {
        }

        @SafeParcelable.Constructor
        public DriverLicense(@RecentlyNonNull @SafeParcelable.Param(id = 2) String documentType, @RecentlyNonNull @SafeParcelable.Param(id = 3) String firstName, @RecentlyNonNull @SafeParcelable.Param(id = 4) String middleName, @RecentlyNonNull @SafeParcelable.Param(id = 5) String lastName, @RecentlyNonNull @SafeParcelable.Param(id = 6) String gender, @RecentlyNonNull @SafeParcelable.Param(id = 7) String addressStreet, @RecentlyNonNull @SafeParcelable.Param(id = 8) String addressCity, @RecentlyNonNull @SafeParcelable.Param(id = 9) String addressState, @RecentlyNonNull @SafeParcelable.Param(id = 10) String addressZip, @RecentlyNonNull @SafeParcelable.Param(id = 11) String licenseNumber, @RecentlyNonNull @SafeParcelable.Param(id = 12) String issueDate, @RecentlyNonNull @SafeParcelable.Param(id = 13) String expiryDate, @RecentlyNonNull @SafeParcelable.Param(id = 14) String birthDate, @RecentlyNonNull @SafeParcelable.Param(id = 15) String issuingCountry) {
            this.documentType = documentType;
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
            this.gender = gender;
            this.addressStreet = addressStreet;
            this.addressCity = addressCity;
            this.addressState = addressState;
            this.addressZip = addressZip;
            this.licenseNumber = licenseNumber;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
            this.birthDate = birthDate;
            this.issuingCountry = issuingCountry;
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
            // Uses the same header-then-fields pattern as the outer class, with one writeString
            // per id from 2 to 15.
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.documentType, false);
            SafeParcelWriter.writeString(parcel, 3, this.firstName, false);
            SafeParcelWriter.writeString(parcel, 4, this.middleName, false);
            SafeParcelWriter.writeString(parcel, 5, this.lastName, false);
            SafeParcelWriter.writeString(parcel, 6, this.gender, false);
            SafeParcelWriter.writeString(parcel, 7, this.addressStreet, false);
            SafeParcelWriter.writeString(parcel, 8, this.addressCity, false);
            SafeParcelWriter.writeString(parcel, 9, this.addressState, false);
            SafeParcelWriter.writeString(parcel, 10, this.addressZip, false);
            SafeParcelWriter.writeString(parcel, 11, this.licenseNumber, false);
            SafeParcelWriter.writeString(parcel, 12, this.issueDate, false);
            SafeParcelWriter.writeString(parcel, 13, this.expiryDate, false);
            SafeParcelWriter.writeString(parcel, 14, this.birthDate, false);
            SafeParcelWriter.writeString(parcel, 15, this.issuingCountry, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Groups one name with repeated contact channels. Phones, e-mails, URLs and postal addresses
     * are arrays, so one card can list any number of each, including none.
     */
    @SafeParcelable.Class(creator = "ContactInfoCreator")
    @SafeParcelable.Reserved(1)
    public static class ContactInfo
    extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<ContactInfo> CREATOR = new ContactInfoCreator();
        /**
         * The name is a nested PersonName object written with writeParcelable, not a plain string.
         */
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2) public PersonName name;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3) public String title;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 4) public String organization;
        /**
         * Reuses the same Phone class as the Barcode's single phone field, here as an array that
         * is written element by element with writeTypedArray.
         */
        @RecentlyNonNull
        @SafeParcelable.Field(id = 5) public Phone[] phones;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 6) public Email[] emails;
        /**
         * Plain strings, so writeToParcel uses writeStringArray instead of writeTypedArray.
         */
        @RecentlyNonNull
        @SafeParcelable.Field(id = 7) public String[] urls;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 8) public Address[] addresses;

        /**
         * Leaves the name, both strings and all four arrays null.
         */
        public ContactInfo() {
        }

        @SafeParcelable.Constructor
        public ContactInfo(@RecentlyNonNull @SafeParcelable.Param(id = 2) PersonName personName, @RecentlyNonNull @SafeParcelable.Param(id = 3) String title, @RecentlyNonNull @SafeParcelable.Param(id = 4) String organization, @RecentlyNonNull @SafeParcelable.Param(id = 5) Phone[] phones, @RecentlyNonNull @SafeParcelable.Param(id = 6) Email[] emails, @RecentlyNonNull @SafeParcelable.Param(id = 7) String[] urls, @RecentlyNonNull @SafeParcelable.Param(id = 8) Address[] addresses) {
            this.name = personName;
            this.title = title;
            this.organization = organization;
            this.phones = phones;
            this.emails = emails;
            this.urls = urls;
            this.addresses = addresses;
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
            // Typed arrays of Phone, Email and Address write each element through that element's
            // own writeToParcel. A null array is skipped like any other null reference.
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeParcelable(parcel, 2, this.name, flags, false);
            SafeParcelWriter.writeString(parcel, 3, this.title, false);
            SafeParcelWriter.writeString(parcel, 4, this.organization, false);
            SafeParcelWriter.writeTypedArray(parcel, 5, this.phones, flags, false);
            SafeParcelWriter.writeTypedArray(parcel, 6, this.emails, flags, false);
            SafeParcelWriter.writeStringArray(parcel, 7, this.urls, false);
            SafeParcelWriter.writeTypedArray(parcel, 8, this.addresses, flags, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Holds an address as unparsed lines plus a type. Its TYPE_ values share numbers with Email's
     * TYPE_WORK and TYPE_HOME but are separate constants of this class.
     */
    @SafeParcelable.Class(creator = "AddressCreator")
    @SafeParcelable.Reserved(1)
    public static class Address
    extends AbstractSafeParcelable {
        public static final int TYPE_UNKNOWN = 0;
        public static final int TYPE_WORK = 1;
        public static final int TYPE_HOME = 2;
        @RecentlyNonNull
        public static final Parcelable.Creator<Address> CREATOR = new AddressCreator();
        /**
         * Not checked against the constants above: any int, including values above 2, is stored
         * and written as given. The no-argument constructor leaves it 0, which equals
         * TYPE_UNKNOWN.
         */
        @SafeParcelable.Field(id = 2) public int type;
        /**
         * The lines keep the order given, and the array is shared with the caller.
         */
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3) public String[] addressLines;

        public Address() {
        }

        @SafeParcelable.Constructor
        public Address(@SafeParcelable.Param(id = 2) int type, @RecentlyNonNull @SafeParcelable.Param(id = 3) String[] addressLines) {
            this.type = type;
            this.addressLines = addressLines;
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.type);
            SafeParcelWriter.writeStringArray(parcel, 3, this.addressLines, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Holds a name both as one formatted string and as separate parts. Nothing here builds either
     * form from the other, so the two can disagree.
     */
    @SafeParcelable.Class(creator = "PersonNameCreator")
    @SafeParcelable.Reserved(1)
    public static class PersonName
    extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<PersonName> CREATOR = new PersonNameCreator();
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2) public String formattedName;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3) public String pronunciation;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 4) public String prefix;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 5) public String first;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 6) public String middle;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 7) public String last;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 8) public String suffix;

        public PersonName() {
        }

        @SafeParcelable.Constructor
        public PersonName(@RecentlyNonNull @SafeParcelable.Param(id = 2) String formattedName, @RecentlyNonNull @SafeParcelable.Param(id = 3) String pronunciation, @RecentlyNonNull @SafeParcelable.Param(id = 4) String prefix, @RecentlyNonNull @SafeParcelable.Param(id = 5) String first, @RecentlyNonNull @SafeParcelable.Param(id = 6) String middle, @RecentlyNonNull @SafeParcelable.Param(id = 7) String last, @RecentlyNonNull @SafeParcelable.Param(id = 8) String suffix) {
            this.formattedName = formattedName;
            this.pronunciation = pronunciation;
            this.prefix = prefix;
            this.first = first;
            this.middle = middle;
            this.last = last;
            this.suffix = suffix;
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
            // Writes the seven strings under ids 2 to 8; any that are null are left out.
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.formattedName, false);
            SafeParcelWriter.writeString(parcel, 3, this.pronunciation, false);
            SafeParcelWriter.writeString(parcel, 4, this.prefix, false);
            SafeParcelWriter.writeString(parcel, 5, this.first, false);
            SafeParcelWriter.writeString(parcel, 6, this.middle, false);
            SafeParcelWriter.writeString(parcel, 7, this.last, false);
            SafeParcelWriter.writeString(parcel, 8, this.suffix, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Text fields plus start and end times as nested CalendarDateTime objects. Nothing here checks
     * that start comes before end or that either is set.
     */
    @SafeParcelable.Class(creator = "CalendarEventCreator")
    @SafeParcelable.Reserved(1)
    public static class CalendarEvent
    extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<CalendarEvent> CREATOR = new CalendarEventCreator();
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2) public String summary;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3) public String description;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 4) public String location;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 5) public String organizer;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 6) public String status;
        /**
         * Written with writeParcelable under id 7, and end under id 8; each writes its own nested
         * header and is skipped when null.
         */
        @RecentlyNonNull
        @SafeParcelable.Field(id = 7) public CalendarDateTime start;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 8) public CalendarDateTime end;

        public CalendarEvent() {
        }

        @SafeParcelable.Constructor
        public CalendarEvent(@RecentlyNonNull @SafeParcelable.Param(id = 2) String summary, @RecentlyNonNull @SafeParcelable.Param(id = 3) String description, @RecentlyNonNull @SafeParcelable.Param(id = 4) String location, @RecentlyNonNull @SafeParcelable.Param(id = 5) String organizer, @RecentlyNonNull @SafeParcelable.Param(id = 6) String status, @RecentlyNonNull @SafeParcelable.Param(id = 7) CalendarDateTime start, @RecentlyNonNull @SafeParcelable.Param(id = 8) CalendarDateTime end) {
            this.summary = summary;
            this.description = description;
            this.location = location;
            this.organizer = organizer;
            this.status = status;
            this.start = start;
            this.end = end;
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.summary, false);
            SafeParcelWriter.writeString(parcel, 3, this.description, false);
            SafeParcelWriter.writeString(parcel, 4, this.location, false);
            SafeParcelWriter.writeString(parcel, 5, this.organizer, false);
            SafeParcelWriter.writeString(parcel, 6, this.status, false);
            SafeParcelWriter.writeParcelable(parcel, 7, this.start, flags, false);
            SafeParcelWriter.writeParcelable(parcel, 8, this.end, flags, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Stores a date and time as six separate ints, a utc flag and the text they came from. There
     * are no range checks, so a month of 13 or an hours value of 25 is kept as given.
     */
    @SafeParcelable.Class(creator = "CalendarDateTimeCreator")
    @SafeParcelable.Reserved(1)
    public static class CalendarDateTime
    extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<CalendarDateTime> CREATOR = new CalendarDateTimeCreator();
        /**
         * Ids 2 to 7 are written with writeInt and id 8 with writeBoolean, so all seven are
         * present even when zero or false.
         */
        @SafeParcelable.Field(id = 2) public int year;
        @SafeParcelable.Field(id = 3) public int month;
        @SafeParcelable.Field(id = 4) public int day;
        @SafeParcelable.Field(id = 5) public int hours;
        @SafeParcelable.Field(id = 6) public int minutes;
        @SafeParcelable.Field(id = 7) public int seconds;
        @SafeParcelable.Field(id = 8) public boolean utc;
        /**
         * Kept beside the split numbers; the numbers are not derived from it in this code.
         */
        @RecentlyNonNull
        @SafeParcelable.Field(id = 9) public String rawValue;

        public CalendarDateTime() {
        }

        @SafeParcelable.Constructor
        public CalendarDateTime(@SafeParcelable.Param(id = 2) int year, @SafeParcelable.Param(id = 3) int month, @SafeParcelable.Param(id = 4) int day, @SafeParcelable.Param(id = 5) int hours, @SafeParcelable.Param(id = 6) int minutes, @SafeParcelable.Param(id = 7) int seconds, @SafeParcelable.Param(id = 8) boolean utc, @RecentlyNonNull @SafeParcelable.Param(id = 9) String rawValue) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
            this.utc = utc;
            this.rawValue = rawValue;
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.year);
            SafeParcelWriter.writeInt(parcel, 3, this.month);
            SafeParcelWriter.writeInt(parcel, 4, this.day);
            SafeParcelWriter.writeInt(parcel, 5, this.hours);
            SafeParcelWriter.writeInt(parcel, 6, this.minutes);
            SafeParcelWriter.writeInt(parcel, 7, this.seconds);
            SafeParcelWriter.writeBoolean(parcel, 8, this.utc);
            SafeParcelWriter.writeString(parcel, 9, this.rawValue, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Holds latitude and longitude as doubles with no range check, so values outside ±90 and ±180
     * pass through. The no-argument constructor gives 0.0, 0.0, which cannot be told apart from a
     * real point at that position.
     */
    @SafeParcelable.Class(creator = "GeoPointCreator")
    @SafeParcelable.Reserved(1)
    public static class GeoPoint
    extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator();
        @SafeParcelable.Field(id = 2) public double latitude;
        @SafeParcelable.Field(id = 3) public double longitude;

        public GeoPoint() {
        }

        @SafeParcelable.Constructor
        public GeoPoint(@SafeParcelable.Param(id = 2) double latitude, @SafeParcelable.Param(id = 3) double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
            // Both coordinates are primitives written with writeDouble, so they are always present
            // in the parcel.
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeDouble(parcel, 2, this.latitude);
            SafeParcelWriter.writeDouble(parcel, 3, this.longitude);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Holds a title and a link as plain strings; the url is neither parsed nor validated here.
     */
    @SafeParcelable.Class(creator = "UrlBookmarkCreator")
    @SafeParcelable.Reserved(1)
    public static class UrlBookmark
    extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<UrlBookmark> CREATOR = new UrlBookmarkCreator();
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2) public String title;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3) public String url;

        public UrlBookmark() {
        }

        @SafeParcelable.Constructor
        public UrlBookmark(@RecentlyNonNull @SafeParcelable.Param(id = 2) String title, @RecentlyNonNull @SafeParcelable.Param(id = 3) String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.title, false);
            SafeParcelWriter.writeString(parcel, 3, this.url, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * The TYPE_ constants start at 1 and there is no 0. A WiFi built with the no-argument
     * constructor therefore has encryptionType 0, which matches none of them.
     */
    @SafeParcelable.Class(creator = "WiFiCreator")
    @SafeParcelable.Reserved(1)
    public static class WiFi
    extends AbstractSafeParcelable {
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_WEP = 2;
        public static final int TYPE_WPA = 3;
        @RecentlyNonNull
        public static final Parcelable.Creator<WiFi> CREATOR = new WiFiCreator();
        /**
         * The ssid and password are written as ordinary strings with the same skip-on-null rule as
         * every other string field.
         */
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2) public String ssid;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3) public String password;
        /**
         * Not checked against the TYPE_ constants; any int is stored and written under id 4.
         */
        @SafeParcelable.Field(id = 4) public int encryptionType;

        public WiFi() {
        }

        @SafeParcelable.Constructor
        public WiFi(@RecentlyNonNull @SafeParcelable.Param(id = 2) String ssid, @RecentlyNonNull @SafeParcelable.Param(id = 3) String password, @SafeParcelable.Param(id = 4) int encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.ssid, false);
            SafeParcelWriter.writeString(parcel, 3, this.password, false);
            SafeParcelWriter.writeInt(parcel, 4, this.encryptionType);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Pairs a phone number with a message body, both kept as plain strings.
     */
    @SafeParcelable.Class(creator = "SmsCreator")
    @SafeParcelable.Reserved(1)
    public static class Sms
    extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<Sms> CREATOR = new SmsCreator();
        @RecentlyNonNull
        @SafeParcelable.Field(id = 2) public String phoneNumber;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3) public String message;

        public Sms() {
        }

        @SafeParcelable.Constructor
        public Sms(@RecentlyNonNull @SafeParcelable.Param(id = 2) String phoneNumber, @RecentlyNonNull @SafeParcelable.Param(id = 3) String message) {
            this.phoneNumber = phoneNumber;
            this.message = message;
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.phoneNumber, false);
            SafeParcelWriter.writeString(parcel, 3, this.message, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * TYPE_UNKNOWN is 0, so a Phone built with the no-argument constructor reads as TYPE_UNKNOWN.
     * The numbers 1 and 2 match the work and home values in Email and Address.
     */
    @SafeParcelable.Class(creator = "PhoneCreator")
    @SafeParcelable.Reserved(1)
    public static class Phone
    extends AbstractSafeParcelable {
        public static final int TYPE_UNKNOWN = 0;
        public static final int TYPE_WORK = 1;
        public static final int TYPE_HOME = 2;
        public static final int TYPE_FAX = 3;
        public static final int TYPE_MOBILE = 4;
        @RecentlyNonNull
        public static final Parcelable.Creator<Phone> CREATOR = new PhoneCreator();
        @SafeParcelable.Field(id = 2) public int type;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3) public String number;

        public Phone() {
        }

        @SafeParcelable.Constructor
        public Phone(@SafeParcelable.Param(id = 2) int type, @RecentlyNonNull @SafeParcelable.Param(id = 3) String number) {
            this.type = type;
            this.number = number;
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.type);
            SafeParcelWriter.writeString(parcel, 3, this.number, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Holds a type, an address, a subject and a body. As with Phone, the no-argument constructor
     * leaves type at 0, which equals TYPE_UNKNOWN.
     */
    @SafeParcelable.Class(creator = "EmailCreator")
    @SafeParcelable.Reserved(1)
    public static class Email
    extends AbstractSafeParcelable {
        public static final int TYPE_UNKNOWN = 0;
        public static final int TYPE_WORK = 1;
        public static final int TYPE_HOME = 2;
        @RecentlyNonNull
        public static final Parcelable.Creator<Email> CREATOR = new EmailCreator();
        @SafeParcelable.Field(id = 2) public int type;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 3) public String address;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 4) public String subject;
        @RecentlyNonNull
        @SafeParcelable.Field(id = 5) public String body;

        public Email() {
        }

        @SafeParcelable.Constructor
        public Email(@SafeParcelable.Param(id = 2) int type, @RecentlyNonNull @SafeParcelable.Param(id = 3) String address, @RecentlyNonNull @SafeParcelable.Param(id = 4) String subject, @RecentlyNonNull @SafeParcelable.Param(id = 5) String body) {
            this.type = type;
            this.address = address;
            this.subject = subject;
            this.body = body;
        }

        @Override
        public void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
            // Writes the type with writeInt under id 2, so it is always present, followed by the
            // three strings under ids 3 to 5, which are skipped when null.
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.type);
            SafeParcelWriter.writeString(parcel, 3, this.address, false);
            SafeParcelWriter.writeString(parcel, 4, this.subject, false);
            SafeParcelWriter.writeString(parcel, 5, this.body, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }
}
