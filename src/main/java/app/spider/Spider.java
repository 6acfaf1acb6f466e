package app.spider;

/** Turns a stream link into a URL the player can open. */
public interface Spider {
    String resolve(String url);
}
