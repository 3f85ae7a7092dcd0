/*
 * Serializable base for API items: Gson fills id and name from the JSON keys "Id" and "Name", and
 * the -1 and null set here remain when a key is absent.
 */
package ca.zenvazo.lib.shared.axis.capi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class AbstractCapiItem implements Serializable {

  @SerializedName("Id")
  public final int id;
  @SerializedName("Name")
  public final String name;

  protected AbstractCapiItem() {
    id = -1;
    name = null;
  }

  @Override
  public String toString() {
    return "AbstractCapiItem{" + "id=" + id + ", name='" + name + '\'' + '}';
  }
}
