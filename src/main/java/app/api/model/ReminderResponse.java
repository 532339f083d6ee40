/*
 * Gson reads a reminder reply into an envelope of status, message, paging counts and untyped
 * extras, plus a "Data" list of reminder entries. Fields are private and Gson fills them directly
 * by reflection, so the getters and setters are used only by other code. The entry class repeats
 * several envelope key names (Status, Message, Value, Value2, IsSilent, IsInteractive) with its
 * own types, so an entry's status is text while the envelope's is a boolean.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReminderResponse {
    /**
     * This field is declared as Object. With default Gson settings, a JSON object arrives as a
     * Map, an array as a List, a number as a Double and text as a String, so callers must check
     * with instanceof before casting.
     */
    @SerializedName("Value2")
    private Object value2;
    /**
     * IsSilent and IsInteractive appear both here and on each entry. The two levels are read
     * independently, so the envelope and an entry can disagree.
     */
    @SerializedName("IsSilent")
    private boolean isSilent;
    @SerializedName("Value")
    private Object value;
    @SerializedName("IsInteractive")
    private boolean isInteractive;
    /**
     * Primitive counts read 0 when their key is absent or null, so a zero total cannot be told
     * apart from a missing one.
     */
    @SerializedName("TotalCount")
    private int totalCount;
    @SerializedName("Message")
    private String message;
    @SerializedName("FilteredCount")
    private int filteredCount;
    /**
     * A primitive boolean reads false when the key is missing, unlike the boxed Status in the
     * other replies, which stays null.
     */
    @SerializedName("Status")
    private boolean status;
    @SerializedName("Summary")
    private Object summary;
    /**
     * The list is public and also exposed through getData and setData, so code may reach it either
     * way; it is null when the reply has no "Data" key.
     */
    @SerializedName("Data")
    public List<Reminder> data;

    /**
     * Returns the list itself, so any change a caller makes to it shows in this response.
     */
    public List<Reminder> getData() {
        return data;
    }

    /**
     * Returns 0 when the reply lacked FilteredCount; getTotalCount does the same for TotalCount.
     */
    public int getFilteredCount() {
        return filteredCount;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Boolean getters use the is prefix and their setters drop it, as in isSilent and setSilent,
     * which is the form JavaBean-style tools expect for a boolean property.
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Summary, like Value and Value2, is untyped, and a JSON null or missing key leaves it null.
     */
    public Object getSummary() {
        return summary;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Returns the raw Object Gson produced. With default settings a number such as 5 comes back as
     * the Double 5.0, so casting it to Integer throws ClassCastException.
     */
    public Object getValue() {
        return value;
    }

    public Object getValue2() {
        return value2;
    }

    public boolean isInteractive() {
        return isInteractive;
    }

    public boolean isSilent() {
        return isSilent;
    }

    /**
     * Replaces the list reference without copying the list.
     */
    public void setData(List<Reminder> data) {
        this.data = data;
    }

    public void setFilteredCount(int filteredCount) {
        this.filteredCount = filteredCount;
    }

    public void setInteractive(boolean interactive) {
        isInteractive = interactive;
    }

    public void setSilent(boolean silent) {
        isSilent = silent;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setValue2(Object value2) {
        this.value2 = value2;
    }

    /**
     * This is an inner, not static, class, so code outside Gson that builds one needs an enclosing
     * response, as in response.new Reminder(). Its fields stay private and are reached through the
     * accessors below.
     */
    public class Reminder {
        @SerializedName("RefCode")
        private String refCode;
        @SerializedName("CorporateId")
        private String corporateId;
        @SerializedName("IsInteractive")
        private boolean isInteractive;
        /**
         * NextDate, DoneDate, ScheduleDate and the created and modified times are plain Strings.
         * Comparing them as text sorts them correctly only if the reply uses one fixed-width
         * format.
         */
        @SerializedName("NextDate")
        private String nextDate;
        @SerializedName("DoneDate")
        private String doneDate;
        @SerializedName("MaintenanceTypeCode")
        private String maintenanceTypeCode;
        @SerializedName("LastModifiedOn")
        private String lastModifiedOn;
        @SerializedName("PlanStatus")
        private String planStatus;
        @SerializedName("MaintenanceFor")
        private String maintenanceFor;
        /**
         * An entry's status is text, while the envelope's Status is a boolean, so check which
         * level a status comes from before comparing it.
         */
        @SerializedName("Status")
        private String status;
        /**
         * UserList, EmailList, SmsList and the reminder list fields each hold one String, not a
         * collection.
         */
        @SerializedName("UserList")
        private String userList;
        @SerializedName("CreatedOn")
        private String createdOn;
        @SerializedName("EmailList")
        private String emailList;
        @SerializedName("CompanyName")
        private String companyName;
        @SerializedName("ModifiedOn")
        private String modifiedOn;
        @SerializedName("ModuleType")
        private String moduleType;
        @SerializedName("FrequencyType")
        private String frequencyType;
        @SerializedName("IsSilent")
        private boolean isSilent;
        @SerializedName("MaintenancePlanCode")
        private String maintenancePlanCode;
        /**
         * IsDeleted and IsActive are primitive, so a reply that omits them reads as not deleted
         * and not active.
         */
        @SerializedName("IsDeleted")
        private boolean isDeleted;
        /**
         * Primitive doubles read 0.0 when their key is missing or null, so an amount or odometer
         * reading of zero may mean there was no data.
         */
        @SerializedName("ExpenseAmount")
        private double expenseAmount;
        /**
         * Days left is kept as text, so Integer.parseInt(leftDays) throws NumberFormatException
         * when it is null or holds a non-integer such as "2.5".
         */
        @SerializedName("LeftDays")
        private String leftDays;
        @SerializedName("ModifiedBy")
        private String modifiedBy;
        @SerializedName("AfterOdoReading")
        private double afterOdoReading;
        @SerializedName("IsEmailSent")
        private boolean isEmailSent;
        @SerializedName("ReminderList")
        private String reminderList;
        @SerializedName("ModuleCode")
        private String moduleCode;
        /**
         * Value is a String here but an Object in the envelope, so one cannot be copied to the
         * other without a conversion.
         */
        @SerializedName("Value")
        private String value;
        @SerializedName("CreatedBy")
        private String createdBy;
        @SerializedName("CurrentOdoReading")
        private double currentOdoReading;
        @SerializedName("RefType")
        private String refType;
        @SerializedName("IsActive")
        private boolean isActive;
        @SerializedName("MaintenanceType")
        private String maintenanceType;
        @SerializedName("SmsList")
        private String smsList;
        @SerializedName("CallSource")
        private String callSource;
        @SerializedName("DoneBy")
        private String doneBy;
        /**
         * This is a primitive int, so an absent key reads as 0. A JSON value with a fraction, such
         * as 1.5, makes Gson fail the whole parse.
         */
        @SerializedName("FrequencyInterval")
        private int frequencyInterval;
        @SerializedName("Id")
        private int id;
        @SerializedName("MailSubject")
        private String mailSubject;
        @SerializedName("Notes")
        private String notes;
        @SerializedName("FrequencyTypeLuCode")
        private String frequencyTypeLuCode;
        @SerializedName("ServiceType")
        private String serviceType;
        @SerializedName("IsOdoReading")
        private boolean isOdoReading;
        @SerializedName("IsReminder")
        private boolean isReminder;
        @SerializedName("ScheduleDate")
        private String scheduleDate;
        @SerializedName("Message")
        private String message;
        @SerializedName("Value2")
        private String value2;
        @SerializedName("Currency")
        private String currency;
        @SerializedName("CompanyCode")
        private String companyCode;
        @SerializedName("ScheduledOdoReading")
        private double scheduledOdoReading;
        @SerializedName("EditReminderList")
        private String editReminderList;
        @SerializedName("DistanceUnit")
        private String distanceUnit;
        @SerializedName("PlanningType")
        private String planningType;
        @SerializedName("ReminderListString")
        private String reminderListString;

        /**
         * Getters and setters are interleaved rather than grouped by field, so look up an accessor
         * by name, not by position.
         */
        public String getMessage() {
            return message;
        }

        /**
         * The setter has no is prefix; it writes isReminder, which is read back through
         * isReminder().
         */
        public void setReminder(boolean reminder) {
            isReminder = reminder;
        }

        /**
         * Returns Object although the field is a String, so callers must cast. String.valueOf on a
         * null result gives the four-letter text "null" rather than null.
         */
        public Object getModifiedBy() {
            return modifiedBy;
        }

        public void setSilent(boolean silent) {
            isSilent = silent;
        }

        public String getModifiedOn() {
            return modifiedOn;
        }

        public void setLastModifiedOn(String lastModifiedOn) {
            this.lastModifiedOn = lastModifiedOn;
        }

        /**
         * Another String field exposed as Object. Casting back with (String) works because the
         * field can hold only a String or null.
         */
        public Object getModuleCode() {
            return moduleCode;
        }

        public void setLeftDays(String leftDays) {
            this.leftDays = leftDays;
        }

        public Object getModuleType() {
            return moduleType;
        }

        public void setMailSubject(String mailSubject) {
            this.mailSubject = mailSubject;
        }

        /**
         * Returns Object although nextDate is a String, unlike getScheduleDate, which returns
         * String.
         */
        public Object getNextDate() {
            return nextDate;
        }

        public void setMaintenanceFor(String maintenanceFor) {
            this.maintenanceFor = maintenanceFor;
        }

        public String getNotes() {
            return notes;
        }

        public void setMaintenancePlanCode(String maintenancePlanCode) {
            this.maintenancePlanCode = maintenancePlanCode;
        }

        public String getPlanStatus() {
            return planStatus;
        }

        public void setMaintenanceType(String maintenanceType) {
            this.maintenanceType = maintenanceType;
        }

        public String getPlanningType() {
            return planningType;
        }

        public void setMaintenanceTypeCode(String maintenanceTypeCode) {
            this.maintenanceTypeCode = maintenanceTypeCode;
        }

        public String getRefCode() {
            return refCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getRefType() {
            return refType;
        }

        public void setModifiedBy(String modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        public Object getReminderList() {
            return reminderList;
        }

        public void setModifiedOn(String modifiedOn) {
            this.modifiedOn = modifiedOn;
        }

        public Object getReminderListString() {
            return reminderListString;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        /**
         * Odometer values are plain doubles with no unit attached; getDistanceUnit holds the unit
         * text separately.
         */
        public double getScheduledOdoReading() {
            return scheduledOdoReading;
        }

        public void setNextDate(String nextDate) {
            this.nextDate = nextDate;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public Object getSmsList() {
            return smsList;
        }

        public void setPlanStatus(String planStatus) {
            this.planStatus = planStatus;
        }

        public void setPlanningType(String planningType) {
            this.planningType = planningType;
        }

        public String getStatus() {
            return status;
        }

        public Object getUserList() {
            return userList;
        }

        public void setRefCode(String refCode) {
            this.refCode = refCode;
        }

        /**
         * Returns Object, while getValue2 returns String, although both fields are Strings.
         */
        public Object getValue() {
            return value;
        }

        public void setRefType(String refType) {
            this.refType = refType;
        }

        public String getValue2() {
            return value2;
        }

        public void setReminderList(String reminderList) {
            this.reminderList = reminderList;
        }

        /**
         * Boolean getters use the is-prefix form, and their setters are named setActive,
         * setDeleted, setEmailSent, setInteractive, setOdoReading, setReminder and setSilent.
         */
        public boolean isActive() {
            return isActive;
        }

        public void setReminderListString(String reminderListString) {
            this.reminderListString = reminderListString;
        }

        public boolean isDeleted() {
            return isDeleted;
        }

        public void setScheduleDate(String scheduleDate) {
            this.scheduleDate = scheduleDate;
        }

        public boolean isEmailSent() {
            return isEmailSent;
        }

        /**
         * Setting an odometer value leaves distanceUnit unchanged, so keep the two consistent when
         * changing either.
         */
        public void setScheduledOdoReading(double scheduledOdoReading) {
            this.scheduledOdoReading = scheduledOdoReading;
        }

        public boolean isInteractive() {
            return isInteractive;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public boolean isOdoReading() {
            return isOdoReading;
        }

        public void setSmsList(String smsList) {
            this.smsList = smsList;
        }

        public double getAfterOdoReading() {
            return afterOdoReading;
        }

        public boolean isReminder() {
            return isReminder;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCallSource() {
            return callSource;
        }

        public boolean isSilent() {
            return isSilent;
        }

        public void setUserList(String userList) {
            this.userList = userList;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setAfterOdoReading(double afterOdoReading) {
            this.afterOdoReading = afterOdoReading;
        }

        /**
         * Takes a String even though getValue hands back Object, so reading a value back out needs
         * a cast.
         */
        public void setValue(String value) {
            this.value = value;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCallSource(String callSource) {
            this.callSource = callSource;
        }

        public void setValue2(String value2) {
            this.value2 = value2;
        }

        /**
         * CorporateId also comes back as Object, like getModuleCode and the list getters.
         */
        public Object getCorporateId() {
            return corporateId;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCorporateId(String corporateId) {
            this.corporateId = corporateId;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public double getCurrentOdoReading() {
            return currentOdoReading;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getDistanceUnit() {
            return distanceUnit;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getDoneBy() {
            return doneBy;
        }

        public void setCurrentOdoReading(double currentOdoReading) {
            this.currentOdoReading = currentOdoReading;
        }

        public String getDoneDate() {
            return doneDate;
        }

        public void setDistanceUnit(String distanceUnit) {
            this.distanceUnit = distanceUnit;
        }

        /**
         * Like getReminderList, the edit, email, SMS and user list getters return Object, so
         * callers cast to String before splitting or showing the text.
         */
        public Object getEditReminderList() {
            return editReminderList;
        }

        public void setDoneBy(String doneBy) {
            this.doneBy = doneBy;
        }

        public Object getEmailList() {
            return emailList;
        }

        public void setDoneDate(String doneDate) {
            this.doneDate = doneDate;
        }

        /**
         * Gson reads this as a double, so a whole amount such as 120 arrives as 120.0; the
         * currency text sits in its own field.
         */
        public double getExpenseAmount() {
            return expenseAmount;
        }

        public void setEditReminderList(String editReminderList) {
            this.editReminderList = editReminderList;
        }

        public int getFrequencyInterval() {
            return frequencyInterval;
        }

        public void setEmailList(String emailList) {
            this.emailList = emailList;
        }

        public String getFrequencyType() {
            return frequencyType;
        }

        public void setExpenseAmount(double expenseAmount) {
            this.expenseAmount = expenseAmount;
        }

        public String getFrequencyTypeLuCode() {
            return frequencyTypeLuCode;
        }

        public void setFrequencyInterval(int frequencyInterval) {
            this.frequencyInterval = frequencyInterval;
        }

        /**
         * This id is numeric, unlike the string Id in the payment and SMS records, and a value
         * beyond int range makes Gson fail the parse.
         */
        public int getId() {
            return id;
        }

        public void setFrequencyType(String frequencyType) {
            this.frequencyType = frequencyType;
        }

        public String getLastModifiedOn() {
            return lastModifiedOn;
        }

        public void setFrequencyTypeLuCode(String frequencyTypeLuCode) {
            this.frequencyTypeLuCode = frequencyTypeLuCode;
        }

        public String getLeftDays() {
            return leftDays;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMailSubject() {
            return mailSubject;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public String getMaintenanceFor() {
            return maintenanceFor;
        }

        public void setDeleted(boolean deleted) {
            isDeleted = deleted;
        }

        public String getMaintenancePlanCode() {
            return maintenancePlanCode;
        }

        public void setEmailSent(boolean emailSent) {
            isEmailSent = emailSent;
        }

        public String getMaintenanceType() {
            return maintenanceType;
        }

        public void setInteractive(boolean interactive) {
            isInteractive = interactive;
        }

        public String getMaintenanceTypeCode() {
            return maintenanceTypeCode;
        }

        public void setOdoReading(boolean odoReading) {
            isOdoReading = odoReading;
        }
    }
}
