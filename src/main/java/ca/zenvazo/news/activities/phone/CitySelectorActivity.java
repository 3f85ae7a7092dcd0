/*
 * Lets the user pick local cities in a multi-select grid and records the choice for section
 * ordering. onCreate loads the configured local cities, sorts them and binds them to the grid
 * through an adapter. Submit splits the cities by checked position into selected and available
 * names, stores the selected models and pushes both name lists onto the custom sections. Skip
 * marks every city available. Both paths end in openMainActivity, which clears the first-run flag
 * and moves on.
 */
package ca.zenvazo.news.activities.phone;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import ca.zenvazo.bnngo.R;
import ca.zenvazo.news.activities.base.BaseBrandActivity;
import ca.zenvazo.news.adapters.CitySelectorAdapter;
import ca.zenvazo.news.app.Configuration;
import ca.zenvazo.news.managers.CustomSectionsManager;
import ca.zenvazo.news.managers.FTUManager;
import ca.zenvazo.news.models.zenvazo.CityModel;
import ca.zenvazo.news.util.ActivityStarter;

import java.util.ArrayList;
import java.util.Collections;

public class CitySelectorActivity extends BaseBrandActivity {
    private GridView citiesGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_selector);

        getActionBar().setDisplayShowTitleEnabled(false);

        final Button submitButton = (Button) findViewById(R.id.submit_button);
        Button skipButton = (Button) findViewById(R.id.skip_button);
        citiesGridView = (GridView) findViewById(R.id.cities_grid_view);

        final ArrayList<CityModel> localSections = Configuration.getInstance(getApplicationContext()).getLocalSectionCities();
        // The sort uses CityModel's natural order and runs before the adapter is built, so the
        // grid shows the cities in that order.
        Collections.sort(localSections);

        final CitySelectorAdapter adapter = new CitySelectorAdapter(this, localSections);

        citiesGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        citiesGridView.setAdapter(adapter);

        submitButton.setEnabled(true);

        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SparseBooleanArray checkedItems = citiesGridView.getCheckedItemPositions();
                ArrayList<CityModel> selectedCities = new ArrayList<CityModel>();
                ArrayList<String> cityNames = new ArrayList<String>();
                ArrayList<String> availableCities = new ArrayList<String>();

                // Positions missing from the checked array read as false, so every unchecked city
                // lands in the available list. Example: with three cities and only position 1
                // checked, there is one selected name and two available names.
                for (int i = 0, numCities = localSections.size(); i < numCities; i++) {
                    CityModel city = (CityModel) adapter.getItem(i);

                    if (checkedItems.get(i)) {
                        selectedCities.add(city);
                        cityNames.add(city.getCityName());
                    } else {
                        availableCities.add(city.getCityName());
                    }
                }

                FTUManager.setSelectedCities(getApplicationContext(), selectedCities);

                // Selected names go to the top of the selected sections, and the rest go to the
                // top of the available sections.
                CustomSectionsManager.addSelectedSectionsTopOfList(getApplicationContext(), cityNames);
                CustomSectionsManager.addAvailableSectionsTopOfList(getApplicationContext(), availableCities);

                openMainActivity();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                ArrayList<String> allCities = new ArrayList<String>();

                // Skip stores no selected cities, and every city name is offered as available.
                for (CityModel cityModel : localSections) {
                    allCities.add(cityModel.getCityName());
                }

                CustomSectionsManager.addAvailableSectionsTopOfList(getApplicationContext(), allCities);

                openMainActivity();
            }
        });
    }

    public void openMainActivity() {
        // The city choice is made, so later launches skip the selector. The launch intent is
        // passed on, and finishing keeps back from returning to the selector.
        FTUManager.setFirstRun(getApplicationContext(), false);
        ActivityStarter.startMainActivity(this, getIntent());
        finish();
    }
}
