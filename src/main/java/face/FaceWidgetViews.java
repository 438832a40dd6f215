package face;

import android.widget.RemoteViews;

import com.samsung.accessory.hearablemgr.core.appwidget.facewidget.FaceWidgetView;

/**
 * The lock-screen (face) widget as the face widget provider fills it: the three option toggles
 * with their icons, texts, spoken descriptions and states. The views themselves are built by
 * FaceWidgetView.
 */
public class FaceWidgetViews {
    public final Class<?> targetClass;
    public int option1Icon;
    public int option2Icon;
    public int option3Icon;
    public boolean option1Enabled;
    public boolean option2Enabled;
    public boolean option3Enabled;
    public String option1Text;
    public String option2Text;
    public String option3Text;
    public String option1Description;
    public String option2Description;
    public String option3Description;
    /**
     * True for the lock screen; false for the always-on display copy, which FaceWidgetView draws
     * on its dark background with the unlock-from-AOD tap action.
     */
    public boolean lockScreenStyle = true;
    public int backgroundColor;
    public String clickAction;

    public FaceWidgetViews(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public RemoteViews createViews() {
        FaceWidgetView view = new FaceWidgetView(targetClass);
        view.setOptionText(option1Text, option2Text, option3Text);
        view.setOptionContentDescText(option1Description, option2Description, option3Description);
        view.setOptionDrawable(option1Icon, option2Icon, option3Icon);
        view.setOptionOnOff(option1Enabled, option2Enabled, option3Enabled);
        return lockScreenStyle ? view.getRemoteView() : view.getAODRemoteView();
    }
}
