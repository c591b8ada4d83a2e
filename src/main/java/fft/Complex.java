/*
 * Immutable complex number. equals compares both parts with ==, and hashCode hashes the same two
 * values. toString prints the magnitude first: 3+4i gives "hypot: 5.0, complex: 3.0+4.0i".
 */
package fft;

import java.util.Objects;

public final class Complex {
    public final double real, imag;

    public Complex(double real, double imag) {
        this.real = real;
        this.imag = imag;
    }

    public final boolean equals(Object obj) {
        // The exact class check matches only Complex, which is final, so no subclass can pass it.
        if (obj == null)
            return false;
        else if (Complex.class != obj.getClass())
            return false;

        Complex complex = (Complex) obj;
        return this.real == complex.real && this.imag == complex.imag;
    }

    public final int hashCode() {
        return Objects.hash(new Object[]{this.real, this.imag});
    }

    public final String toString() {
        return String.format("hypot: %s, complex: %s+%si", Math.hypot(this.real, this.imag), this.real, this.imag);
    }
}
