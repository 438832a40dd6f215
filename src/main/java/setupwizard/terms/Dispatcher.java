package setupwizard.terms;

/**
 * A terms screen whose "all" row and continue button follow its check boxes.
 */
public interface Dispatcher {
    void updateMasterCheckBox();

    void updateContinueButton();
}
