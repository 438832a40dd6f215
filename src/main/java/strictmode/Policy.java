package strictmode;

/**
 * What fragment strict mode does on a violation: log it, and with penaltyDeath also throw it.
 */
public final class Policy {
    public final boolean penaltyDeath;

    public Policy(boolean penaltyDeath) {
        this.penaltyDeath = penaltyDeath;
    }
}
