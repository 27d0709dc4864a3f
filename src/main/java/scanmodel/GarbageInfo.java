package scanmodel;

/**
 * One junk entry found by a scanner: a file or a folder, deleted whole when checked.
 */
public class GarbageInfo {
    public String name;
    public String path;
    public long size;
    public boolean checked = true;

    public GarbageInfo(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
