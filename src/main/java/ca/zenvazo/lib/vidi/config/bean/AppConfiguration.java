package ca.zenvazo.lib.vidi.config.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Gson-mapped brand configuration: default_config.json merged with the brand's file. Each block is
 * a JSON object; Messages maps a language code to its messages by key.
 */
public class AppConfiguration implements Serializable {

    @SerializedName(value = "ProductOwner")
    private ProductOwnerConfiguration productOwnerConfig;

    @SerializedName(value = "SystemAdmin")
    private SystemAdminConfiguration systemAdminConfig;

    @SerializedName(value = "Application")
    private ApplicationSettings applicationConfig;

    @SerializedName(value = "Messages")
    private HashMap<String, HashMap<String, String>> allLanguageMessageHash;

    public ProductOwnerConfiguration getProductOwnerConfig() {
        return productOwnerConfig;
    }

    public SystemAdminConfiguration getSystemAdminConfig() {
        return systemAdminConfig;
    }

    public ApplicationSettings getApplicationConfig() {
        return applicationConfig;
    }

    public HashMap<String, HashMap<String, String>> getAllLanguageMessageHash() {
        return allLanguageMessageHash;
    }
}
