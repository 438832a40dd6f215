package agreement.types;

import agreement.AgreementHolder;

/**
 * The notices a re-agreeing dialog asks for: 0 the EULA, 1 the privacy notice, 2 both.
 */
public class AgreementState implements AgreementHolder {
    public final int type;

    public AgreementState(int type) {
        this.type = type;
    }
}
