/*
 * Supplies the settings a client needs: a current version string that can be read and replaced, a
 * server address resolved with a Context, and credentials.
 */
package flt.httplib.lib;

import android.content.Context;

public interface IHttpConfig {
    /**
     * Get Current Version
     */
    public String getCurrentVersion();

    /**
     * Set Current Version
     *
     * @param version
     */
    public void setCurrentVersion(String version);

    public String getServerAddress(Context context);

    public String getAccessToken();

    public String getUserName();

    public String getEncryptPassword();
}
