package setupwizard.host;

/**
 * The terms screen a terms presenter fills; presenters reach its buttons and notice screens
 * through TermsAndConditionsActivity.
 */
public interface TermsHost {
}
