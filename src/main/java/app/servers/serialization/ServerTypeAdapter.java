/*
 * Serialises the two Location types as a flat JSON object, telling them apart on reading by
 * whether "cityName" is present. Only the city, country and flag names are written, so host and
 * port never survive a round trip. Any other Location type is written as an empty object, which is
 * read back as a ServerEntry with null fields.
 */
package app.servers.serialization;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.velvivia.consumervpn.domain.model.Location;

import java.io.IOException;

/**
 * Writes a Location as a JSON object whose "cityName" is present only for a city
 * (NamedServerEntry), and reads it back as the same entry type.
 */
public final class ServerTypeAdapter extends TypeAdapter<Location> {

    @Override
    public void write(JsonWriter out, Location value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (value instanceof NamedServerEntry) {
            NamedServerEntry city = (NamedServerEntry) value;
            // A city whose name is null is written with a null cityName and is read back as a
            // ServerEntry.
            out.name("cityName").value(city.getCityName());
            out.name("countryName").value(city.getCountryName());
            out.name("flagUrl").value(city.getFlagUrl());
        } else if (value instanceof ServerEntry) {
            ServerEntry country = (ServerEntry) value;
            out.name("countryName").value(country.getCountryName());
            out.name("flagUrl").value(country.getFlagUrl());
        }
        out.endObject();
    }

    @Override
    public Location read(JsonReader in) throws IOException {
        // A JSON null gives back a null Location, matching what write produces for null.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String cityName = null;
        String countryName = null;
        String flagUrl = null;
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed by nextNull; any other value is read with nextString. A
            // field whose name is not one of the three is read and ignored.
            String text = in.peek() == JsonToken.NULL ? null : in.nextString();
            if (text == null) {
                in.nextNull();
            } else if (name.equals("cityName")) {
                cityName = text;
            } else if (name.equals("countryName")) {
                countryName = text;
            } else if (name.equals("flagUrl")) {
                flagUrl = text;
            }
        }
        in.endObject();
        // The presence of cityName alone picks the type. For example, {"countryName":"X"} reads as
        // ServerEntry("X", null).
        return cityName != null ? new NamedServerEntry(cityName, countryName, flagUrl) : new ServerEntry(countryName, flagUrl);
    }
}
