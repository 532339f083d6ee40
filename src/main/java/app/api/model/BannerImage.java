package app.api.model;

/**
 * The address of one banner image shown in the dashboard slider.
 */
public class BannerImage {
    private String value;

    /**
     * Holds the address as given; a null or empty value is not rejected here.
     */
    public BannerImage(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
