package callback;

/**
 * Receives the end of an asynchronous request: onError gets null on success, else the reason it
 * failed. The kind tells the subclasses' uses apart. As an association listener it hands the
 * association's outcome on the same way.
 */
public abstract class ResultCallback implements AssociationResultListener {
    public final int resultKind;

    public ResultCallback(int resultKind) {
        this.resultKind = resultKind;
    }

    public abstract void onError(String errorMessage);

    @Override
    public final void onResult(String error) {
        onError(error);
    }
}
