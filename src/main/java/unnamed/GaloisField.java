/*
 * Arithmetic on integers modulo a prime, using exponent and logarithm tables built from a
 * generator so that multiplying and inverting become table lookups. PRIME_FIELD is the instance
 * for modulus 929 and generator 3. add, subtract, inverse and multiply use the constant 929
 * directly rather than the constructor's argument.
 */
package unnamed;

public final class GaloisField {

    /**
     * the monomial representing 1
     */
    public final Polynomial onePoly;
    public final Polynomial zeroPoly;
    public final int[] expTable;
    public final int[] logTable;

    public GaloisField(int primitive, int generatorBase) {
        expTable = new int[primitive];
        logTable = new int[primitive];
        int x = 1;
        // Powers of the generator modulo primitive. For base 3 mod 929 the table starts 1, 3, 9,
        // 27, 81, 243, 729, then 2187 mod 929 = 329.
        for (int i = 0; i < primitive; i++) {
            expTable[i] = x;
            x *= generatorBase;
            x %= primitive;
        }
        // Only primitive - 1 entries are inverted because, for a prime modulus, the power at index
        // primitive - 1 wraps back to 1.
        for (int i = 0; i < primitive - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zeroPoly = new Polynomial(this, new int[]{0});
        onePoly = new Polynomial(this, new int[]{1});
    }

    public static final GaloisField PRIME_FIELD = new GaloisField(929, 3);

    /**
     * add two numbers
     */
    public int add(int a, int b) {
        // Inputs are expected in 0..928. For example, add(900, 50) = 950 % 929 = 21.
        return (a + b) % 929;
    }

    public int subtract(int a, int b) {
        // Adding 929 first keeps the result non-negative when a is below b. For example,
        // subtract(5, 10) = 924 % 929 = 924.
        return (929 + a - b) % 929;
    }

    /**
     * multiplicative inverse
     */
    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Returns g^(928 - log a). For a = 3, logTable gives 1, so expTable[927] is returned, and
        // 3 times it is 3^928, which is 1 mod 929.
        return expTable[929 - logTable[a] - 1];
    }

    /**
     * @return product
     */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo 928, the number of non-zero elements. For example, multiply(3, 9)
        // reads expTable[1 + 2] = 27.
        return expTable[(logTable[a] + logTable[b]) % (929 - 1)];
    }

    public Polynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zeroPoly;
        }
        // Only index 0 is set and the other entries stay zero. For example, buildMonomial(2, 5)
        // passes {5, 0, 0}.
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new Polynomial(this, coefficients);
    }
}
