package connect;

/** Marks the package-private constructors that only their own class calls. */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
