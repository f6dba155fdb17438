/*
 * Converts ZonedDateTime values to and from ISO local date-time text that carries no zone or
 * offset, passing null through.
 */
package solutions.lunalabs.hermes.xml;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class ZonedDateTimeXmlAdapter extends XmlAdapter<String, ZonedDateTime> {

    @Override
    public ZonedDateTime unmarshal(String v) {
        if (v != null) {
            // The text has no zone, so the formatter's override supplies the system default zone.
            return ZonedDateTime.parse(v, DateTimeFormatter.ISO_LOCAL_DATE_TIME.withZone(ZoneId.systemDefault()));
        }
        return null;
    }

    @Override
    public String marshal(ZonedDateTime v) throws Exception {
        if (v != null) {
            // The output drops the zone, so unmarshalling gives back the same wall-clock time in
            // the system default zone.
            return v.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        }
        return null;
    }
}
