package app.auth2;

/** The sign-in API of Play services as the app sees it (GoogleSignInApi). */
public interface SessionApi {
}
