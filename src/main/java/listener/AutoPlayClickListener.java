package listener;

/**
 * Listener type that CoverView takes and hands back; nothing calls a member on it.
 */
public interface AutoPlayClickListener {
}
