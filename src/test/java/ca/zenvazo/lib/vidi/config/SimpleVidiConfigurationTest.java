/*
 * Builds the app configuration for the BNN brand and for OTHER, and compares them. Values the
 * brand sets replace the defaults, while keys and blocks it leaves out keep the values OTHER gets.
 */
package ca.zenvazo.lib.vidi.config;

import ca.zenvazo.lib.vidi.config.bean.AppConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SimpleVidiConfigurationTest {

    @Test
    public void brandValuesReplaceTheDefaultsKeyByKey() {
        // Each SimpleVidiConfiguration builds its AppConfiguration from the application context,
        // so the two results can be compared field by field.
        AppConfiguration bnn = new SimpleVidiConfiguration(RuntimeEnvironment.getApplication(), Config.Brand.BNN)
                .getAppConfiguration();
        AppConfiguration defaults = new SimpleVidiConfiguration(RuntimeEnvironment.getApplication(), Config.Brand.OTHER)
                .getAppConfiguration();

        assertEquals("bnn", bnn.getProductOwnerConfig().getBrandName());
        // Up-next is a key the brand sets: it is true for BNN while OTHER keeps false.
        assertTrue(bnn.getSystemAdminConfig().isUpNextEnabled());
        assertFalse(defaults.getSystemAdminConfig().isUpNextEnabled());
        // Keys and blocks the brand leaves out keep their default values.
        assertEquals(defaults.getProductOwnerConfig().isLocationEnabled(), bnn.getProductOwnerConfig().isLocationEnabled());
        // The BNN configuration is expected to give an up-next start time of 20.
        assertEquals(20, bnn.getApplicationConfig().getUpNextStartTime());
    }
}
