/*
 * Limits what can be typed into a field to a number between two float bounds with a capped count
 * of fraction digits. filter builds the text an edit would leave and returns null to keep the edit
 * or an empty string to drop it.
 */
package app.filter;

import android.text.InputFilter;
import android.text.Spanned;

public final class RangeInputFilter implements InputFilter {
    public float maxValue;
    public float minValue;
    public int decimalPlaces;

    // Bit 4 of the defaults mask selects the default of two decimal places
    public RangeInputFilter(float minValue, float maxValue, int decimalPlaces, int defaults) {
        // With defaults 5 the 4 bit is set and places becomes 2; with defaults 1 the passed
        // decimalPlaces is used.
        int places = (defaults & 4) != 0 ? 2 : decimalPlaces;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.decimalPlaces = places;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        try {
            String typed = source.toString();
            String current = dest.toString();
            // A lone point or minus cannot be parsed as a float, so these starting cases are
            // answered before any parsing.
            if (current.length() == 0 && typed.equals(".")) {
                return "0.";
            }
            if (current.length() == 0 && typed.equals("-")) {
                return "-";
            }
            if (current.equals("-") && typed.equals(".")) {
                return "-0.";
            }
            // Remove the string out of destination that is to be replaced
            String newVal = dest.subSequence(0, destStart).toString() + source + dest.subSequence(destEnd, dest.length());
            // Reject input that would leave more fraction digits than allowed
            if (newVal.contains(".") && newVal.length() - newVal.indexOf(".") > decimalPlaces + 1) {
                return "";
            }
            float input = Float.parseFloat(newVal);
            if (isInRange(minValue, maxValue, input))
                return null;
        } catch (NumberFormatException nfe) {
            return "";
        }
        return "";
    }

    private boolean isInRange(float a, float b, float c) {
        // Bounds may be given in either order and both ends are included: min 10, max 0 still
        // accepts 5.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
