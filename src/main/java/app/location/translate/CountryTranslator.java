/*
 * Turns English country names into localized display strings with the same scheme as
 * CityTranslator. An exact-match table maps each name to a string resource id, which is resolved
 * through the inherited Resources. The input comes back unchanged when the name is unknown or
 * resolution throws.
 */
package app.location.translate;

import android.content.res.Resources;

import de.gdata.vpn.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class CountryTranslator extends LocalizedStringTranslator<String, String> {
    /**
     * Names must match exactly: "Czechia" and "Turkey" resolve, while variants such as "Czech
     * Republic" or "USA" fall through to the untranslated input. Luxembourg and Singapore point at
     * country_ resources here, which are separate from the city entries.
     */
    private static final Map<String, Integer> countryNames = MapsKt.mapOf(new Pair<>("Albania", R.string.country_albania), new Pair<>("Argentina", R.string.country_argentina), new Pair<>("Australia", R.string.country_australia), new Pair<>("Austria", R.string.country_austria), new Pair<>("Belgium", R.string.country_belgium), new Pair<>("Brazil", R.string.country_brazil), new Pair<>("Bulgaria", R.string.country_bulgaria), new Pair<>("Canada", R.string.country_canada), new Pair<>("Chile", R.string.country_chile), new Pair<>("Colombia", R.string.country_colombia), new Pair<>("Costa Rica", R.string.country_costa_rica), new Pair<>("Croatia", R.string.country_croatia), new Pair<>("Czechia", R.string.country_czechia), new Pair<>("Denmark", R.string.country_denmark), new Pair<>("Estonia", R.string.country_estonia), new Pair<>("Finland", R.string.country_finland), new Pair<>("France", R.string.country_france), new Pair<>("Germany", R.string.country_germany), new Pair<>("Greece", R.string.country_greece), new Pair<>("Hungary", R.string.country_hungary), new Pair<>("Iceland", R.string.country_iceland), new Pair<>("India", R.string.country_india), new Pair<>("Ireland", R.string.country_ireland), new Pair<>("Israel", R.string.country_israel), new Pair<>("Italy", R.string.country_italy), new Pair<>("Japan", R.string.country_japan), new Pair<>("Latvia", R.string.country_latvia), new Pair<>("Luxembourg", R.string.country_luxembourg), new Pair<>("Malaysia", R.string.country_malaysia), new Pair<>("Mexico", R.string.country_mexico), new Pair<>("Moldova", R.string.country_moldova), new Pair<>("Netherlands", R.string.country_netherlands), new Pair<>("New Zealand", R.string.country_new_zealand), new Pair<>("Norway", R.string.country_norway), new Pair<>("Peru", R.string.country_peru), new Pair<>("Poland", R.string.country_poland), new Pair<>("Portugal", R.string.country_portugal), new Pair<>("Romania", R.string.country_romania), new Pair<>("Serbia", R.string.country_serbia), new Pair<>("Singapore", R.string.country_singapore), new Pair<>("Slovakia", R.string.country_slovakia), new Pair<>("Slovenia", R.string.country_slovenia), new Pair<>("South Africa", R.string.country_south_africa), new Pair<>("South Korea", R.string.country_south_korea), new Pair<>("Spain", R.string.country_spain), new Pair<>("Sweden", R.string.country_sweden), new Pair<>("Switzerland", R.string.country_switzerland), new Pair<>("Taiwan", R.string.country_taiwan), new Pair<>("United Arab Emirates", R.string.country_united_arab_emirates), new Pair<>("United Kingdom", R.string.country_united_kingdom), new Pair<>("United States", R.string.country_united_states), new Pair<>("Turkey", R.string.country_turkey));

    public CountryTranslator(Resources resources) {
        super(resources);
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    /**
     * Example: "Germany" returns the string behind R.string.country_germany. "germany" differs in
     * case, finds no id and comes back as "germany".
     */
    public String translate(String name) {
        String string;
        Intrinsics.checkNotNullParameter(name, "t");
        String result = null;
        try {
            Integer id = countryNames.get(name);
            if (id != null) {
                // The text is resolved through the Resources held by the base class, so its
                // language follows that object's configuration.
                result = getResources().getString(id.intValue());
            }
            string = result;
        } catch (Exception e) {
            Timber.e(e, Intrinsics.stringPlus("Could not get translation for country: ", name));
            string = null;
        }
        return string != null ? string : name;
    }
}
