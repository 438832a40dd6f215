/*
 * Lifecycle a terms presenter implements: setup, text binding, layout choice and the Continue
 * action.
 */
package setupwizard.terms;

import android.os.Bundle;

public interface TermsScreen {
    void bindDescription();

    int getLayoutId();

    void onContinueClicked();

    void onCreate2(Bundle bundle);
}
