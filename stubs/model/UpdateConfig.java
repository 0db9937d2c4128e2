// Stand-in for UpdateAppUtils' UpdateConfig: forced update, who downloads the APK, debug logging and notification flags.
package model;

public class UpdateConfig {
    /** downloadBy value: the library downloads the APK itself. */
    public static final int DOWNLOAD_BY_APP = 0x101;
    private boolean force;
    private boolean debug;
    private boolean showNotification;
    private int downloadBy = DOWNLOAD_BY_APP;

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean getForce() {
        return force;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setDownloadBy(int downloadBy) {
        this.downloadBy = downloadBy;
    }

    public int getDownloadBy() {
        return downloadBy;
    }
}
