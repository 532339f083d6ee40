package app.location;

public class AppUtils {

    /**
     * Ignores stopDate and returns an empty string for any input.
     */
    public String formatNowDateTime(String stopDate) {
        return "";
    }
}
