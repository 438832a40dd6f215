package config;

/**
 * What a diagnostics service is set up with: its id and whether the user agreed to its terms.
 */
public class ServiceConfig {

    public Object serviceId;
    public boolean termsAgreed;

    public boolean isTermsAgreed() {
        return termsAgreed;
    }
}
