/*
 * Persists two ordered lists of section names, selected and available, as JSON array strings in
 * SharedPreferences. The getters parse the stored string into a new ArrayList and return null when
 * nothing is stored. The setters serialize a list and commit it. All add, remove and switch
 * helpers are read-modify-write cycles built on these getters and setters. Every public method,
 * directly or through the one it delegates to, throws IllegalArgumentException when given an
 * Activity context.
 */
package ca.zenvazo.news.managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import ca.zenvazo.news.app.SharedPreferencesManager;
import ca.zenvazo.news.util.LogUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

@Instrumented
public class CustomSectionsManager extends SharedPreferencesManager{

    public static ArrayList<String> getSelectedSections(Context ctx) {
        // Only Activity instances are rejected; any other Context subclass gets past this check.
        if(ctx instanceof Activity){
            throw new IllegalArgumentException("Not Application Context");
        }
        SharedPreferences prefs = getSharedPreferences(ctx);
        // The null default separates a key that was never stored from a stored empty array.
        String storedSectionsString = prefs.getString("SELECTED_SECTIONS", null);
        LogUtils.LOGE("EndpointTest","selectedSections: SELECTED_SECTIONS");
        // Stays null when the key is absent. A parse failure before the list is created also
        // leaves null. A failure inside the loop returns the entries read so far. A stored "[]"
        // yields an empty list.
        ArrayList<String> selectedSections = null;
        if (storedSectionsString != null) {
            try {
                JSONArray storedSections = JSONArrayInstrumentation.init(storedSectionsString);
                int size = storedSections.length();
                selectedSections = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    String section = storedSections.getString(i);

                    selectedSections.add(section);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return selectedSections;
    }

    public static void setSelectedSections(Context ctx, ArrayList<String> selectedSections) {
        if(ctx instanceof Activity){
            throw new IllegalArgumentException("Not Application Context");
        }
        // A null list leaves the stored value untouched, while an empty list stores an empty
        // array.
        if (selectedSections != null) {
            JSONArray selectedSectionsJsonArray = new JSONArray();
            int size = selectedSections.size();
            for (int i = 0; i < size; i++) {
                String section = selectedSections.get(i);
                selectedSectionsJsonArray.put(section);
            }

            SharedPreferences.Editor editor = getEditor(ctx);
            editor.putString("SELECTED_SECTIONS", JSONArrayInstrumentation.toString(selectedSectionsJsonArray));
            // commit writes synchronously, so a following getSelectedSections call sees the new
            // list.
            editor.commit();
        }
    }

    /**
     * Goes through addSelectedSections, so the section is appended at the end only if it is not
     * already selected.
     */
    public static void addSelectedSection(Context ctx, String section) {
        ArrayList<String> sectionsList = new ArrayList<>();
        sectionsList.add(section);
        addSelectedSections(ctx, sectionsList);
    }

    public static void addSelectedSectionsTopOfList(Context ctx, ArrayList<String> newSections) {
        if(ctx instanceof Activity){
            throw new IllegalArgumentException("Not Application Context");
        }
        ArrayList<String> selectedSections = getSelectedSections(ctx);
        if (selectedSections == null) {
            selectedSections = new ArrayList<>();
        }
        // removeAll changes the caller's list, and the survivors are inserted at the front in the
        // caller's order. Stored [A,B] with new [C,A] gives [C,A,B]. Duplicates inside newSections
        // are kept, so new [C,C] gives [C,C,A,B].
        newSections.removeAll(selectedSections);
        selectedSections.addAll(0,newSections);
        setSelectedSections(ctx, selectedSections);
    }

    /**
     * appends unique sections to selected sections list
     */
    public static void addSelectedSections(Context ctx, ArrayList<String> newSections) {
        if(ctx instanceof Activity){
            throw new IllegalArgumentException("Not Application Context");
        }
        ArrayList<String> selectedSections = getSelectedSections(ctx);
        if (selectedSections == null) {
            selectedSections = new ArrayList<>();
        }

        // Each check runs against the growing list, so duplicates inside newSections are added
        // once. Stored [A] with new [B,A,B] gives [A,B]. A null newSections throws
        // NullPointerException here.
        for (String section : newSections) {
            if (!selectedSections.contains(section)) {
                selectedSections.add(section);
            }
        }

        setSelectedSections(ctx, selectedSections);
    }


    public static ArrayList<String> getAvailableSections(Context ctx) {
        if(ctx instanceof Activity){
            throw new IllegalArgumentException("Not Application Context");
        }
        SharedPreferences prefs = getSharedPreferences(ctx);
        ArrayList<String> availableSections = null;
        String storedSectionsString = prefs.getString("AVAILABLE_SECTIONS", null);
        if (storedSectionsString != null) {
            try {
                JSONArray storedSections = JSONArrayInstrumentation.init(storedSectionsString);
                int size = storedSections.length();
                availableSections = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    String section = storedSections.getString(i);

                    availableSections.add(section);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return availableSections;
    }

    public static void setAvailableSections(Context ctx, ArrayList<String> availableSections) {
        if(ctx instanceof Activity){
            throw new IllegalArgumentException("Not Application Context");
        }
        if (availableSections != null) {
            JSONArray availableSectionsJsonArray = new JSONArray();
            int size = availableSections.size();
            for (int i = 0; i < size; i++) {
                String section = availableSections.get(i);
                availableSectionsJsonArray.put(section);
            }

            SharedPreferences.Editor editor = getEditor(ctx);
            editor.putString("AVAILABLE_SECTIONS", JSONArrayInstrumentation.toString(availableSectionsJsonArray));
            editor.commit();
        }
    }

    /**
     * appends unique sections to available sections list
     */
    public static void addAvailableSections(Context ctx, ArrayList<String> newSections) {
        if(ctx instanceof Activity){
            throw new IllegalArgumentException("Not Application Context");
        }
        ArrayList<String> availableSections = getAvailableSections(ctx);
        if (availableSections == null) {
            availableSections = new ArrayList<>();
        }

        // Works like addSelectedSections but on the available list; existing order is kept and new
        // names go to the end.
        for (String section : newSections) {
            if (!availableSections.contains(section)) {
                availableSections.add(section);
            }
        }

        setAvailableSections(ctx, availableSections);
    }


    public static void addAvailableSectionsTopOfList(Context ctx, ArrayList<String> newSections) {
        if(ctx instanceof Activity){
            throw new IllegalArgumentException("Not Application Context");
        }
        ArrayList<String> availableSections = getAvailableSections(ctx);
        if (availableSections == null) {
            availableSections = new ArrayList<>();
        }
        // As with the selected list, this mutates the caller's list, and duplicates within
        // newSections are not collapsed.
        newSections.removeAll(availableSections);
        availableSections.addAll(0,newSections);
        setAvailableSections(ctx, availableSections);
    }

    public static void removeFromAvailableSections(Context ctx, String section) {
        ArrayList<String> sectionsList = new ArrayList<>();
        sectionsList.add(section);
        removeFromAvailableSections(ctx, sectionsList);
    }

    public static void removeFromAvailableSections(Context ctx, ArrayList<String> sectionsToRemove) {
        if(ctx instanceof Activity){
            throw new IllegalArgumentException("Not Application Context");
        }

        ArrayList<String> availableSections = getAvailableSections(ctx);
        // When nothing is stored, nothing is written. removeAll drops every occurrence of each
        // listed name.
        if (availableSections != null) {
            availableSections.removeAll(sectionsToRemove);
            setAvailableSections(ctx, availableSections);
        }
    }

    public static void addAvailableIfNotSelectedSections(Context ctx, ArrayList<String> newNotSelectedSections) {
        if(ctx instanceof Activity){
            throw new IllegalArgumentException("Not Application Context");
        }
        ArrayList<String> selectedSections = getSelectedSections(ctx);
        if (selectedSections != null) {
            // This mutates the caller's list. With selected [A] and new [A,B], only B is offered
            // to addAvailableSections, which appends it if it is missing.
            newNotSelectedSections.removeAll(selectedSections);
        }
        addAvailableSections(ctx, newNotSelectedSections);
    }

    public static void switchAvailableToSelected(Context ctx, ArrayList<String> itemsToBeSwitched) {
        if(ctx instanceof Activity){
            throw new IllegalArgumentException("Not Application Context");
        }
        // Each item costs a separate read and write of both keys. Items are appended to selected
        // in the order given, and an item absent from available is still added to selected.
        for (String section : itemsToBeSwitched) {
            CustomSectionsManager.removeFromAvailableSections(ctx, section);
            CustomSectionsManager.addSelectedSection(ctx, section);
        }
    }

}
