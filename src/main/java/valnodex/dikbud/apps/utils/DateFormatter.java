package valnodex.dikbud.apps.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns an API timestamp such as 2020-01-05T10:00:00+0700 into a short date such as 05 Jan 2020.
 */
public class DateFormatter {

    /**
     * Formatters are built per call, so concurrent calls share no SimpleDateFormat state. Both
     * formats use the device locale, so the month name follows it.
     */
    public static String getSimpleDate(String date) {
        DateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        DateFormat output = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        try {
            // parse reads from the start and ignores any text after the offset.
            Date parsed = input.parse(date);
            return output.format(parsed);
        } catch (ParseException e) {
            // Fall back to the raw text when the date could not be parsed
            return date;
        }
    }
}
