package common;

/** The same holder as appcontext.AppContextHolder, under the name this package's callers import. */
public final class AppContextHolder extends appcontext.AppContextHolder {
    private AppContextHolder() {
    }
}
