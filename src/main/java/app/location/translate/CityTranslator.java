/*
 * Turns English city names into display strings for the current locale. A static table maps each
 * known name to a string resource id, and translate looks the name up there, then resolves the id
 * through the Resources held by LocalizedStringTranslator. A name missing from the table, or a
 * lookup that throws, gives back the input unchanged, so a non-null name always yields a string.
 */
package app.location.translate;

import android.content.res.Resources;

import de.gdata.vpn.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class CityTranslator extends LocalizedStringTranslator<String, String> {
    /**
     * Keys must match the incoming name exactly, including case, spacing and unaccented spelling,
     * so "Sao Paulo" resolves but "são paulo" does not. Luxembourg and Singapore also appear in
     * CountryTranslator's table, but here they point at separate city_ resources. The table is
     * built once when the class loads and is only read after that.
     */
    private static final Map<String, Integer> cityNames = MapsKt.mapOf(new Pair<>("Melbourne", R.string.city_melbourne), new Pair<>("Sydney", R.string.city_sydney), new Pair<>("Vienna", R.string.city_vienna), new Pair<>("Toronto", R.string.city_toronto), new Pair<>("Paris", R.string.city_paris), new Pair<>("Frankfurt", R.string.city_frankfurt), new Pair<>("Milan", R.string.city_milan), new Pair<>("Tokyo", R.string.city_tokyo), new Pair<>("Luxembourg", R.string.city_luxembourg), new Pair<>("Amsterdam", R.string.city_amsterdam), new Pair<>("Auckland", R.string.city_auckland), new Pair<>("Warsaw", R.string.city_warsaw), new Pair<>("Singapore", R.string.city_singapore), new Pair<>("Seoul", R.string.city_seoul), new Pair<>("Madrid", R.string.city_madrid), new Pair<>("Stockholm", R.string.city_stockholm), new Pair<>("London", R.string.city_london), new Pair<>("Manchester", R.string.city_manchester), new Pair<>("Atlanta", R.string.city_atlanta), new Pair<>("Chicago", R.string.city_chicago), new Pair<>("Cincinnati", R.string.city_cincinnati), new Pair<>("Dallas", R.string.city_dallas), new Pair<>("Denver", R.string.city_denver), new Pair<>("Ashburn", R.string.city_ashburn), new Pair<>("Los Angeles", R.string.city_los_angeles), new Pair<>("Miami", R.string.city_miami), new Pair<>("New York", R.string.city_new_york), new Pair<>("Phoenix", R.string.city_phoenix), new Pair<>("Seattle", R.string.city_seattle), new Pair<>("Tirana", R.string.city_tirana), new Pair<>("Buenos Aires", R.string.city_buenos_aires), new Pair<>("Brussels", R.string.city_brussels), new Pair<>("Sao Paulo", R.string.city_sao_paulo), new Pair<>("Sofia", R.string.city_sofia), new Pair<>("Santiago", R.string.city_santiago), new Pair<>("Bogota", R.string.city_bogota), new Pair<>("Zagreb", R.string.city_zagreb), new Pair<>("Prague", R.string.city_prague), new Pair<>("Copenhagen", R.string.city_copenhagen), new Pair<>("Tallinn", R.string.city_tallinn), new Pair<>("Helsinki", R.string.city_helsinki), new Pair<>("Athens", R.string.city_athens), new Pair<>("Budapest", R.string.city_budapest), new Pair<>("Reykjavik", R.string.city_reykjavik), new Pair<>("Mumbai", R.string.city_mumbai), new Pair<>("New Delhi", R.string.city_new_delhi), new Pair<>("Dublin", R.string.city_dublin), new Pair<>("Tel Aviv", R.string.city_tel_aviv), new Pair<>("Riga", R.string.city_riga), new Pair<>("Kuala Lumpur", R.string.city_kuala_lumpur), new Pair<>("Guadalajara", R.string.city_guadalajara), new Pair<>("Chisinau", R.string.city_chisinau), new Pair<>("Oslo", R.string.city_oslo), new Pair<>("Lima", R.string.city_lima), new Pair<>("Bucharest", R.string.city_bucharest), new Pair<>("Belgrade", R.string.city_belgrade), new Pair<>("Bratislava", R.string.city_bratislava), new Pair<>("Ljubljana", R.string.city_ljubljana), new Pair<>("Johannesburg", R.string.city_johannesburg), new Pair<>("Zurich", R.string.city_zurich), new Pair<>("Taipei", R.string.city_taipei), new Pair<>("Dubai", R.string.city_dubai), new Pair<>("San Jose", R.string.city_san_jose), new Pair<>("Adelaide", R.string.city_adelaide), new Pair<>("Brisbane", R.string.city_brisbane), new Pair<>("Perth", R.string.city_perth), new Pair<>("Montreal", R.string.city_montreal), new Pair<>("Vancouver", R.string.city_vancouver), new Pair<>("Bordeaux", R.string.city_bordeaux), new Pair<>("Marseille", R.string.city_marseille), new Pair<>("Lisbon", R.string.city_lisbon), new Pair<>("Valencia", R.string.city_valencia), new Pair<>("Istanbul", R.string.city_istanbul), new Pair<>("Birmingham", R.string.city_birmingham), new Pair<>("Glasgow", R.string.city_glasgow), new Pair<>("Maidenhead", R.string.city_maidenhead), new Pair<>("Boston", R.string.city_boston), new Pair<>("Charlotte", R.string.city_charlotte), new Pair<>("Houston", R.string.city_houston), new Pair<>("Las Vegas", R.string.city_las_vegas), new Pair<>("New Orleans", R.string.city_new_orleans));

    /**
     * super runs first and already throws on a null Resources, so the check below repeats it.
     */
    public CityTranslator(Resources resources) {
        super(resources);
        Intrinsics.checkNotNullParameter(resources, "resources");
    }

    /**
     * Example: "Vienna" maps to R.string.city_vienna and returns that string for the locale of the
     * held Resources. "Berlin" has no entry, so id is null, result stays null and "Berlin" itself
     * is returned.
     */
    public String translate(String name) {
        String string;
        Intrinsics.checkNotNullParameter(name, "t");
        String result = null;
        try {
            Integer id = cityNames.get(name);
            // A null id means the name is not in the table, and the fallback at the return
            // applies.
            if (id != null) {
                result = getResources().getString(id.intValue());
            }
            string = result;
        } catch (Exception e) {
            Timber.e(e, Intrinsics.stringPlus("Could not get translation for city: ", name));
            string = null;
        }
        // Null here covers both an unknown name and a caught failure.
        return string != null ? string : name;
    }
}
