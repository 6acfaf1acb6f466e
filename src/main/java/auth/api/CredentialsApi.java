package auth.api;

/** The credentials API of Play services (saved passwords and accounts). */
public interface CredentialsApi {
}
