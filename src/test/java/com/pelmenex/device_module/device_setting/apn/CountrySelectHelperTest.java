/*
 * Checks the country picker's data in three steps: countries are loaded from the app, a letter
 * list is built from their English names, and sectioned rows are built from both. The default
 * locale is pinned to UK for the check and restored in finally, so later tests keep the machine's
 * default.
 */
package com.pelmenex.device_module.device_setting.apn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmenex.device_module.device_setting.apn.bean.CountryData;
import com.pelmenex.device_module.device_setting.apn.bean.CountrySelectData;
import com.pelmenex.device_module.device_setting.apn.helper.CountrySelectHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The APN set-up's country picker: countries from mcc.txt, grouped under their first letter. */
@RunWith(RobolectricTestRunner.class)
public class CountrySelectHelperTest {

    @Test
    public void countriesFromTheAssetAreGroupedUnderTheirLetter() {
        Locale before = Locale.getDefault();
        // The check runs under one fixed locale whatever the machine's default is, and the finally
        // block puts the old locale back even if an assertion fails.
        Locale.setDefault(Locale.UK);
        try {
            check();
        } finally {
            Locale.setDefault(before);
        }
    }

    private void check() {
        CountrySelectHelper helper = new CountrySelectHelper();
        List<CountryData> countries = helper.loadCountryData(RuntimeEnvironment.getApplication());
        CountryData china = null;
        List<String> names = new ArrayList<>();
        for (CountryData c : countries) {
            names.add(c.getCountryEnglishName());
            // MCC 460 is the one country whose name is checked; if no country has it, china stays
            // null and the next line throws.
            if (c.getMcc() == 460) china = c;
        }
        assertEquals("China", china.getCountryEnglishName());

        List<String> letters = helper.generateCountryFirstCharList(names);
        // A list with no repeated letter has as many distinct values as entries.
        assertEquals(letters.size(), letters.stream().distinct().count());
        List<CountrySelectData> rows = helper.generateCountrySelectDataList(letters, countries);
        String header = null;
        // Rows come as a header followed by its countries, so each country must start with the
        // latest header letter (header "C", then "China"), and none starts selected.
        for (CountrySelectData row : rows) {
            if (row.isHeader) {
                header = row.header;
            } else {
                assertTrue(row.t.getCountryEnglishName().startsWith(header));
                assertFalse(row.isSelect());
            }
        }
        // One row for each country plus one header for each letter, so no country is dropped and
        // no header appears twice.
        assertEquals(countries.size() + letters.size(), rows.size());
        assertEquals(Arrays.asList("A", "B", "C"), letters.subList(0, 3));
    }
}
