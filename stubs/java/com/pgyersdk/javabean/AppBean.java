// Stand-in for the Pgyer update SDK (com.pgyersdk): the description of an available update.
package com.pgyersdk.javabean;

public class AppBean {
    private String downloadURL;

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
