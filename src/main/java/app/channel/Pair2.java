/*
 * Package-private pair holding two final references, compared by value with nulls allowed in
 * either slot.
 */
package app.channel;

final class Pair2<A, B> {
    private final A first;
    private final B second;
    private Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair2<A, B> of(A first, B second) {
        return new Pair2<>(first, second);
    }

    public A getFirst() {
        return this.first;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Pair2 pair2 = (Pair2) o;
        A a = this.first;
        // Two null firsts count as equal, while a null against a non-null is unequal.
        if (a == null) {
            if (pair2.first != null) {
                return false;
            }
        } else if (!a.equals(pair2.first)) {
            return false;
        }
        B b = this.second;
        Object b2 = pair2.second;
        if (b == null) {
            if (b2 != null) {
                return false;
            }
            return true;
        } else if (!b.equals(b2)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        A a = this.first;
        int i = 0;
        // Computes (hash(first) + 31) * 31 + hash(second), with null hashing to 0; for example,
        // hashes 1 and 2 give 32 * 31 + 2 = 994, and two nulls give 961.
        int hashCode = ((a == null ? 0 : a.hashCode()) + 31) * 31;
        B b = this.second;
        if (b != null) {
            i = b.hashCode();
        }
        return hashCode + i;
    }

}
