/*
 * Holds an analytics event as a name plus a Bundle of parameters, and implements Parcelable so the
 * event can be written to a Parcel and rebuilt from one.
 */
package ca.zenvazo.lib.shared.analytics.events;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AnalyticsEvent implements Parcelable {
  public static final Creator<AnalyticsEvent> CREATOR = new Creator<AnalyticsEvent>() {
    @Override
    public AnalyticsEvent createFromParcel(Parcel source) {
      return new AnalyticsEvent(source);
    }

    @Override
    public AnalyticsEvent[] newArray(int size) {
      return new AnalyticsEvent[size];
    }
  };

  private String name;
  private Bundle bundle;

  /**
   * Reads the name and then the bundle, the same order in which writeToParcel writes them;
   * changing one order without the other breaks unparcelling.
   */
  public AnalyticsEvent(Parcel in) {
    name = in.readString();
    bundle = in.readBundle(Bundle.class.getClassLoader());
  }

  public AnalyticsEvent(String name, Bundle bundle) {
    assert name != null;
    this.name = name;
    // A null bundle becomes an empty one, so code such as pushEvent can merge it without a null
    // check.
    this.bundle = bundle == null ? new Bundle() : bundle;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeBundle(bundle);
  }

  public String getName() {
    return name;
  }

  public Bundle getBundle() {
    return bundle;
  }

}
