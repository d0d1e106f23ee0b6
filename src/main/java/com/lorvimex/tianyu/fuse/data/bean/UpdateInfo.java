/*
 * Builds update details from the data object of a successful ApiResponse: a download URL, a compel
 * flag, a code version and a package name, all kept as strings.
 */
package com.lorvimex.tianyu.fuse.data.bean;

import org.json.JSONObject;

public class UpdateInfo {
    private String downloadUrl;
    private String compel;
    private String codeVersion;
    private String packageName;

    public static UpdateInfo parseUpdate(JSONObject object) {
        if (object == null) return null;
        UpdateInfo info = new UpdateInfo();
        // download_url has no explicit fallback, so optString gives an empty string for it.
        // code_version and compel fall back to "0" and package_name to an empty string, so a
        // parsed object never holds null in these fields.
        info.downloadUrl = object.optString("download_url");
        info.codeVersion = object.optString("code_version", "0");
        info.compel = object.optString("compel", "0");
        info.packageName = object.optString("package_name", "");
        return info;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getCompel() {
        return compel;
    }

    public void setCompel(String compel) {
        this.compel = compel;
    }

    public String getCodeVersion() {
        return codeVersion;
    }

    public void setCodeVersion(String codeVersion) {
        this.codeVersion = codeVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
