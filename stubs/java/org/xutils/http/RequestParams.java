/*
 * Stand-in for xUtils' RequestParams (org.xutils.http), which is not served from Maven Central.
 * What to fetch and, for a download, where to save it.
 */
package org.xutils.http;

public class RequestParams {
    final String uri;
    String saveFilePath;
    boolean autoRename;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    /** The file a download is saved to. */
    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    /**
     * With auto-rename on, a download whose answer names its file (Content-Disposition filename)
     * is saved under that name, beside the save path.
     */
    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }
}
