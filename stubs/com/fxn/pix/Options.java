// Stand-in for Pix's Options (com.fxn769:pix): what the image picker is asked for.
package com.fxn.pix;

import java.io.Serializable;
import java.util.ArrayList;

/** Settings of one pick: result request code, how many images, pre-selection, orientation and save folder. */
public class Options implements Serializable {

    /** The kind of file picked: pictures, the only kind the app asks for. */
    public enum Mode {
        Picture
    }

    private int requestCode = 0;
    private int count = 1;
    private boolean frontfacing = false;
    private ArrayList<String> preSelectedUrls = new ArrayList<>();
    private int screenOrientation = -1;
    private String path = "/Pix/Camera";

    public static Options init() {
        return new Options();
    }

    public Options setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Options setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    /** Which camera a capture would start with; kept for callers, the picker here has no camera. */
    public Options setFrontfacing(boolean frontfacing) {
        this.frontfacing = frontfacing;
        return this;
    }

    public Options setMode(Mode mode) {
        // This stub ignores the mode, while Pix keeps it to offer pictures, videos or both.
        return this;
    }

    public Options setPreSelectedUrls(ArrayList<String> preSelectedUrls) {
        this.preSelectedUrls = preSelectedUrls;
        return this;
    }

    public ArrayList<String> getPreSelectedUrls() {
        return preSelectedUrls;
    }

    /** An ActivityInfo.SCREEN_ORIENTATION_* value for the picker screen. */
    public Options setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    /** Folder, under the app's pictures directory, where images picked from documents are saved. */
    public Options setPath(String path) {
        this.path = path;
        return this;
    }

    public String getPath() {
        return path;
    }
}
