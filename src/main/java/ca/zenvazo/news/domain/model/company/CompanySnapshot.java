/*
 * Holds a company's profile: symbol, name, description, financial summary, officers, contact
 * details, market cap, earnings per share and a web link. Instances are filled through the nested
 * Builder, and ContactInfo has its own Builder behind a private constructor. Officer and WebLink
 * take their values once, through their constructors. Each builder writes straight into one object
 * it creates up front, so build() returns that same object rather than a copy.
 */
package ca.zenvazo.news.domain.model.company;

import java.util.List;

public class CompanySnapshot {

  private String symbol;
  private String name;
  private String description;
  private String financialSummary;
  /**
   * Kept as the reference the builder received; no copy is made here, so later changes to that
   * list show through getOfficers.
   */
  private List<Officer> officers;
  private ContactInfo contactInfo;
  private String curMarketCap;
  /**
   * A primitive, so it reads 0.0 when the builder never sets it; the String and object fields read
   * null instead.
   */
  private double earningsPerShare;
  private WebLink webLink;

  public String getSymbol() {
    return symbol;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public List<Officer> getOfficers() {
    return officers;
  }

  public ContactInfo getContactInfo() {
    return contactInfo;
  }

  public double getEarningsPerShare() {
    return earningsPerShare;
  }

  public String getCurMarketCap() {
    return curMarketCap;
  }

  public static class Officer {

    private String name;
    private String title;

    public Officer(String name, String title) {
      this.name = name;
      this.title = title;
    }

    public String getName() {
      return name;
    }

    public String getTitle() {
      return title;
    }
  }

  public static class ContactInfo {

    private String streetAddress;
    private String city;
    private String province;
    private String postalCode;
    private String country;
    private String contact;
    private String mainPhone;

    /**
     * Private, so outside code can get a ContactInfo only through ContactInfo.Builder.
     */
    private ContactInfo() {
    }

    public String getStreetAddress() {
      return streetAddress;
    }

    public String getCity() {
      return city;
    }

    public String getProvince() {
      return province;
    }

    public String getPostalCode() {
      return postalCode;
    }

    public String getCountry() {
      return country;
    }

    public String getContact() {
      return contact;
    }

    public static final class Builder {

      /**
       * Created in the constructor and changed by each with call. Calling a with method after
       * build() alters the ContactInfo already handed out, and calling build() twice returns the
       * same object.
       */
      private ContactInfo contactInfo;

      public Builder() {
        contactInfo = new ContactInfo();
      }

      public Builder withStreetAddress(String streetAddress) {
        contactInfo.streetAddress = streetAddress;
        return this;
      }

      public Builder withCity(String city) {
        contactInfo.city = city;
        return this;
      }

      public Builder withProvince(String province) {
        contactInfo.province = province;
        return this;
      }

      public Builder withPostalCode(String postalCode) {
        contactInfo.postalCode = postalCode;
        return this;
      }

      public Builder withCountry(String country) {
        contactInfo.country = country;
        return this;
      }

      public Builder withContact(String contact) {
        contactInfo.contact = contact;
        return this;
      }

      public Builder withMainPhone(String mainPhone) {
        contactInfo.mainPhone = mainPhone;
        return this;
      }

      public ContactInfo build() {
        return contactInfo;
      }
    }
  }

  /**
   * Text and URL are fixed at construction; no method here changes them.
   */
  public static class WebLink {

    private String text;
    private String url;

    public WebLink(String text, String url) {
      this.text = text;
      this.url = url;
    }
  }

  public static final class Builder {

    /**
     * Same pattern as ContactInfo.Builder: one CompanySnapshot is made up front and each with call
     * overwrites one of its fields. The last call for a field wins, and reusing the builder after
     * build() changes the snapshot already returned.
     */
    private CompanySnapshot companySnapshot;

    public Builder() {
      companySnapshot = new CompanySnapshot();
    }

    public Builder withSymbol(String symbol) {
      companySnapshot.symbol = symbol;
      return this;
    }

    public Builder withName(String name) {
      companySnapshot.name = name;
      return this;
    }

    public Builder withDescription(String description) {
      companySnapshot.description = description;
      return this;
    }

    public Builder withFinancialSummary(String financialSummary) {
      companySnapshot.financialSummary = financialSummary;
      return this;
    }

    public Builder withOfficers(List<Officer> officers) {
      companySnapshot.officers = officers;
      return this;
    }

    public Builder withContactInfo(ContactInfo contactInfo) {
      companySnapshot.contactInfo = contactInfo;
      return this;
    }

    public Builder withWebLink(WebLink webLink) {
      companySnapshot.webLink = webLink;
      return this;
    }

    public Builder withCurMarketCap(String curMarketCap) {
      companySnapshot.curMarketCap = curMarketCap;
      return this;
    }

    public Builder withEarningsPerShare(double earningsPerShare) {
      companySnapshot.earningsPerShare = earningsPerShare;
      return this;
    }

    public CompanySnapshot build() {
      return companySnapshot;
    }
  }
}
