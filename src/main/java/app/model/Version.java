package app.model;

public final class Version {
    public int major;
    public int minor;

    public Version(int major, int minor) {
        super();
        this.major = major;
        this.minor = minor;
    }

    public Version(int minor) {
        super();
        this.major = 0;
        this.minor = minor;
    }

    /**
     * Needs at least nine characters after trimming: "v01.02.03" gives major 2 and minor 3. A
     * shorter input or a field that is not a number throws.
     */
    public static Version parse(String text) {
        text = text.trim();
        // The leading character and the first field are read but not kept
        text.charAt(0);
        Integer.parseInt(text.substring(1, 3));
        return new Version(Integer.parseInt(text.substring(4, 6)), Integer.parseInt(text.substring(7, 9)));
    }

    // Leaves both fields at 0
    public Version(Object source) {
    }

    public Version() {
    }
}
