/*
 * Parcelable carrier of one page's analytics values, which providers read through
 * AnalyticsParameters. The Context constructor captures the tablet flag and app version name, and
 * callers fill the section chain, title and login origin with setters. getPageName builds the page
 * name from a device prefix and that chain. The authentication getters read live state from
 * AuthenticationManager and AnalyticsManager rather than stored fields. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package ca.zenvazo.news.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.news.app.AuthenticationManager;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.interfaces.config.IBrandConfiguration;

public class AnalyticsParametersModel implements Parcelable, AnalyticsParameters {
    public static Parcelable.Creator<AnalyticsParametersModel> CREATOR = new Parcelable.Creator<AnalyticsParametersModel>() {

        @Override
        public AnalyticsParametersModel createFromParcel(Parcel source) {
            return new AnalyticsParametersModel(source);
        }

        @Override
        public AnalyticsParametersModel[] newArray(int size) {
            return new AnalyticsParametersModel[size];
        }
    };
    public String mAuthor;
    public String mLoginOrigin;
    /**
     * Private and set only from configuration or a parcel; it picks the page name prefix in
     * getPageName.
     */
    private boolean mIsTablet;
    public String mContentType;
    public String mContentTitle;
    public String mSiteSection;
    public String mSubSection;
    public String mSubSection2;
    public String mSubSection3;
    public String mSubSection4;
    public String mPageName;
    public String mAppVersion;

    public AnalyticsParametersModel(Context context) {
        IBrandConfiguration config = Configuration.getInstance(context);
        mIsTablet = config.isTablet();

        // Stays empty when the package lookup fails.
        mAppVersion = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mAppVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, eleven strings then the tablet
     * int; reordering either side shifts every value.
     */
    public AnalyticsParametersModel(Parcel parcel) {
        mContentType = parcel.readString();
        mContentTitle = parcel.readString();

        mAuthor = parcel.readString();

        mSiteSection = parcel.readString();
        mSubSection = parcel.readString();
        mSubSection2 = parcel.readString();
        mSubSection3 = parcel.readString();
        mSubSection4 = parcel.readString();

        mPageName = parcel.readString();

        mAppVersion = parcel.readString();

        mLoginOrigin = parcel.readString();

        int tabletVal = parcel.readInt();

        // Any positive value restores true; writeToParcel writes 1 or 0.
        mIsTablet = (tabletVal > 0 ? true : false);
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written as is, null included, and readString returns null for it on the
        // other side.
        dest.writeString((mContentType != null ? mContentType : null));
        dest.writeString((mContentTitle != null ? mContentTitle : null));

        dest.writeString((mAuthor != null ? mAuthor : null));

        dest.writeString((mSiteSection != null ? mSiteSection : null));
        dest.writeString((mSubSection != null ? mSubSection : null));
        dest.writeString((mSubSection2 != null ? mSubSection2 : null));
        dest.writeString((mSubSection3 != null ? mSubSection3 : null));
        dest.writeString((mSubSection4 != null ? mSubSection4 : null));

        dest.writeString((mPageName != null ? mPageName : null));

        dest.writeString((mAppVersion != null ? mAppVersion : null));

        dest.writeString((mLoginOrigin != null ? mLoginOrigin : null));

        dest.writeInt(mIsTablet ? 1 : 0);
    }

    public String getContentType() {
        return mContentType;
    }


    public String getContentTitle() {
        return mContentTitle;
    }

    public void setContentTitle(String title) {
        mContentTitle = title;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public String getSiteSection() {
        return mSiteSection;
    }

    public void setSiteSection(String siteSection) {
        mSiteSection = siteSection;
    }

    public String getSubSection() {
        return mSubSection;
    }

    public void setSubSection(String subSection) {
        mSubSection = subSection;
    }

    public String getSubSection2() {
        return mSubSection2;
    }

    public void setSubSection2(String string) {
        mSubSection2 = string;
    }

    public String getSubSection3() {
        return mSubSection3;
    }

    public void setSubSection3(String string) {
        mSubSection3 = string;
    }

    public String getSubSection4() {
        return mSubSection4;
    }

    public void setSubSection4(String string) {
        mSubSection4 = string;
    }

    public String getPageName() {
        // Starts from the device prefix and appends ":" plus each level only while every level
        // before it is non-null. For example, a phone with site section "news", sub-section
        // "canada" and sub-section 2 null gives "TVE-BNN (Android Phone):news:canada", ignoring
        // sub-sections 3 and 4 even if they are set.
        String pageName = "";
        if (mIsTablet) {
            pageName = "TVE-BNN (Android Tablet)";
        } else {
            pageName = "TVE-BNN (Android Phone)";
        }
        if (mSiteSection != null) {
            pageName += ":" + mSiteSection;
            if (mSubSection != null) {
                pageName += ":" + mSubSection;
                if (mSubSection2 != null) {
                    pageName += ":" + mSubSection2;
                    if (mSubSection3 != null) {
                        pageName += ":" + mSubSection3;
                        if (mSubSection4 != null) {
                            pageName += ":" + mSubSection4;
                        }
                    }
                }
            }

        }
        // The result overwrites mPageName on each call, so a page name read from a parcel is
        // replaced by a freshly built one.
        mPageName = pageName;

        return mPageName;
    }

    public String getAuthenticationStatus() {
        // Computed at call time, so a parcelled model reports the current login state, not the
        // state at creation.
        return AuthenticationManager.getInstance().isAuthenticated() ? "authenticated" : "not authenticated";
    }

    public String getAuthenticationUserId(){
        return AuthenticationManager.getInstance().getAisUid();
    }

    public String getPageAuthenticatedOn() {
        // Null unless the user is authenticated, per AnalyticsManager.getAuthenticatedOnPage.
        return AnalyticsManager.getInstance().getAuthenticatedOnPage();
    }

    public String getBDUName() {
        return AuthenticationManager.getInstance().getBDUName();
    }

    public String getAppVersion() {
        return mAppVersion;
    }


    public String getLoginOrigin() {
        return mLoginOrigin;
    }

    public void setLoginOrigin(String loginType) {
        this.mLoginOrigin = loginType;
    }

}
