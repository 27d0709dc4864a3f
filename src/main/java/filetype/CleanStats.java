package filetype;

/** The file-kind checks of app.support2.CleanStats (see filetypes.CleanStats), as FileDataProvider names them. */
public final class CleanStats extends filetypes.CleanStats {
    private CleanStats() {
    }
}
