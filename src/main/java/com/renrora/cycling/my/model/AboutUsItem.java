/*
 * Holds the about-screen data as five plain strings, two QR URLs, a company phone, software info
 * and a download URL, each with a getter and setter and no checks, so any field may be null.
 */
package com.renrora.cycling.my.model;

public class AboutUsItem {

    private String android_qr_url;
    private String ios_qr_url;
    private String company_phone;
    private String software_info;
    private String software_download_url;

    public String getAndroid_qr_url() {
        return android_qr_url;
    }

    public void setAndroid_qr_url(String android_qr_url) {
        this.android_qr_url = android_qr_url;
    }

    public String getIos_qr_url() {
        return ios_qr_url;
    }

    public void setIos_qr_url(String ios_qr_url) {
        this.ios_qr_url = ios_qr_url;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    public String getSoftware_info() {
        return software_info;
    }

    public void setSoftware_info(String software_info) {
        this.software_info = software_info;
    }

    public String getSoftware_download_url() {
        return software_download_url;
    }

    public void setSoftware_download_url(String software_download_url) {
        this.software_download_url = software_download_url;
    }

    @Override
    public String toString() {
        // Lists only company_phone, software_info and software_download_url; the two QR URLs are
        // left out, and null fields print as "null".
        return "AboutUsItem{" +
                "company_phone='" + company_phone + '\'' +
                ", software_info='" + software_info + '\'' +
                ", software_download_url='" + software_download_url + '\'' +
                '}';
    }
}
