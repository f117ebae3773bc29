/*
 * Parses a decimal float such as "-12.5e3" from input between offset and length, where length is
 * an end index compared against the position, not a count. Digits are gathered into a long, and a
 * decimal exponent is derived from the point and an optional e/E part. The result is then scaled
 * with the power-of-ten tables. Malformed or out-of-range input yields NaN instead of an
 * exception, and pos, reset to offset on each call, is left at the first character not consumed.
 */
package unnamed;

public class FloatParser2 {
    /**
     * Index i holds 10^-i for i from 0 to 38; parseFloat indexes it with the negated exponent.
     */
    public static final float[] FLOAT_NEG_POWERS_OF_TEN = {1.0f, 0.1f, 0.01f, 0.001f, 1.0E-4f, 1.0E-5f, 1.0E-6f, 1.0E-7f, 1.0E-8f, 1.0E-9f, 1.0E-10f, 1.0E-11f, 1.0E-12f, 1.0E-13f, 1.0E-14f, 1.0E-15f, 1.0E-16f, 1.0E-17f, 1.0E-18f, 1.0E-19f, 1.0E-20f, 1.0E-21f, 1.0E-22f, 1.0E-23f, 1.0E-24f, 1.0E-25f, 1.0E-26f, 1.0E-27f, 1.0E-28f, 1.0E-29f, 1.0E-30f, 1.0E-31f, 1.0E-32f, 1.0E-33f, 1.0E-34f, 1.0E-35f, 1.0E-36f, 1.0E-37f, 1.0E-38f};
    /**
     * Index i holds 10^i for i from 0 to 38; the range check before scaling keeps positive
     * exponents within it.
     */
    public static final float[] FLOAT_POWERS_OF_TEN = {1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f, 100000.0f, 1000000.0f, 1.0E7f, 1.0E8f, 1.0E9f, 1.0E10f, 1.0E11f, 1.0E12f, 1.0E13f, 1.0E14f, 1.0E15f, 1.0E16f, 1.0E17f, 1.0E18f, 1.0E19f, 1.0E20f, 1.0E21f, 1.0E22f, 1.0E23f, 1.0E24f, 1.0E25f, 1.0E26f, 1.0E27f, 1.0E28f, 1.0E29f, 1.0E30f, 1.0E31f, 1.0E32f, 1.0E33f, 1.0E34f, 1.0E35f, 1.0E36f, 1.0E37f, 1.0E38f};
    public int pos;

    public float parseFloat(String input, int offset, int length) {
        this.pos = offset;
        if (offset >= length) {
            return Float.NaN;
        }
        char firstChar = input.charAt(offset);
        boolean negative = false;
        if (firstChar == '+') {
            this.pos = this.pos + 1;
        } else if (firstChar == '-') {
            negative = true;
            this.pos = this.pos + 1;
        }
        int startPosition = this.pos;
        int numDigits = 0;
        // Zeros not yet folded into the value; later the decimal exponent.
        int exponent = 0;
        long value = 0;
        int leadingZeros = 0;
        boolean seenDecimal = false;
        int decimalPosition = 0;
        while (true) {
            int current = this.pos;
            if (current >= length) {
                break;
            }
            char ch = input.charAt(current);
            // Zeros before the first nonzero digit, including ones after the point as in "0.05",
            // only count as leadingZeros; later zeros wait in exponent until another nonzero digit
            // arrives.
            if (ch == '0') {
                if (numDigits == 0) {
                    leadingZeros++;
                } else {
                    exponent++;
                }
            } else if (ch < '1' || ch > '9') {
                if (ch != '.' || seenDecimal) {
                    break;
                }
                decimalPosition = this.pos - startPosition;
                seenDecimal = true;
            } else {
                // Pending zeros are folded in only when a nonzero digit follows, e.g. in "1002"
                // two zeros wait after '1', then '2' turns value 1 into 100 and then 1002 with
                // numDigits 4; in "1200" the zeros stay in exponent and value stays 12.
                numDigits += exponent;
                while (exponent > 0) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, so the multiply can't overflow;
                    // the later value < 0 test catches the added digit overflowing.
                    if (value > 922337203685477580L) {
                        return Float.NaN;
                    }
                    value *= 10;
                    exponent--;
                }
                if (value > 922337203685477580L) {
                    return Float.NaN;
                }
                value = (value * 10) + ((long) (ch - 48));
                numDigits++;
                if (value < 0) {
                    return Float.NaN;
                }
            }
            this.pos++;
        }
        if (seenDecimal && this.pos == decimalPosition + 1) {
            return Float.NaN;
        }
        // Input of only zeros, such as "0" or "0.00", parses as 0 with numDigits set to 1; no
        // digits at all gives NaN.
        if (numDigits == 0) {
            if (leadingZeros == 0) {
                return Float.NaN;
            }
            numDigits = 1;
        }
        if (seenDecimal) {
            // With a point, the exponent is rebuilt from the point's position, replacing any
            // pending zeros: "12.5" has decimalPosition 2, numDigits 3 and value 125, so exponent
            // is 2 - 0 - 3 = -1; "0.05" has decimalPosition 1, leadingZeros 2 and value 5, so
            // exponent is 1 - 2 - 1 = -2.
            exponent = (decimalPosition - leadingZeros) - numDigits;
        }
        int exponentMarker = this.pos;
        if (exponentMarker < length) {
            char ch2 = input.charAt(exponentMarker);
            if (ch2 == 'E' || ch2 == 'e') {
                this.pos++;
                // An E with nothing after it makes the whole parse NaN.
                if (this.pos == length) {
                    return Float.NaN;
                }
                char ch3 = input.charAt(this.pos);
                boolean exponentNegative;
                boolean skipExponent;
                switch (ch3) {
                    case '+':
                        exponentNegative = false;
                        this.pos++;
                        skipExponent = false;
                        break;
                    case '-':
                        this.pos++;
                        exponentNegative = true;
                        skipExponent = false;
                        break;
                    default:
                        switch (ch3) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                exponentNegative = false;
                                skipExponent = false;
                                break;
                            default:
                                // Not an exponent: leave the position on the 'E'.
                                this.pos--;
                                exponentNegative = false;
                                skipExponent = true;
                                break;
                        }
                }
                if (!skipExponent) {
                    int exponentStart = this.pos;
                    int exponentValue = 0;
                    while (true) {
                        int current = this.pos;
                        if (current >= length) {
                            break;
                        }
                        ch3 = input.charAt(current);
                        if (ch3 < '0' || ch3 > '9') {
                            break;
                        }
                        if (exponentValue > 922337203685477580L) {
                            return Float.NaN;
                        }
                        this.pos++;
                        exponentValue = (exponentValue * 10) + (ch3 - '0');
                    }
                    // A sign after E with no digits following gives NaN.
                    if (this.pos == exponentStart) {
                        return Float.NaN;
                    }
                    if (exponentNegative) {
                        exponent -= exponentValue;
                    } else {
                        exponent += exponentValue;
                    }
                }
            }
        }
        // numDigits + exponent counts the digits before the point, e.g. 40 for "1e39", which gives
        // NaN; since numDigits is at least 1 here, passing this check also keeps exponent at most
        // 38, the top index of FLOAT_POWERS_OF_TEN.
        if (numDigits + exponent > 39) {
            return Float.NaN;
        }
        // Values too small for float return NaN rather than 0, e.g. "1e-46" gives 1 - 46 = -45.
        if (numDigits + exponent < -44) {
            return Float.NaN;
        }
        // A long above 2^24 may round when converted to float; a zero value skips scaling, so "-0"
        // returns -0.0f.
        float f = (float) value;
        if (value != 0) {
            if (exponent > 0) {
                f *= FLOAT_POWERS_OF_TEN[exponent];
            } else if (exponent < 0) {
                // The table stops at 1e-38, so smaller scales first take 1e-20 steps in double.
                while (exponent < -38) {
                    // E.g. exponent -45 takes one step to -25, and the table then supplies 1e-25.
                    f = (float) (((double) f) * 1.0E-20d);
                    exponent += 20;
                }
                f *= FLOAT_NEG_POWERS_OF_TEN[-exponent];
            }
        }
        return negative ? -f : f;
    }
}
