package base;

/**
 * Screen base that hosts the app's dialogs; DialogShowListener keeps a reference to it while its
 * dialog is shown.
 */
public abstract class ActivityHost extends AppActivity {
}
