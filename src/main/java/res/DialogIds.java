package res;

/**
 * The ids of an alert dialog's panels, as the served appcompat layout names them; the button bar
 * is its buttonPanel.
 */
public final class DialogIds {
    public static final int parentPanel = androidx.appcompat.R.id.parentPanel;
    public static final int title_template = androidx.appcompat.R.id.title_template;
    public static final int scrollView = androidx.appcompat.R.id.scrollView;
    public static final int topPanel = androidx.appcompat.R.id.topPanel;
    public static final int buttonBarLayout = androidx.appcompat.R.id.buttonPanel;
    public static final int customPanel = androidx.appcompat.R.id.customPanel;
    public static final int contentPanel = androidx.appcompat.R.id.contentPanel;

    private DialogIds() {
    }
}
